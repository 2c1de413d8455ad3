/*
 * REST endpoints under /biz/projectManagement/pm/v1 that create, update, delete, toggle, reorder,
 * merge, split, import, export and list project records, mostly by delegating to baseService, the
 * ProjectManagementManager supplied through BaseController. Saving also links users to the project
 * manager through the personnel manager and then refreshes the parent record's has-children
 * marker. The paged listing adds three values to each row it returns: a construction overview from
 * the progress report manager, a cumulative payment in units of ten thousand from the progress
 * manager, and a contract amount with its trailing zeros removed. Every endpoint answers with a
 * CommonResult that carries a success flag and a message.
 */
package com.alrania.cqxy.projectManagement.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitManager;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.manager.ProgressManageReportManager;
import com.alrania.cqxy.processManagermant.model.ProgressManageReport;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.manager.ProjectPersonnelManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.projectManagement.vo.MergeItemsVo;
import com.alrania.cqxy.projectManagement.vo.ProjectCostConsultationVo;
import com.alrania.cqxy.projectManagement.vo.ProjectLandCostVo;
import com.alrania.cqxy.projectManagement.vo.ProjectParentIdsVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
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
 * @Description: 项目信息表-项目信息表前端控制层
 */
@RestController
@Api(tags = "项目管理-项目管理接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/projectManagement/pm/v1")
public class ProjectManagementController extends BaseController<ProjectManagementManager, ProjectManagement> {

    private static final Logger log = LoggerFactory.getLogger(ProjectManagementController.class);

    /**
     * Used by save to grant the project manager access to the saved project.
     */
    @Autowired
    ProjectPersonnelManager projectPersonnelManager;

    /**
     * Supplies the construction overview that page copies onto each row.
     */
    @Autowired
    ProgressManageReportManager progressManageReportManager;

    /**
     * Supplies the cumulative payment total that page converts and copies onto each row.
     */
    @Autowired
    ProgressManageManager progressManageManager;

    @Autowired
    private ConstructionPermitManager constructionPermitManager;

    /**
     * 保存或修改对象
     *
     * @param pmObject 实体对象
     * @return 端前会收到code返回码，为200代表调用成功，其他为异常信息
     */
    @PostMapping("save")
    @ApiOperation(value = "S-保存或修改数据", httpMethod = "POST")
    public CommonResult<String> save(
            @ApiParam(name = "pmObject", value = "项目管理信息表对象") @RequestBody ProjectManagement pmObject) {
        // Spring's Assert throws IllegalArgumentException, so a record without a project code is
        // rejected before anything is written.
        Assert.notNull(pmObject.getProjectCode(), "项目代码不能为空");
        String msg = "";
        boolean save = false;
        // 父节点ID，默认给个ROOT
        if (pmObject != null && StringUtils.isBlank(pmObject.getParentId())) {
            // A blank parent id marks a top-level project, so the has-children update below always
            // receives a non-blank parent id, either "root" or a real one.
            pmObject.setParentId("root");
        }
        // An empty id means an insert: the delete flag is "0", the record is enabled (1), and it
        // gets a fresh serial number from createSnNum before savePm; any other id overwrites the
        // stored record through updateById.
        if (StringUtils.isEmpty(pmObject.getId())) {
            pmObject.setIsDele("0");
            pmObject.setValidFlag(1);
            pmObject.setSn(baseService.createSnNum());
            save = baseService.savePm(pmObject);
            msg = save ? "添加成功" : "添加失败";
        } else {
            save = baseService.updateById(pmObject);
            msg = save ? "修改成功" : "修改失败";
        }

        // 项目经理赋权
        String projectManagerId = pmObject.getProjectManagerId();
        // Runs after both inserts and updates, whether or not the save succeeded, using the id
        // that pmObject holds at this point.
        projectPersonnelManager.linkUsersByProjectManager(pmObject.getId(), projectManagerId);
        // 更新是否含有子节点的标记
        baseService.updateHasChildrenByParentId(pmObject.getParentId());
        return new CommonResult<String>(save, msg);
    }

