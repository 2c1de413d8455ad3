/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.application.service;

import com.alrania.base.jms.Notice;

public interface TemplateService {
    void sendNotice(Notice notice);
}
