/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.uc.exception;

public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
