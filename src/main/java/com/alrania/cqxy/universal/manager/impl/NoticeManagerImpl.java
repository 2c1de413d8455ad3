/*
 * Sends in-app reminders to project managers when a stage's material has not been filed in time.
 * Two Spring-scheduled jobs load every project through ProjectManagementManager and map its
 * numeric status string to a stage table, stage name and day limit. They query the DAO for
 * creation times and record counts, then call send, which builds a Notice and hands it to a
 * TemplateService. Shared state is limited to the injected project manager and the inherited
 * baseMapper.
 */
package com.alrania.cqxy.universal.manager.impl;

import com.alrania.application.service.TemplateService;
import com.alrania.application.service.impl.TemplateServiceImpl;
import com.alrania.base.jms.JmsActor;
import com.alrania.base.jms.Notice;
import com.alrania.base.jms.NoticeMessageType;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.DateUtils;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.dao.NoticeDao;
import com.alrania.cqxy.universal.manager.NoticeManager;
import com.alrania.cqxy.universal.model.NoticeDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class NoticeManagerImpl extends BaseManagerImpl<NoticeDao, NoticeDTO> implements NoticeManager {
    @Autowired
    private ProjectManagementManager pmm;

    /**
     * Runs every day at 10:15:00 (Spring cron fields: second, minute, hour, day of month, month,
     * day of week).
     */
    @Override
    @Scheduled(cron = "0 15 10 ? * *")
    public void isSend() {
        List<ProjectManagement> plist = pmm.list();
        for (ProjectManagement projectManagement : plist) {
            //仅处理状态小于11的项目
            if (Integer.valueOf(projectManagement.getProjectStatus()) < 11) {

                String  projectId = projectManagement.getId() ;
                String  projectName = projectManagement.getProjectName();
                // The previous stage's table supplies the start date. For example, status "5"
                // reads BIZ_PLANNING_ENGINEERING (stage 4) and then checks BIZ_PRELIMINARY_DESIGN
                // (stage 5) for an upload.
                Integer status = Integer.valueOf(projectManagement.getProjectStatus()) - 1;
                String tableName = getTableNameByStatus(String.valueOf(status));
                Calendar c = Calendar.getInstance();
                String projectStatus = projectManagement.getProjectStatus();
                //合同阶段需要些两个表
                if (projectManagement.getProjectStatus().equals("9") ){
                    tableName = getTableNameByStatus(projectManagement.getProjectStatus());
                    projectStatus =  String.valueOf(Integer.valueOf(projectManagement.getProjectStatus())+1);
                }

                String createTime = getCreateTimeById(tableName, projectId);
                // With no record in the start table the clock has not started, so the project is
                // skipped.
                if (createTime == null) continue;
                // Only a yyyy-MM-dd date is parsed, so the start counts from midnight of that day.
                Date date = DateUtils.str2Date(createTime, new SimpleDateFormat("yyyy-MM-dd"));
                c.setTime(date);
                Calendar cNow = Calendar.getInstance();
                //如果要填上传的表没数据，而且时间超过规定时间则发出通知
                Integer targetNum = getCount(getTableNameByStatus(projectStatus), projectId);
                Integer limitTime = getLimitTimeByCode(projectStatus);//最大期限
                // Counts whole days elapsed, truncated: a start 3 days and 23 hours ago counts as
                // 3.
                if ((cNow.getTimeInMillis() - c.getTimeInMillis()) / 86400000L >= limitTime) {
                    // Because the job runs daily, the same reminder repeats on every run until a
                    // record appears in the target table.
                    if   (targetNum == 0) {
                        System.out.println("发送消息");
                        send(projectManagement.getProjectManagerId(), projectName, getFileNameByStatus(projectStatus));
                    }
                }
            }
        }
    }

    /**
     * Fires at 09:30:00 on days 25 to 31 of each month, so months shorter than 31 days get fewer
     * runs.
     */
    @Scheduled(cron = "0 30 9 25,26,27,28,29,30,31 * ? ")
    @Override
    public void isReportSend() {
        List<ProjectManagement> plist = pmm.list();
        for (ProjectManagement projectManagement : plist) {
            // Only projects in status "11" are checked for the monthly report.
            if (!projectManagement.getProjectStatus().equals("11")) {
                continue;
            }
            String projectId = projectManagement.getId();
            String projectName = projectManagement.getProjectName();
            Integer count = getCountReport(projectId);
            Calendar cNow = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1 to get 1 to 12 for the message text.
            int nowMonth = cNow.get(Calendar.MONTH) + 1;
            // An empty (per BeanUtils) or zero count triggers the reminder. The content then reads
            // like "3月工程月报", which send places before its fixed ending.
            if (BeanUtils.isEmpty(count) || count == 0) {
                send(projectManagement.getProjectManagerId(), projectName, nowMonth + "月工程月报");
                continue;
            }
        }
    }

    @Override
    public void send(String receiverIds, String projectName, String content) {
        List<JmsActor> actors = new ArrayList();
        // receiverIds is a comma-separated id list, and a null or empty value yields no ids, so
        // nothing is sent.
        String[] ids = receiverIds == null || receiverIds.isEmpty() ? new String[0] : receiverIds.split(",");
        if (ids.length >= 1) {
            TemplateService templateService = new TemplateServiceImpl();
            Notice notice = new Notice();
            notice.setMessageTypes(new NoticeMessageType[]{NoticeMessageType.INNER});
            notice.setSubject("上传资料通知");
            // content is either a stage name from getFileNameByStatus or a month-report label,
            // placed between the project name and the fixed wording.
            notice.setContent("您管理的【" + projectName + "】项目" + content + "资料还未进行填报，请及时进行填报。");
            // Receivers come from one account lookup on the whole comma-joined string, split on
            // commas, whereas the actors below use one lookup per id.
            notice.setReceivers(getAccountById(receiverIds).split(","));
            // Each id becomes a JmsActor carrying that id and its looked-up account, in the order
            // given in receiverIds.
            for (String pId : ids) {
                JmsActor jmsActor = new JmsActor();
                jmsActor.setAccount(getAccountById(pId));
                jmsActor.setId(pId);
                actors.add(jmsActor);
            }
            notice.setReceiver(actors);
            templateService.sendNotice(notice);
        }
    }


    /**
     * 根据状态获取表名
     *
     * @param status
     * @return
     */
    public String getTableNameByStatus(String status) {
        String tableName = "";
        // Statuses "1" to "10" map to stage tables, and any other value falls to the default, the
        // same table as "10". A null status makes the string switch throw NullPointerException.
        switch (status) {
            case "1":
                tableName = "BIZ_DECISION_BASIS";
                break;
            case "2":
                tableName = "BIZ_PROJECT_ESTABLISHMENT";
                break;
            case "3":
                tableName = "biz_feasibility_study_reply";
                break;
            case "4":
                tableName = "BIZ_PLANNING_ENGINEERING";
                break;
            case "5":
                tableName = "BIZ_PRELIMINARY_DESIGN";
                break;
            case "6":
                tableName = "BIZ_ESTIMATE";
                break;
            case "7":
                tableName = "BIZ_CONSTRUCTION_DRAWING";
                break;
            case "8":
                tableName = "BIZ_BIDDING_MANAGEMENT";
                break;
            case "9":
                tableName = "BIZ_CONTRACT";
                break;
            case "10":
                tableName = "BIZ_CONSTRUCTION_PERMIT";
                break;
            default:
                tableName = "BIZ_CONSTRUCTION_PERMIT";
                break;
        }
        return tableName;
    }

    /**
     * 通过状态码，获取最大填报期限
     *
     * @param code
     * @return
     */
    @Override
    public Integer getLimitTimeByCode(String code) {
        // code must be numeric, or Integer.valueOf throws NumberFormatException.
        Integer intId = Integer.valueOf(code);

        //施工图阶段后，填报上传的id跳了两个间隔。
        if (intId > 7) {
            intId = intId + 2;
            code = String.valueOf(intId);
        }

        return baseMapper.getLimitTimeByCode(code);
    }


    /**
     * 根据状态获取资料名称
     *
     * @param status
     * @return
     */
    public String getFileNameByStatus(String status) {
        String fileName = "";
        // Mirrors getTableNameByStatus case for case, including a default that reuses the "10"
        // label.
        switch (status) {
            case "1":
                fileName = "决策";
                break;
            case "2":
                fileName = "立项";
                break;
            case "3":
                fileName = "可研";
                break;
            case "4":
                fileName = "规划";
                break;
            case "5":
                fileName = "初步设计";
                break;
            case "6":
                fileName = "概算";
                break;
            case "7":
                fileName = "施工图";
                break;
            case "8":
                fileName = "招投标";
                break;
            case "9":
                fileName = "合同";
                break;
            case "10":
                fileName = "施工许可";
                break;
            default:
                fileName = "施工许可";
                break;
        }
        return fileName;
    }

    /**
     * 获取用户账号
     *
     * @param id
     * @return
     */
    @Override
    public String getAccountById(String id) {
        return baseMapper.getAccountById(id);
    }

    /**
     * 获取项目在指定表中的创建时间
     *
     * @param tableName
     * @param id
     * @return
     */
    @Override
    public String getCreateTimeById(String tableName, String id) {
        // isSend parses this result as yyyy-MM-dd and treats null as "no start record".
        return baseMapper.getCreateTimeById(tableName, id);
    }

    @Override
    public Integer getCount(String tableName, String projectId) {
        // isSend unboxes this count, and only a zero count lets a reminder go out.
        return baseMapper.getCount(tableName, projectId);
    }

    @Override
    public Integer getCountReport(String projectId) {
        return baseMapper.getCountReport(projectId);
    }

}
