/*
 * Exposes POST endpoints under /biz/globalRetrieval/v1 that save, delete and page GlobalRetrieval
 * records. Each endpoint passes its request to the inherited baseService and wraps the outcome in
 * a CommonResult with a Chinese status message. Each endpoint logs its input and its result at
 * debug level.
 */
package com.alrania.cqxy.search.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 档案全局检索控制器
 * </p>
 *
 */
@RestController
@Api(tags = "档案全局检索接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/globalRetrieval/v1")
public class GlobalRetrievalController extends BaseController<GlobalRetrievalManager, GlobalRetrieval> {

    private final static Logger log = LoggerFactory.getLogger(GlobalRetrievalController.class);

    /**
     * 档案全局检索-保存或修改数据
     * @param globalRetrieval 检索数据
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult <String> insert(@RequestBody GlobalRetrieval globalRetrieval) {
        log.debug("档案全局检索-保存或修改数据接口请求参数：{}",globalRetrieval);
        // Read before the service call so that the message reflects the request as it was sent; a
        // null or empty id counts as an add. For example, an id of "" gives "添加成功" or "添加失败".
        boolean add = StringUtils.isEmpty(globalRetrieval.getId());
        boolean save = baseService.saveOrUpdate(globalRetrieval);
        // The message joins the kind of action with the outcome. For example, id "42" with save
        // false gives "修改失败".
        String msg = (add?"添加":"修改") + (save ? "成功" : "失败" );
        log.debug("档案全局检索-保存或修改数据接口响应结果：{}",msg);
        return new CommonResult<>(save, msg);
    }

    /**
     * 档案全局检索-删除数据
     * @param ids id集合
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("档案全局检索-删除数据接口请求参数：{}",ids);
        // Spring's Assert.notNull throws IllegalArgumentException with this message when ids is
        // null.
        Assert.notNull(ids, "主键集合不能为空");
        // The split does not trim, so "a,b" becomes ["a","b"] while "a, b" keeps " b" with its
        // leading space. An empty string becomes a single empty id.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("档案全局检索-删除数据接口响应结果：{}",msg);
        return new CommonResult<>(state,msg);
    }

    /**
     * 档案全局检索-分页查询所有数据
     * @param queryFilter 通用查询器
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", httpMethod = "POST")
    public CommonResult <PageList<GlobalRetrieval>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<GlobalRetrieval> queryFilter) {
        log.debug("档案全局检索-分页查询所有数据接口请求参数：{}",queryFilter);
        PageList<GlobalRetrieval> result =baseService.queryAllByPage(queryFilter);
        log.debug("档案全局检索-分页查询所有数据接口响应结果：{}",result);
        // The success flag is true whatever the page holds, including an empty page.
        return  new CommonResult(true, "操作成功", result);
    }
}
