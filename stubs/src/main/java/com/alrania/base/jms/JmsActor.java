/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.jms;

import lombok.Data;

@Data
public class JmsActor {
    private String id;
    private String account;
}
