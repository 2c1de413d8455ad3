/*
 * Serves the project information ledger: type statistics, a paged listing and an Excel export.
 * Every endpoint takes a QueryFilter typed on ProjectManagement and passes it unchanged to
 * ProjectLedgerManager. The result is either wrapped in a CommonResult or, for the export, written
 * into the servlet response. The controller holds no state beyond the injected manager.
 */
package com.alrania.cqxy.ledger.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.ledger.manager.ProjectLedgerManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 项目信息台账表 前端控制器
 * </p>
 *
 * @Description 台账接口类
 **/
@RestController
@Api(tags = "台账-项目信息台账接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/ledger/projectLedger/v1")
public class ProjectLedgerController {
    private static final Logger log = LoggerFactory.getLogger(ProjectLedgerController.class);

    @Autowired
    private ProjectLedgerManager manager;


    @PostMapping("/typeData")
    @ApiOperation(value = "S-所有类型统计数据", httpMethod = "POST")
    public CommonResult<List<Map<String, String>>> typeData(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        // Grouping and counting are done by getCollect. Each map in the list has only String keys
        // and values, and the list is returned as it is.
        List<Map<String, String>> result = manager.getCollect(queryFilter);
        return new CommonResult<>(true, "操作成功", result);
    }

    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据",
            notes = "查询字段：必须传入项目类型 PROJECT_TYPE_；XX年项目即开工时间为 COMMENCEMENT_TIME_\n" +
                    "其余字段参见 Swagger Models 中【台账-项目台账对象-ProjectLedgerVo】字段，将驼峰命名规则应用为下划线规则",
            httpMethod = "POST")
    public CommonResult<Map<String, Object>> page(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        // The notes require a PROJECT_TYPE_ condition, but this method passes the filter on
        // without checking for it, so enforcing that rule is left to the manager or the query.
        Map<String, Object> result = manager.getDataByPage(queryFilter);
        return new CommonResult<>(true, "操作成功", result);

    }

    @PostMapping(value = "/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "使用项目管理查询器")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The same ProjectManagement filter used by the page endpoint picks the rows, and the
        // manager writes the workbook into the response before the success result is built.
        manager.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

}
