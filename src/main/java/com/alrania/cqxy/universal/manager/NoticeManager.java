/*
 * Declares the project-reminder contract over NoticeDTO: two argument-free check entry points, a
 * sender taking comma-joined receiver ids, and lookups of creation time, account, limit and record
 * counts.
 */
package com.alrania.cqxy.universal.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cqxy.universal.model.NoticeDTO;

public interface NoticeManager extends BaseManager<NoticeDTO> {

    void isSend();

    void isReportSend();

    void send(String receiverIds, String projectName, String content);

    String getCreateTimeById(String tableName, String id);

    String getAccountById(String id);

    Integer getLimitTimeByCode(String code);

    Integer getCount(String tableName, String projectId);

    Integer getCountReport(String projectId);
}
