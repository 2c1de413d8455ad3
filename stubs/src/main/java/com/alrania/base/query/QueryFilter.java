/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.query;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class QueryFilter<T> {
    private PageBean pageBean;
    private List<QueryField> querys = new ArrayList<>();
    private List<FieldSort> sorter = new ArrayList<>();

    public static <T> QueryFilter<T> build() {
        return new QueryFilter<>();
    }

    public QueryFilter<T> withDefaultPage() {
        this.pageBean = new PageBean();
        return this;
    }

    public QueryFilter<T> addFilter(String property, Object value, QueryOP operation) {
        return addFilter(property, value, operation, FieldRelation.AND, "main");
    }

    public QueryFilter<T> addFilter(String property, Object value, QueryOP operation, FieldRelation relation, String group) {
        querys.add(new QueryField(property, value, operation, relation, group));
        return this;
    }

    public QueryFilter<T> withSorter(FieldSort sort) {
        sorter.add(sort);
        return this;
    }
}
