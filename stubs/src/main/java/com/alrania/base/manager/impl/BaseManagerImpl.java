/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.manager.impl;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.*;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.io.Serializable;
import java.util.*;

public class BaseManagerImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseManager<T> {

    @Override
    public T get(Serializable id) {
        return getById(id);
    }

    @Override
    public void update(T entity) {
        updateById(entity);
    }

    @Override
    public void updateSequence(Map<String, Integer> idToSn) {
        String key = TableInfoHelper.getTableInfo(currentModelClass()).getKeyColumn();
        idToSn.forEach((id, sn) -> update(new UpdateWrapper<T>().set("SN_", sn).eq(key, id)));
    }

    protected IPage<T> convert2IPage(PageBean pageBean) {
        PageBean bean = pageBean == null ? new PageBean() : pageBean;
        int size = bean.getPageSize() == null ? 10 : bean.getPageSize();
        int page = bean.getPage() == null || bean.getPage() < 1 ? 1 : bean.getPage();
        return new Page<>(page, size, bean.getShowTotal() == null || bean.getShowTotal());
    }

    protected QueryWrapper<T> convert2Wrapper(QueryFilter<T> queryFilter, Class<T> clazz) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        Map<String, List<QueryField>> groups = new LinkedHashMap<>();
        for (QueryField field : queryFilter.getQuerys() == null ? Collections.<QueryField>emptyList() : queryFilter.getQuerys()) {
            groups.computeIfAbsent(field.getGroup() == null ? "main" : field.getGroup(), g -> new ArrayList<>()).add(field);
        }
        groups.forEach((group, fields) -> {
            if ("main".equals(group)) {
                fields.forEach(f -> addCondition(wrapper, f, false));
            } else {
                wrapper.and(w -> fields.forEach(f -> addCondition(w, f, f != fields.get(0))));
            }
        });
        for (FieldSort sort : queryFilter.getSorter() == null ? Collections.<FieldSort>emptyList() : queryFilter.getSorter()) {
            wrapper.orderBy(true, sort.getDirection() != Direction.DESC, sort.getProperty());
        }
        return wrapper;
    }

    private void addCondition(QueryWrapper<T> w, QueryField f, boolean orAllowed) {
        if (orAllowed && f.getRelation() == FieldRelation.OR) {
            w.or();
        }
        String c = f.getProperty();
        Object v = f.getValue();
        switch (f.getOperation() == null ? QueryOP.EQUAL : f.getOperation()) {
            case NOT_EQUAL: w.ne(c, v); break;
            case LIKE: w.like(c, v); break;
            case LEFT_LIKE: w.likeLeft(c, v); break;
            case RIGHT_LIKE: w.likeRight(c, v); break;
            case GREAT: w.gt(c, v); break;
            case GREAT_EQUAL: w.ge(c, v); break;
            case LESS: w.lt(c, v); break;
            case LESS_EQUAL: w.le(c, v); break;
            case IN: w.in(c, values(v)); break;
            case NOT_IN: w.notIn(c, values(v)); break;
            case BETWEEN: List<?> range = values(v); w.between(c, range.get(0), range.get(1)); break;
            case IS_NULL: w.isNull(c); break;
            case NOTNULL: w.isNotNull(c); break;
            default: w.eq(c, v);
        }
    }

    private static List<?> values(Object v) {
        if (v instanceof Collection) {
            return new ArrayList<>((Collection<?>) v);
        }
        return Arrays.asList(String.valueOf(v).split(","));
    }
}
