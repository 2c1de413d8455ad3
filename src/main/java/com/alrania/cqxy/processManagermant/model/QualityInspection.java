/*
 * Maps one quality patrol inspection record to the BIZ_QUALITY_INSPECTION table through
 * MyBatis-Plus, and also describes its Swagger model and its easypoi Excel columns. Only fields
 * marked with @Excel become export columns. The linked project is exported as a nested entity. The
 * projectInfo and accessoryInfo fields are marked exist = false, so they are never read from or
 * written to the table and must be filled separately. Lombok @Data generates the accessors, equals
 * and hashCode.
 */
package com.alrania.cqxy.processManagermant.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelEntity;

import com.alrania.base.entity.BizModel;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 质量管理-质量巡检
 * </p>
 */
@TableName("BIZ_QUALITY_INSPECTION")
@ApiModel(value = "过程管理-质量管理-质量巡检对象-QualityInspection", description = "过程管理-质量管理-质量巡检表")
@Data
public class QualityInspection extends BizModel<QualityInspection> {

    /**
     * 关联的项目信息
     */
    @ExcelEntity(id = "link")
    @TableField(exist = false)
    @ApiModelProperty(value = "关联的项目信息")
    private ProjectManagement projectInfo;

    /**
     * 主键ID
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 项目ID（关联项目管理表ID）
     */
    @TableField("PROJECT_ID_")
    @ApiModelProperty(value = "项目ID（关联项目管理表ID）")
    private String projectId;

    /**
     * 巡检编号，（由后台生成，生成格式：ZLXJ+年月日+01，01表示按天自增）
     */
    @Excel(name = "巡检编号")
    @TableField("QUALITY_CODE_")
    @ApiModelProperty(value = "巡检编号，（由后台生成，生成格式：ZLXJ+年月日+01，01表示按天自增）")
    private String qualityCode;

    /**
     * 质检员ID
     */
    @TableField("QUALITY_USER_ID_")
    @ApiModelProperty(value = "质检员ID")
    private String qualityUserId;

    /**
     * 质检员姓名
     */
    @Excel(name = "质检员姓名")
    @TableField("QUALITY_USER_NAME_")
    @ApiModelProperty(value = "质检员姓名")
    private String qualityUserName;

    /**
     * 检查部位
     */
    @Excel(name = "检查部位")
    @TableField("QUALITY_INSPECT_POSITION_")
    @ApiModelProperty(value = "检查部位")
    private String qualityInspectPosition;

    /**
     * 检查情况
     */
    @Excel(name = "检查情况")
    @TableField("CHECK_SITUATION_")
    @ApiModelProperty(value = "检查情况")
    private String checkSituation;

    /**
     * 纠正预防措施
     */
    @TableField("PREVENTION_MEASURES_")
    @ApiModelProperty(value = "纠正预防措施")
    private String preventionMeasures;

    /**
     * 备注
     */
    @Excel(name = "备注")
    @TableField("REMARKS_")
    @ApiModelProperty(value = "备注")
    private String remarks;

    /**
     * 附件信息
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "附件信息")
    private List<Accessory> accessoryInfo;

    /**
     * Returns id, which is mapped to ID_, as the key value the base model uses for its by-key
     * operations. With IdType.ASSIGN_ID, MyBatis-Plus fills id on insert if it is still null, so
     * before an insert this can return null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Plain concatenation turns a null field into the text null. For example, a fresh object
        // prints id='null' for quoted fields and projectInfo=null for unquoted ones.
        return "QualityInspection{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", qualityCode='" + qualityCode + '\'' +
                ", qualityUserId='" + qualityUserId + '\'' +
                ", qualityUserName='" + qualityUserName + '\'' +
                ", qualityInspectPosition='" + qualityInspectPosition + '\'' +
                ", checkSituation='" + checkSituation + '\'' +
                ", preventionMeasures='" + preventionMeasures + '\'' +
                ", remarks='" + remarks + '\'' +
                ", projectInfo=" + projectInfo +
                ", accessoryInfo=" + accessoryInfo +
                '}';
    }
}