    /**
     * @param file Excel文件
     * @return 导入成功
     * @Description 批量导入Excel数据
     */
    @PostMapping(value = "/importExcelData")
    @ApiOperation(value = "S-批量导入Excel数据")
    public CommonResult importExcelData(@ApiParam(value = "上传文件") @RequestParam("file") MultipartFile file, String projectId) {
        // The whole import is delegated to the manager; the reply reports success unless that call
        // throws.
        baseService.importExcelData(file);
        return new CommonResult<String>("导入成功");
    }

    /**
     * @Description 导出数据到Excel
     */
    @PostMapping("/exportDataToExcel")
    @ApiOperation(value = "S-导出数据到Excel", notes = "参数说明：pageBean传入pageSize为-1不分页查询所有数据后导出到Excel，可以带其他查询参数，但是pageSize必须为-1")
    public CommonResult exportDataToExcel(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response)
            throws IOException {
        // The manager writes the spreadsheet into the servlet response; per the API notes, the
        // filter's pageSize must be -1 so that every matching row is exported.
        baseService.exportDatatoExcel(queryFilter, response);
        return new CommonResult<String>("导入成功");
    }

    /**
     * @Description 删除一条或多条数据
     */
    @PostMapping("/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(
            @ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        Assert.notNull(ids, "主键集合不能为空");
        // A comma-separated string such as "a,b" becomes ["a","b"]; String.split drops trailing
        // empty pieces, so "a,b," also gives two ids.
        boolean state = baseService.removeByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        return new CommonResult<String>(state, msg);
    }

    /**
     * @Description 修改项目排序号
     */
    @PostMapping("/updateSequence")
    @ApiOperation(value = "S-修改项目排序号", notes = "前端拖动记录进行排序，那么要传入发生变动的记录的ID及排序号，如\"params\":{\"ID值\":\"排序号\",\"ID值\":\"排序号\"}", httpMethod = "POST")
    public CommonResult sort(
            @ApiParam(name = "params", value = "参数说明：Key：ID，Value：排序号") @RequestBody HashMap<String, Integer> params) {
        // The map holds id to new sequence number, and only the records moved by dragging need to
        // be sent.
        baseService.updateSequence(params);
        return new CommonResult<String>(true, "操作成功");
    }

    /**
     * @param id 当前记录ID
     * @return 启用 or 禁用记录的结果
     * @Description 切换当前项目记录的启/禁用状态
     */
    @PostMapping("totalEnable/{id}")
    @ApiOperation(value = "S-启禁用项目", httpMethod = "POST")
    public CommonResult totalEnable(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        // 查询当前对象
        ProjectManagement pm = baseService.getById(id);
        // An unknown id returns a failure result and leaves the data unchanged.
        if (null == pm) return new CommonResult<>(false, "该ID没有对应数据");
        // 先取出当前记录启禁用状态的值，0：禁用；1：启用；然后将其取反并设置到pm对象中
        int validFlag = (Integer.valueOf(0).equals(pm.getValidFlag()) ? 1 : 0);
        pm.setValidFlag(validFlag);
        // 更新
        boolean update = baseService.updateById(pm);
        // The message joins the new state and the outcome, for example enabling with a successful
        // update gives "启用成功".
        String msg = ((validFlag == 1) ? "启用" : "禁用") + (update ? "成功" : "失败");
        return new CommonResult<>(update, msg);
    }


    /**
     * @param id 主键ID
     * @return 操作结果
     * @Description 设置当前项目
     */
    @PostMapping("currentProject/{id}")
    @ApiOperation(value = "S-设为当前项目", httpMethod = "POST")
    public CommonResult currentProject(@ApiParam(name = "id", value = "主键ID") @PathVariable String id) {

        // Succeeds only when the manager returns exactly 1; 0 or any other number is reported as a
        // failure.
        boolean flag = baseService.setCurrentProject(id) == 1;
        String msg = flag ? "操作成功" : "操作失败";
        return new CommonResult<>(flag, msg);
    }

