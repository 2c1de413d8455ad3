/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.sysConfig.persistence.model;

import lombok.Data;

/** 系统菜单 */
@Data
public class SysMenu {
    private String id;
    private String name;
    private String alias;
    private String parentId;
    private Integer sn;
}
