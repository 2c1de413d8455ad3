/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.query;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PageBean {
    /** 页码，从1开始 */
    private Integer page = 1;
    /** 每页条数，-1表示不分页 */
    private Integer pageSize = 10;
    private Boolean showTotal = true;

    public PageBean(Integer page, Integer pageSize, Boolean showTotal) {
        this.page = page;
        this.pageSize = pageSize;
        this.showTotal = showTotal;
    }
}
