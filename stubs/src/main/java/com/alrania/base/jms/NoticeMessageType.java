/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.jms;

public enum NoticeMessageType {
    INNER
}