    /**
     * @param id 主键ID
     * @return 该记录详细信息
     * @Description 根据ID查询一条信息的详情
     */
    @PostMapping("detail/{id}")
    @ApiOperation(value = "S-根据ID查询详情", httpMethod = "POST")
    public CommonResult<ProjectManagement> selectOne(
            @ApiParam(name = "id", value = "主键ID") @PathVariable String id) {
        Assert.notNull(id, "主键不能为空");
        ProjectManagement result = baseService.getById(id);
        // A missing record gives state false, the "no data" message, and an empty result payload.
        boolean state = !BeanUtils.isEmpty(result);
        return new CommonResult<>(state, state ? "操作成功" : "该ID没有对应数据", result);
    }

    /**
     * 查询列表数据
     * 返回多条结果
     *
     * @param queryFilter 查询器
     * @return 分页结果
     */
    @PostMapping("page")
    @ApiOperation(value = "S-分页查询所有数据", notes = "参数说明：pageBean传入pageSize为-1表示不分页查询，在通用查询器中的query对象组传入查询参数", httpMethod = "POST")
    public CommonResult<PageList<ProjectManagement>> page(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        // Only the rows of the requested page are enriched, with two extra lookups for each row.
        PageList<ProjectManagement> result = baseService.queryAllByPage(queryFilter);
        List<ProjectManagement> rows = result.getRows();
        // 将施工情况总述关联上去
        for (ProjectManagement pm : rows) {
            ProgressManageReport overvieByProjectId = progressManageReportManager.getProjectOvervieByProjectId(pm.getId());
            if(overvieByProjectId != null) {
                // The weekly or monthly work text of the project's overview report becomes the
                // construction progress; without a report, the field keeps its stored value.
                pm.setConstructionProgress(overvieByProjectId.getWeeklyMouthlyWork());
            }
            // 累计工程付款填入（换算为万元）
            BigDecimal amountAppropriatedTotal = progressManageManager.geTamountAppropriatedTotalByProjectId(pm.getId());
            if(amountAppropriatedTotal != null) {
                // Dividing by 10000 always gives a finite decimal, so the unscaled divide cannot
                // throw; rounding is half-down to a whole number, for example 15,000.00 becomes
                // 1.5 and then 1, and 1,234,567 becomes 123.
                BigDecimal bigDecimal = amountAppropriatedTotal.divide(new BigDecimal(10000)).stripTrailingZeros().setScale(0, BigDecimal.ROUND_HALF_DOWN);
                pm.setAccumulatedProjectPayment(bigDecimal);
            }
            // 合同金额去掉多余的0
            if(null != pm.getProjectMoney()) {
                // Only the scale changes, not the value; for example 12.50 becomes 12.5.
                pm.setProjectMoney(pm.getProjectMoney().stripTrailingZeros());
            }
        }
        return new CommonResult<PageList<ProjectManagement>>(true, "操作成功", result);
    }

    /**
     * 查询列表数据
     * 返回多条结果
     * 不会根据用户权限过滤项目
     * @param queryFilter 查询器
     * @return 分页结果
     */
    @PostMapping("noFilterPage")
    @ApiOperation(value = "S-分页查询所有数据（不会根据用户权限过滤项目）", notes = "参数说明：pageBean传入pageSize为-1表示不分页查询，在通用查询器中的query对象组传入查询参数", httpMethod = "POST")
    public CommonResult<PageList<ProjectManagement>> noFilterPage(
            @ApiParam(name = "queryFilter", value = "通用查询器") @RequestBody QueryFilter<ProjectManagement> queryFilter) {
        // Rows come back as the manager returns them, without the overview, payment and amount
        // adjustments that page applies.
        PageList<ProjectManagement> result = baseService.noFilterPage(queryFilter);
        return new CommonResult<PageList<ProjectManagement>>(true, "操作成功", result);
    }

