/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.jms;

import lombok.Data;

import java.util.List;

@Data
public class Notice {
    private NoticeMessageType[] messageTypes;
    private String subject;
    private String content;
    private String[] receivers;
    private List<JmsActor> receiver;
}
