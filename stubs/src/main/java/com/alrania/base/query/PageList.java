/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.query;

import com.baomidou.mybatisplus.core.metadata.IPage;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@NoArgsConstructor
public class PageList<T> {
    private List<T> rows;
    private long total;
    private long page;
    private long pageSize;

    public PageList(IPage<T> page) {
        this.rows = page.getRecords();
        // 不分页（pageSize为-1）时不统计总数，总数即本次结果数
        this.total = page.getSize() < 0 ? page.getRecords().size() : page.getTotal();
        this.page = page.getCurrent();
        this.pageSize = page.getSize();
    }
}
