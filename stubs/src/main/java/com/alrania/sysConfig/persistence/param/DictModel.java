/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.sysConfig.persistence.param;

import lombok.Data;

/** 字典项：value 为编码，name/title 为显示文字 */
@Data
public class DictModel {
    private String value;
    private String name;

    public String getTitle() {
        return name;
    }
}
