/*
 * Serves REST endpoints for project establishment (filing) records and keeps the owning project
 * record in step with them. Saving a filing also updates the linked ProjectManagement: it copies
 * the filing code into the project, fills in the project money only when it is missing, and moves
 * the project to status two the first time a filing is added. Delete, detail, paging and the Excel
 * import and export calls hand their work straight to the inherited baseService manager. Each
 * handler wraps its outcome and a Chinese status message in a CommonResult.
 */
package com.alrania.cqxy.projectApproval.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.projectApproval.manager.ProjectEstablishmentManager;
import com.alrania.cqxy.projectApproval.model.ProjectEstablishment;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 项目立项-立项备案 前端控制器
 * </p>
 *
 */
@RestController
@Api(tags = "决策立项-立项备案接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/projectApproval/projectEstablishment/v1")
public class ProjectEstablishmentController extends BaseController<ProjectEstablishmentManager, ProjectEstablishment> {

    /**
     * Request and response logging is at debug level only, so it is silent unless debug is enabled
     * for this class.
     */
    private static final Logger log = LoggerFactory.getLogger(ProjectEstablishmentController.class);

    /**
     * Used by insert to read and rewrite the project that a filing belongs to.
     */
    @Autowired
    private ProjectManagementManager projectManagementManager;

    /**
     * Supplies the dictionary items that turn a project status code into its display value.
     */
    @Autowired
    private SysDictionaryManager sysDictionaryManager;

    /**
     * 立项-保存或修改数据
     *
     * @param projectEstablishment
     * @return
     */
    @PostMapping("/save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> insert(@RequestBody ProjectEstablishment projectEstablishment) {
        log.debug("项目立项-保存或修改数据接口请求参数：{}", projectEstablishment);
        // A filing must name its project, because the project sync below looks the project up by
        // this ID.
        Assert.notNull(projectEstablishment.getProjectId(), "项目ID不能为空");
        // Checked before saving, so the add-or-edit decision reflects the request as sent,
        // whatever the save then does to the id.
        boolean add = StringUtils.isEmpty(projectEstablishment.getId());
        boolean save = baseService.saveOrUpdate(projectEstablishment);

        ProjectManagement projectManagement = projectManagementManager.get(projectEstablishment.getProjectId());
        // The project is touched only when the save succeeded and the project exists. If the
        // project is missing, the filing stays saved and the reply still reports success.
        if (save && null != projectManagement) {
            projectManagement.setProjectCode(projectEstablishment.getPcode());
            BigDecimal projectMoney = projectManagement.getProjectMoney();
            // Money is filled only when the project has none and the filing amount parses as a
            // number. For example, "1200.50" becomes 1200.50, while "abc" or an empty string
            // leaves the project money unchanged.
            if ((null == projectMoney || StringUtils.isBlank(projectMoney.toPlainString())) && NumberUtils.isParsable(projectEstablishment.getEstablishmentInvestmentAmount())) {
                projectManagement.setProjectMoney(new BigDecimal(projectEstablishment.getEstablishmentInvestmentAmount()));
            }

            // Status is set only when the filing is new, so editing an existing filing never
            // resets a project that has moved on to a later status.
            if (add) {
                projectManagement.setProjectStatus(ProjectStatusEnum.two.getCode());
                // The xmgl-xmzt dictionary maps the status code to the text stored next to it on
                // the project.
                List<DictModel> status = sysDictionaryManager.queryDictListItemsByCode("xmgl-xmzt");
                projectManagement.setProjectStatusValue(BizUtils.getDicValueByCode(status, ProjectStatusEnum.two.getCode()));
            }
            projectManagementManager.update(projectManagement);
        }

        // Combines the mode with the outcome. For example, add=true and save=false gives "添加失败",
        // while add=false and save=true gives "修改成功".
        String msg = (add ? "添加" : "修改") + (save ? "成功" : "失败");
        log.debug("项目立项-保存或修改数据接口响应结果：{}", msg);
        return new CommonResult(save, msg);
    }

    /**
     * 批量导入Excel数据
     *
     * @param file
     * @return
     */
    @PostMapping("/importExcelData")
    @ApiOperation("S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam("上传文件") @RequestParam("file") MultipartFile file
            , String projectId) {
        log.debug("批量导入Excel数据接口请求参数：{}", file, projectId);
        // The uploaded file and the target project ID are passed through unchanged. Any failure
        // surfaces as an exception, since this handler always replies "导入成功".
        baseService.importExcelData(file, projectId);
        return new CommonResult("导入成功");
    }

    /**
     * 导出数据到Excel
     *
     * @param queryFilter
     * @param response
     * @return
     */
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：查询器只使到了query组传参，其他都可以不要，查询条件要带上表别名：主表 bpe、副表 pm；传入pm.ID_导出该项目下的数据，否则将导出所有数据")
    @PostMapping("/exportDataToExcel")
    public CommonResult exportDataToExcel(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectEstablishment> queryFilter, HttpServletResponse response) throws IOException {
        log.debug("导出数据到Excel接口请求参数：{}", queryFilter, response);
        // The Excel file is written into the servlet response by the manager, and the CommonResult
        // is returned afterwards.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult("导出成功");
    }

    /**
     * 通过主键删除数据
     *
     * @param ids
     * @return
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam("ids") String ids) {
        log.debug("项目立项-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // IDs arrive as one comma-separated string, so "a,b" deletes two records, a and b. The
        // state reflects only the manager's boolean result.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("项目立项-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

    /**
     * 通过主键查询单条详情
     *
     * @param id
     * @return
     */
    @PostMapping("/detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProjectEstablishment> selectOne(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        log.debug("项目立项-根据ID查询详情 接口请求参数：{}", id);
        Assert.notNull(id, "主键不能为空");
        ProjectEstablishment result = baseService.getById(id);
        // A missing record yields state false, and the lookup result is still returned alongside
        // the "no data" message.
        boolean state = !BeanUtils.isEmpty(result);
        log.debug("项目立项-根据ID查询详情 接口响应结果：{}", result);
        return new CommonResult(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 分页查询所有数据
     *
     * @return
     */
    @PostMapping("/page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：在通用查询器中的query对象组传入查询参数，传入 PROJECT_ID_ 项目ID 以切换项目，所有参数都需要带上表别名——主表为bpe、副表为pm", httpMethod = "POST")
    public CommonResult<PageList<ProjectEstablishment>> selectAll(@ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectEstablishment> queryFilter) {
        log.debug("项目立项-分页查询所有数据接口请求参数：{}", queryFilter);
        // The filter is passed as given, so its query conditions must use the table aliases bpe
        // and pm that the endpoint notes describe.
        PageList<ProjectEstablishment> result = baseService.queryAllByPage(queryFilter);
        log.debug("项目立项-分页查询所有数据接口响应结果：{}", result);
        return new CommonResult(true, "操作成功", result);
    }


}
