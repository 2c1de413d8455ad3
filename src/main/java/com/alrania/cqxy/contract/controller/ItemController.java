/*
 * Exposes the contract line-item (Item) endpoints under /biz/contract/item/v1, all as POST, each
 * handing its input to the inherited baseService (an ItemManager) and wrapping the outcome in a
 * CommonResult. Save, delete and detail check their input with Spring Assert, which throws
 * IllegalArgumentException on null, and turn the manager's boolean or empty result into a success
 * flag plus message. The Excel read, import and export endpoints and the paged list return a fixed
 * success result, so their failures show only as exceptions from the manager.
 */
package com.alrania.cqxy.contract.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.ItemManager;
import com.alrania.cqxy.contract.model.Item;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
* 合同明细表控制类
*
*/
@RestController
@Api(tags = "合同管理-合同明细接口")
@ApiGroup(group = {"group_biz"})
@RequestMapping("/biz/contract/item/v1")
public class ItemController extends BaseController<ItemManager, Item> {

    // Used only for debug-level tracing of each request and its result.
    private static final Logger log = LoggerFactory.getLogger(ItemController.class);


    /**
    * 新增或修改合同明细
    *
    * @param item 实体对象
    * @return Object
    */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult insert(@RequestBody Item item) {
        log.debug("合同明细-保存或修改数据接口请求参数：{}", item);
        // Only null is rejected here, so an empty contract ID still reaches the save.
        Assert.notNull(item.getContractId(), "合同ID不能为空");
        // Computed from the incoming entity before saving, so the message describes the request: a
        // null or "" id counts as an add, and an id of "42" counts as an update.
        boolean add = StringUtils.isEmpty(item.getId());
        boolean save = baseService.saveOrUpdate(item);
        // For example, add true and save false gives "添加失败"; add false and save true gives "修改成功".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("合同明细-保存或修改数据接口响应结果：{}", msg);
        // A failed save comes back as a false state with a message, not as an exception.
        return new CommonResult(save, msg);
    }

    /**
     * 读取Excel数据
     *
     * @param file 上传文件
     * @return List<Item>
     */
    @PostMapping("/readExcelData")
    @ApiOperation("S-读取Excel数据")
    public CommonResult<List<Item>> readExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file) {
        log.debug("读取Excel数据接口请求参数：{}", file);
        List<Item> result = baseService.readExcelData(file);
        // The state is always true; read problems surface only as exceptions from the manager.
        return new CommonResult(true, "读取成功", result);
    }

    /**
     * 批量导入Excel数据
     *
     * @param file       上传文件
     * @param contractId 合同ID
     */
    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file, String contractId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, contractId);
        // contractId has no annotation, so Spring binds it as an optional request parameter, and
        // it may be null at this point.
        baseService.importExcelData(file, contractId);
        return new CommonResult("导入成功");
    }

    /**
     * 导出数据到Excel
     *
     * @param queryFilter 通用查询器
     * @param response    HttpServletResponse
     * @return CommonResult
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，传入CONTRACT_ID_导出该合同下的数据，否则将导出所有数据")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<Item> queryFilter,
                                          HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The manager gets the servlet response so that it can write the exported file itself.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * 删除
     *
     * @param ids ID集合
     * @return Object
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("合同明细-删除数据接口请求参数：{}", ids);
        // An empty string passes this check, and splitting it yields a single empty ID.
        Assert.notNull(ids, "主键集合不能为空");
        // String.split drops trailing empty parts, so "a,b," gives [a, b], but "a,,b" gives [a,
        // "", b]; the list is fixed-size and backed by the array.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("合同明细-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    /**
    * 根据ID查询详情
    *
    * @param id id
    * @return Object
    */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<Item> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("合同明细-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        Item result = baseService.getById(id);
        // The state is false when the lookup finds nothing, as judged by BeanUtils.isEmpty.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("合同明细-根据ID查询详情 接口响应结果：{}", result);
        // An unknown ID still returns a result, with a false state and an explanatory message.
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
    * 分页查询所有数据列表
    *
    * @param queryFilter 条件
    * @return Object
    */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID" +
            " 以切换项目，所有参数都需要带上表别名——主表为bcp、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<Item>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<Item> queryFilter) {
        log.debug("合同明细-分页查询所有数据接口请求参数：{}", queryFilter);
        // Paging and filter conditions come entirely from queryFilter; the state below is always
        // true.
        PageList<Item> result = baseService.queryAllByPage(queryFilter);
        log.debug("合同明细-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }
}