    /**
     * 查询列表数据
     * 不分页查询所有数据
     */
    @PostMapping("All")
    @ApiOperation("S-不分页查询所有数据")
    public CommonResult<List<ProjectManagement>> all() {
        // An empty filter adds no query conditions; withDefaultPage sets the filter's default
        // paging before queryList runs.
        QueryFilter<ProjectManagement> queryFilter = QueryFilter.build();
        queryFilter.withDefaultPage();
        List<ProjectManagement> result = baseService.queryList(queryFilter);
        return new CommonResult<List<ProjectManagement>>(true, "操作成功", result);
    }

    /**
     * Merges the listed projects under one project through the manager; the reply reports success
     * unless the manager throws.
     */
    @PostMapping("mergeItems")
    @ApiOperation("S-合并项目(将若干项目合并到一个项目下)")
    public CommonResult<String> mergeItems(@ApiParam(name = "mergeItemsVo", value = "项目合并VO对象") @RequestBody MergeItemsVo mergeItemsVo) {
        baseService.mergeItems(mergeItemsVo);
        return new CommonResult<String>(true, "项目合并成功");
    }

    /**
     * Makes the listed projects stand-alone projects again; the comma-separated ids go to the
     * manager as one unparsed string.
     */
    @PostMapping("splitItems")
    @ApiOperation("S-拆分项目(将若干项目拆分成独立项目)")
    public CommonResult<String> splitItems(@ApiParam(name = "ids", value = "需要拆分的项目ID，多个使用逗号分隔") @RequestParam("ids") String ids) {
        baseService.splitItems(ids);
        return new CommonResult<String>(true, "项目拆分成功");
    }

    @PostMapping("updateParentIdByIds")
    @ApiOperation("S-根据项目ID修改父项目的ID")
    public CommonResult<String> updateParentIdByIds(@ApiParam(name = "projectParentIdsVo", value = "项目修改ParentId，VO对象") @RequestBody ProjectParentIdsVo projectParentIdsVo) {
        // Only the VO itself is checked here, so its parentId and ids reach the manager even when
        // they are null.
        Assert.notNull(projectParentIdsVo, "项目ID不能为空");
        baseService.updateParentIdByIds(projectParentIdsVo.getParentId(), projectParentIdsVo.getIds());
        return new CommonResult<String>(true, "操作成功");
    }

    @PostMapping("updateCostConsultationById")
    @ApiOperation("S-根据项目ID修改造价咨询单位")
    public CommonResult<String> updateCostConsultationById(@ApiParam(name = "projectCostConsultationVo", value = "造价咨询单位VO") @RequestBody ProjectCostConsultationVo projectCostConsultationVo) {
        // Checks the VO, then its id, then the consultancy value, so the first null field decides
        // which message the exception carries.
        Assert.notNull(projectCostConsultationVo, "项目ID不能为空");
        Assert.notNull(projectCostConsultationVo.getId(), "项目ID不能为空");
        Assert.notNull(projectCostConsultationVo.getCostConsultation(), "全过程造价咨询单位");
        baseService.updateCostConsultationById(projectCostConsultationVo.getId(), projectCostConsultationVo.getCostConsultation());
        return new CommonResult<String>(true, "造价咨询单位修改成功");
    }

    @PostMapping("updateLandCostById")
    @ApiOperation("S-根据项目ID修改土地费用")
    public CommonResult<String> updateLandCostById(@ApiParam(name = "projectLandCostVo", value = "根据项目ID修改土地费用") @RequestBody ProjectLandCostVo projectLandCostVo) {
        Assert.notNull(projectLandCostVo, "参数不能为空");
        Assert.notNull(projectLandCostVo.getId(), "项目ID不能为空");
        // Unlike the cost consultancy update, the whole VO is passed, so the manager decides which
        // land-cost fields to write.
        baseService.updateLandCostById(projectLandCostVo);
        return new CommonResult<String>(true, "土地费用保存成功");
    }

}
