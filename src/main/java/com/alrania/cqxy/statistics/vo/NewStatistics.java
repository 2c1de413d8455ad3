package com.alrania.cqxy.statistics.vo;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

/**
 * <p>
 * 统计 实体对象
 * </p>
 *
 */
public class NewStatistics extends BizModel<ProjectManagement> {

}
