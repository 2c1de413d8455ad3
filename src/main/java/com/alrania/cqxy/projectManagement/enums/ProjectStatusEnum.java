/*
 * Maps fifteen project stage codes, the strings "1" to "15", to their display labels, and looks a
 * label up from its code by scanning every constant in declaration order.
 */
package com.alrania.cqxy.projectManagement.enums;

import org.apache.commons.lang3.StringUtils;

/**
 *  项目管理 项目状态
 */

public enum ProjectStatusEnum {
    one("1", "决策"),
    two("2", "立项"),
    three("3","可研"),
    four("4", "规划"),
    five("5", "初设"),
    six("6", "概算"),
    seven("7","施工图"),
    eight("8", "招投标"),
    nine("9", "合同"),
    ten("10","施工许可"),
    eleven("11", "工程施工"),
    twelve("12", "竣工验收"),
    thirteen("13","结算"),
    forteen("14", "决算"),
    fivteen("15", "移交");


    private String code;
    private String value;

    ProjectStatusEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return this.code;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null both for a null or empty code and for a code that matches no constant. Matching
     * is exact string equality, so "03" or " 3" find nothing, while "3" returns the label of
     * three.
     */
    public static String getValue(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        ProjectStatusEnum[] values = values();
        for (ProjectStatusEnum state : values) {
            if (state.getCode().equals(code)) {
                return state.getValue();
            }
        }
        return null;
    }
}
