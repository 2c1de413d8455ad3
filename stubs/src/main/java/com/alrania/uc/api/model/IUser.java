/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.uc.api.model;

public interface IUser {
    String getUserId();

    String getAccount();

    String getFullname();

    Integer getUserType();
}
