/* Stand-in for the platform's message centre (not available here): it does not deliver notices, it logs them. */
package com.alrania.application.service.impl;

import com.alrania.application.service.TemplateService;
import com.alrania.base.jms.Notice;
import lombok.extern.slf4j.Slf4j;

import java.util.Arrays;

@Slf4j
public class TemplateServiceImpl implements TemplateService {
    @Override
    public void sendNotice(Notice notice) {
        log.info("消息通知 subject={} receivers={} content={}", notice.getSubject(), Arrays.toString(notice.getReceivers()), notice.getContent());
    }
}
