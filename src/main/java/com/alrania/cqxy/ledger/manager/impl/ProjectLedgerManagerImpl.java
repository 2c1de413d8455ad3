/*
 * Builds a project ledger from root-level projects: investment totals per project type, a paged
 * list of ledger rows, and an Excel sheet that nests those rows under per-type subtitle rows.
 * getCollect and getCollectByType both read per-type money totals from the project manager and
 * match them to the "xmgl-xmlx" dictionary. getDataByPage enriches each project with its decision
 * basis, bidding, contract amount and construction permit. exportDatatoExcel calls getDataByPage
 * and then getCollectByType on the same filter, and both of them change that filter. It then
 * writes a title row, a unit row, a header row and a total row, followed by subtitle and project
 * rows in project-type order.
 */
package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.entity.BizModel;
import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.bidManagement.manager.BiddingManagementManager;
import com.alrania.cqxy.bidManagement.model.BiddingManagement;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitManager;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitNewManager;
import com.alrania.cqxy.constructionPermit.model.ConstructionPermitNew;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.designEstimate.manager.PreliminaryDesignManager;
import com.alrania.cqxy.ledger.manager.ProjectLedgerManager;
import com.alrania.cqxy.ledger.vo.ProjectLedgerVo;
import com.alrania.cqxy.projectApproval.manager.DecisionBasisManager;
import com.alrania.cqxy.projectApproval.manager.ProjectEstablishmentManager;
import com.alrania.cqxy.projectApproval.model.DecisionBasis;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProjectLedgerManagerImpl implements ProjectLedgerManager {

    /**
     * Dictionary lookups by code; it supplies type, status, bidding-method and unit label lists to
     * every method here.
     */
    @Autowired
    private SysDictionaryManager sdm;

    /**
     * Source of the paged project rows and of the per-type investment totals.
     */
    @Autowired
    private ProjectManagementManager pmm;

    @Autowired
    private DecisionBasisManager dbm;

    @Autowired
    private BiddingManagementManager bmm;

    /**
     * Supplies the construction contract amount for each project id in getDataByPage.
     */
    @Autowired
    private ContractManager contractManager;

    @Autowired
    private ConstructionPermitManager constructionPermitManager;

    @Autowired
    private ConstructionPermitNewManager constructionPermitNewManager;

    @Autowired
    private ProjectEstablishmentManager projectEstablishmentManager;

    @Autowired
    private PreliminaryDesignManager preliminaryDesignManager;

    /**
     * Returns one entry for the grand total followed by one entry per project-type dictionary
     * item, each with "name", "value" and "total" keys. The caller's filter is changed in place:
     * its sorter is cleared and a PARENT_ID_ = root condition is added.
     */
    @Override
    public List<Map<String, String>> getCollect(QueryFilter<ProjectManagement> queryFilter) {
        // 如果为空，则构建一个queryFilter
        if (null == queryFilter) {
            // A null filter becomes an empty one, so the totals then cover every root project.
            queryFilter = QueryFilter.build();
        }
        // 清空排序字段，不需要进行整体的排序
        List<FieldSort> sorter = queryFilter.getSorter();
        // Sorting is cleared before the grouped query; a caller that reuses this filter afterwards
        // loses its sort order.
        if (null != sorter && sorter.size() > 0) {
            sorter.clear();
        }
        //设置只查询 parent_id_ 为 root
        queryFilter.addFilter("PARENT_ID_", "root", QueryOP.EQUAL);
        //1.获取项目类型列表
        List<DictModel> pType = sdm.queryDictListItemsByCode("xmgl-xmlx");

        // Each row is expected to carry a "type" code and a "total" amount; rows whose type
        // matches no dictionary value are ignored and do not reach the grand total.
        List<Map<String, Object>> projectMoneyGroupByTypeList = pmm.queryProjectMoneyGroupByType(queryFilter);

        //定义返回对象
        List<Map<String, String>> result = new ArrayList<>(pType.size() + 1);

        //添加总计
        Map<String, String> countMap = new HashMap<>();
        // The total entry is inserted first so it stays at index 0; its "total" is filled only
        // after every type has been summed.
        countMap.put("name", "总计");
        countMap.put("value", "all");
        result.add(countMap);

        //定义整体范围内的总投资
        BigDecimal count = BigDecimal.ZERO;

        // Output order follows the dictionary order, not the order of the query rows.
        for (DictModel ele : pType) {
            Map<String, String> temp = new HashMap<>();
            String key = ele.getValue();
            String name = ele.getTitle();
            temp.put("name", name);
            temp.put("value", key);
            //标识此类型是否存在项目
            boolean notHave = true;
            for (Map<String, Object> projectMoneyMap : projectMoneyGroupByTypeList) {
                Object objTotal = projectMoneyMap.get("total");

                BigDecimal total = BigDecimal.ZERO;
                // A total arrives as a BigDecimal, as a null or blank value (read as zero), or as
                // any other object parsed from its string form; a non-numeric string throws
                // NumberFormatException.
                if ((objTotal instanceof BigDecimal)) {
                    total = (BigDecimal) objTotal;
                } else if (objTotal == null || StringUtils.isBlank(String.valueOf(objTotal))) {
                    total = BigDecimal.ZERO;
                } else {
                    total = new BigDecimal(String.valueOf(objTotal));
                }

                // Rounds to cents before summing, e.g. 12.345 becomes 12.35, so the grand total is
                // the sum of the rounded values.
                total = total.setScale(2, BigDecimal.ROUND_HALF_UP);
                //和项目里的类型进行对比
                if (key.equalsIgnoreCase(String.valueOf(projectMoneyMap.get("type")))) {
                    //处理总计的项结果
                    count = count.add(total);
                    //项目存在，则total为项目金额
                    temp.put("total", total.stripTrailingZeros().toPlainString());
                    // If several rows share one type, all of them are added to the grand total,
                    // but the entry keeps only the last row's amount.
                    notHave = false;
                }
            }
            //不存在该类型的项目
            if (notHave) {
                //项目不存在，则total为0
                temp.put("total", "0");
            }
            // A type with no matching row still gets an entry, with total "0".
            result.add(temp);
        }
        //处理总项目的结果
        result.get(0).put("total", count.stripTrailingZeros().toPlainString());


        // Amounts are plain strings with trailing zeros stripped, e.g. 100.00 becomes "100" and
        // 12.50 becomes "12.5".
        return result;
    }

    /**
     * Same matching and rounding as getCollect, but returns a map from type code to
     * "title：amount", plus the key "all" holding "总计：sum". The full-width colon is the separator
     * that exportDatatoExcel and handleSubTitle split on, so it must stay. This method also
     * mutates the caller's filter.
     */
    public Map<String, String> getCollectByType(QueryFilter<ProjectManagement> queryFilter) {
        // 如果为空，则构建一个queryFilter
        if (null == queryFilter) {
            queryFilter = QueryFilter.build();
        }
        // 清空排序字段，不需要进行整体的排序
        List<FieldSort> sorter = queryFilter.getSorter();
        if (null != sorter && sorter.size() > 0) {
            sorter.clear();
        }
        //设置只查询 parent_id_ 为 root
        queryFilter.addFilter("PARENT_ID_", "root", QueryOP.EQUAL);
        //1.获取项目类型列表
        List<DictModel> pType = sdm.queryDictListItemsByCode("xmgl-xmlx");

        // Same grouped query as getCollect, so both methods see the same per-type totals for the
        // same filter.
        List<Map<String, Object>> projectMoneyGroupByTypeList = pmm.queryProjectMoneyGroupByType(queryFilter);

        //定义返回对象
        Map<String, String> result = new HashMap<>();

        //定义整体范围内的总投资
        BigDecimal count = BigDecimal.ZERO;

        // Every dictionary type gets a key, even if no project has that type.
        for (DictModel ele : pType) {
            String key = ele.getValue();
            String name = ele.getTitle();
            //标识此类型是否存在项目
            boolean notHave = true;
            for (Map<String, Object> projectMoneyMap : projectMoneyGroupByTypeList) {
                Object objTotal = projectMoneyMap.get("total");

                BigDecimal total = BigDecimal.ZERO;
                if ((objTotal instanceof BigDecimal)) {
                    total = (BigDecimal) objTotal;
                } else if (objTotal == null || StringUtils.isBlank(String.valueOf(objTotal))) {
                    total = BigDecimal.ZERO;
                } else {
                    total = new BigDecimal(String.valueOf(objTotal));
                }

                total = total.setScale(2, BigDecimal.ROUND_HALF_UP);
                //和项目里的类型进行对比
                if (key.equalsIgnoreCase(String.valueOf(projectMoneyMap.get("type")))) {
                    //处理总计的项结果
                    count = count.add(total);
                    //项目存在，则total为项目金额
                    result.put(key, ele.getTitle() + "：" + total.stripTrailingZeros().toPlainString());
                    // Example: type "1" titled A with a total of 250.50 is stored as "1" →
                    // "A：250.5".
                    notHave = false;
                }
            }
            //不存在该类型的项目
            if (notHave) {
                //项目不存在，则total为0.00
                result.put(key, ele.getTitle() + "：" + "0.00");
            }
        }
        //处理总项目的结果
        result.put("all","总计：" + count.stripTrailingZeros().toPlainString());

        // Unlike the list in getCollect, this map has no defined key order; callers look values up
        // by type code or by "all".
        return result;
    }

    /**
     * @描述 计算各个类型的金额类型
     */
    private Map<String, String> collectType(List<ProjectLedgerVo> data) {
        // A LinkedHashMap keeps the dictionary order, and "all" is appended last.
        Map<String, String> type = new LinkedHashMap<>();
        List<DictModel> pType = sdm.queryDictListItemsByCode("xmgl-xmlx");
        //初始化
        for (DictModel ele : pType) {
            String key = ele.getValue();
            type.put(key, ele.getTitle() + "：0.00");
        }

        for (ProjectLedgerVo ele : data) {
            // The project type is turned into a string key; it must match a seeded dictionary
            // value, or type.get returns null and the split throws.
            String projectType = ele.getProjectType() + "";
            // Reads the running amount after the colon and adds the project money, with a blank
            // amount counted as 0.00. Example: "A：0.00" plus "12.5" gives 12.50.
            BigDecimal num = new BigDecimal(type.get(projectType).split("：")[1]).add(new BigDecimal(StringUtils.isEmpty(ele.getProjectMoney())?"0.00":ele.getProjectMoney()));
            type.put(projectType, BizUtils.getDicValueByCode(pType,ele.getProjectType()) + "：" + num);
        }
        //计算总金额
        BigDecimal all = new BigDecimal("0");
        for (Map.Entry<String, String> ele : type.entrySet()) {
            // The grand total is recomputed from every per-type entry, so it equals the sum of all
            // project money that was added.
            all = all.add(new BigDecimal(ele.getValue().split("：")[1]));
        }
        // Example: entries holding 12.50 and 3.00 give "总计：15.50".
        type.put("all", "总计：" +all);
        return type;
    }


    /**
     * @param queryFilter
     * @return
     * @描述 分页查询项目并组装台账数据
     */
    @Override
    public Map<String, Object> getDataByPage(QueryFilter<ProjectManagement> queryFilter) {
        //获取招标方式列表
        List<DictModel> bChargeType = sdm.queryDictListItemsByCode("zbfs");
        //决策依据类型
        List<DictModel> dType = sdm.queryDictListItemsByCode("xmlx-jcyj-jcwjlx");
        //项目状态
        List<DictModel> pStatus = sdm.queryDictListItemsByCode("xmgl-xmzt");

        //监理单位
        List<DictModel> jldw = sdm.queryDictListItemsByCode("sgxk-jldw");

        //施工单位
        List<DictModel> sgdw = sdm.queryDictListItemsByCode("sgxk-sgdw");

        //设计单位
        List<DictModel> sjdw = sdm.queryDictListItemsByCode("sgxk-sjdw");

        //勘察单位
        List<DictModel> kcdw = sdm.queryDictListItemsByCode("sgxk-kcdw");

        //查询对应的page数据
        PageList<ProjectManagement> project = pmm.queryAllByPage(queryFilter);
        // A null page result is treated as an empty row list.
        List<ProjectManagement> projectManagementList = (null == project) ? new ArrayList<>() : project.getRows();
        // 定义返回对象的集合
        List<ProjectLedgerVo> data = new ArrayList<>();
        //循环取值构建返回对象
        for (ProjectManagement ele : projectManagementList) {
            // 定义具体返回的对象
            ProjectLedgerVo temp = new ProjectLedgerVo();
            //获取决策依据的类型
            DecisionBasis decisionBasis = dbm.getOne(new QueryWrapper<DecisionBasis>()
                    .eq("PROJECT_ID_", ele.getId())
                    .eq("IS_DELE_", "0")
                    .last("limit 1"));
            // Each project runs separate lookups for decision basis, bidding, contract amount and
            // construction permit, each limited to one non-deleted row, so query count grows with
            // page size. A missing decision basis leaves an empty string.
            temp.setDecisionBasisType(BeanUtils.isEmpty(decisionBasis) ? "" : decisionBasis.getDecisionBasisType());
            //获取招标的招标类型
            BiddingManagement biddingManagement = bmm.getOne(new QueryWrapper<BiddingManagement>()
                    .eq("PROJECT_ID_", ele.getId())
                    .eq("IS_DELE_", "0")
                    .last("limit 1"));
            // The bidding type is stored as its string form and passed with the bidding-method
            // dictionary to convertVo below.
            temp.setBiddingChargeType(BeanUtils.isEmpty(biddingManagement) ? "" : String.valueOf(biddingManagement.getBiddingChargeType()));

            // 获取施工合同金额
            temp.setContractAmount(contractManager.queryConstructionAmount(ele.getId()));

            // convertVo runs after the three lookups above, with the bidding, decision-basis and
            // status dictionaries, and its return value replaces temp. The permit fields below are
            // set afterwards.
            temp = ProjectLedgerVo.convertVo(ele, temp, bChargeType, dType, pStatus);

            //获取开工证的相关信息
            ConstructionPermitNew constructionPermit = constructionPermitNewManager.getOne(
                    new LambdaQueryWrapper<ConstructionPermitNew>().eq(ConstructionPermitNew::getProjectId, ele.getId())
                            .eq(BizModel::getIsDele, "0").last("limit 1")
            );
            // Permit values replace the fields only when they are non-blank; otherwise temp keeps
            // what it already holds.
            if (null != constructionPermit) {
                //建设单位
                if(StringUtils.isNotBlank(constructionPermit.getName())) {
                    temp.setResponsibleUnit(constructionPermit.getName());
                }
                //勘察单位
                if (StringUtils.isNotBlank(constructionPermit.getSurveyUnit())) {
                    // Unit codes from the permit are turned into display labels through the
                    // matching unit dictionary.
                    temp.setGeologicalProspectingUnit(BizUtils.getDicValueByCode(kcdw, constructionPermit.getSurveyUnit()));
                }
                //设计单位
                if (StringUtils.isNotBlank(constructionPermit.getDesignUnit())) {
                    temp.setDesignUnit(BizUtils.getDicValueByCode(sjdw, constructionPermit.getDesignUnit()));
                }
                //监理单位
                if (StringUtils.isNotBlank(constructionPermit.getSupervisorUnit())) {
                    temp.setSupervisorUnit(BizUtils.getDicValueByCode(jldw, constructionPermit.getSupervisorUnit()));
                }
                //施工单位
                if (StringUtils.isNotBlank(constructionPermit.getConstructionUnit())) {
                    temp.setConstructUnit(BizUtils.getDicValueByCode(sgdw, constructionPermit.getConstructionUnit()));
                }
                //项目建设内容
                if (StringUtils.isNotBlank(constructionPermit.getProposedLandArea())) {
                    // The permit's proposed land area is what fills the project content column.
                    temp.setProjectContent(constructionPermit.getProposedLandArea());
                }
                //建设地址
                if(StringUtils.isNotBlank(constructionPermit.getProposedLocation())){
                    temp.setProjectAddress(constructionPermit.getProposedLocation());
                }
            }
            //加入集合生成返回对象
            data.add(temp);
        }
        //构建返回对象 map 以方便处理page相关数据
        Map<String, Object> result = new HashMap<>(4);
        // Paging metadata is copied from the query result so callers can build a pager;
        // exportDatatoExcel reads only "data".
        result.put("data", data);
        result.put("total", project.getTotal());
        result.put("page", project.getPage());
        result.put("pageSize", project.getPageSize());
        return result;
    }

    /**
     * @param queryFilter
     * @param response    不需手动赋值，框架自动赋值
     * @描述 将项目台账数据导出为Excel
     */
    @Override
    public void exportDatatoExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws Exception {
        //取字典项
        List<DictModel> pType = sdm.queryDictListItemsByCode("xmgl-xmlx");

        // The query fields are read before the filter is changed, and the year used in the title
        // comes from them.
        List<QueryField> queryFieldList = queryFilter.getQuerys();
        //不分页，查询全部数据
        queryFilter.getPageBean().setPageSize(-1);

        //解析查询条件中的年份作为表头
        String year = BizUtils.getYearByQueryFields(queryFieldList);

        //规范命名
        String fileName = (StringUtils.isEmpty(year) ? "" : (year + "年"))+"建设项目台账信息";
        // 构建excel文件
        // 创建Excel的工作书册 Workbook, 对应到一个excel文档
        HSSFWorkbook workbook = new HSSFWorkbook();

        // 创建Excel的工作sheet,对应到一个excel文档的tab
        HSSFSheet sheet = workbook.createSheet(fileName);

        // 创建单元格样式；
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        // 创建单元格字体；
        HSSFFont font = workbook.createFont();
        // 设置单元格字体样式；
        font.setFontName("宋体");

        // 设置字体
        cellStyle.setFont(font);

        // Text cells use the "@" format, so values such as serial numbers and dates stay as
        // entered.
        HSSFDataFormat dataFormat = workbook.createDataFormat();
        // 设置以什么形式显示，此处设置为文本
        cellStyle.setDataFormat(dataFormat.getFormat("@"));

        // A separate style holds numeric money cells with two decimals; it is used for the
        // contract-amount and investment columns.
        HSSFCellStyle cellNumStyle = workbook.createCellStyle();
        // 创建单元格字体；
        HSSFFont numFont = workbook.createFont();
        // 设置单元格字体样式；
        numFont.setFontName("宋体");
        // 设置字体
        cellNumStyle.setFont(numFont);
        //获取单元格内保留两位小数的数值类型格式
        cellNumStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("0.00"));

        // 创建要显示的第一行.
        HSSFRow titleRow = sheet.createRow(0);

        // 选中第一个格子并填充数值
        BizUtils.handelCell(workbook, fileName, titleRow.createCell(0), fileName, true);

        /**
         * 处理第二行
         */
        HSSFRow unitRow = sheet.createRow(1);
        // Row 1 has 17 cells, one under each header: the left-aligned organisation label, blanks,
        // and the money unit in the last column.
        for (int i = 0; i < 17; i++) {
            if (i == 0) {
                // 选中第一个格子并填充数值
                HSSFCell cell = unitRow.createCell(i);
                // This cell is merged with column 1 later, so the label spans the first two
                // columns.
                BizUtils.handelCell(workbook, fileName, cell, "填报单位：示例机构");
                //第一个格子单独设置为左对齐
                HSSFCellStyle style = workbook.createCellStyle();
                //设置单元格对齐方式
                style.setAlignment(HorizontalAlignment.LEFT);
                style.setVerticalAlignment(VerticalAlignment.CENTER);
                HSSFFont leftFont = workbook.createFont();
                leftFont.setFontName("宋体");
                //设置字号
                leftFont.setFontHeightInPoints((short) 10);
                style.setFont(leftFont);
                //添加样式
                cell.setCellStyle(style);
            } else if (i != 16) {

                // 其余格子填充空值
                BizUtils.handelCell(workbook, fileName, unitRow.createCell(i), "");
            } else {
                // 最后一个格子填充金额单位
                HSSFCell cell = unitRow.createCell(i);
                // Column 16 is the last of the 17 header columns.
                BizUtils.handelCell(workbook, fileName, cell, "单位：万元");
            }
        }

        //拿到表头的数据
        String[] heads = new String[]{"序号", "项目名称", "项目状态", "项目负责人","决策依据","责任单位",
                "地勘单位","设计单位", "监理单位", "施工单位","施工合同金额", "发包方式",
                "建设地址", "建设规模及内容","总投资", "开工时间", "完工时间"};
        // 处理第三层，表头行数据
        HSSFRow headRow = sheet.createRow(2);
        // The header array has 17 entries, matching the 17-cell loops used for every other row.
        for (int i = 0; i < heads.length; i++) {
            BizUtils.handelCell(workbook, fileName, headRow.createCell(i), heads[i], true);
        }
        // 处理第四行，总计

        //按照项目类型进行排序
        queryFilter.withSorter(new FieldSort("PROJECT_TYPE_", Direction.ASC));

        //拿到对应查询的数据
        List<ProjectLedgerVo> result = (List<ProjectLedgerVo>) getDataByPage(queryFilter).get("data");
        List<ProjectLedgerVo> data = (null == result) ? new ArrayList<>() : result;


        // This must run after getDataByPage, because getCollectByType clears the type sort added
        // just above.
        Map<String, String> type = getCollectByType(queryFilter);

        // Row 3 holds the grand total: the label in column 1 and the sum in the investment column,
        // 14.
        HSSFRow totalRow = sheet.createRow(3);
        for (int i = 0; i < 17; i++) {
            if (i == 1) {
                BizUtils.handelCell(workbook, fileName, totalRow.createCell(i), "总计", true);
            } else if (i == 14) {
                // The amount is the part after the colon, e.g. "总计：15.5" writes the number 15.5.
                BizUtils.handelCell(workbook, fileName, totalRow.createCell(i), Double.valueOf(type.get("all").split("：")[1]), true);
            } else {
                BizUtils.handelCell(workbook, fileName, totalRow.createCell(i), "");
            }
        }

        //当前行号
        int row = 4;

        //处理第一个层级如果不是 1
        int currentType = 0;
        // counter numbers projects within a type and restarts at 1 under each subtitle.
        int counter = 1;
        // Writes subtitle rows for types 1 up to the first project's type minus one, so types
        // without projects still appear. Each one moves the data start row down.
        for (int j = 1; !data.isEmpty() && j < data.get(0).getProjectType(); j++) {

            // 创建当前类型的概览数据,以及后面的数据
            HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);

            handleSubTitle(j, fileName, type, workbook, addRow);
            row++;
        }


        //以实际拿到的数据为准
        for (int i = 0; i < data.size(); i++) {

            // 创建数据行
            HSSFRow listRow = sheet.createRow(row);


            // When the type changes, only a subtitle goes on this row and i-- revisits the same
            // project. After type 1, a project of type 3 first produces subtitle 2 (the gap is
            // larger than one), then subtitle 3 on the next row, and only then the project row.
            if (currentType != data.get(i).getProjectType()) {
                //计算当前的增加小标题（类型有断层时逐个补齐中间类型的标题）
                currentType = currentType > 0 && data.get(i).getProjectType() - currentType > 1 ? currentType + 1 : data.get(i).getProjectType();
                // Uses the same row that was created for this index, so a subtitle takes the row a
                // project would otherwise have taken.
                handleSubTitle(currentType, fileName, type, workbook, listRow);
                //新的层级，归为 1了
                counter = 1;
                //回退下标，在下一行重新处理当前项目
                i--;
            } else {
                //判断中间有没有断层
                if (data.get(i).getProjectType() - currentType > 1) {
                    //补齐中间缺失的类型标题
                    for (int j = currentType++; j < data.get(i).getProjectType(); j =(currentType++)) {
                        //处理中间新增的title
                        // 创建当前类型的概览数据,以及后面的数据
                        HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);
                        handleSubTitle(currentType, fileName, type, workbook, addRow);
                    }
                } else {
                    // 填充项目数据

                    //序号
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(0), String.valueOf(counter));

                    //项目名称
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(1), data.get(i).getProjectName());
                    //项目状态
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(2), data.get(i).getProjectStatus());

                    //项目负责人
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(3), data.get(i).getProjectManager());

                    // 决策依据
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(4), data.get(i).getDecisionBasisType());
                    // 建设/责任单位( 目前只有建设单位 )
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(5), data.get(i).getResponsibleUnit());
                    // 地(勘）质探查单位
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(6), data.get(i).getGeologicalProspectingUnit());

                    //设计单位
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(7), data.get(i).getDesignUnit());

                    //监理单位
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(8), data.get(i).getSupervisorUnit());
                    //施工单位
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(9), data.get(i).getConstructUnit());

                    //施工合同总价
                    HSSFCell contractAmountCell = listRow.createCell(10);
                    contractAmountCell.setCellType(CellType.NUMERIC);
                    // A missing contract amount is written as 0; otherwise the stripped plain
                    // string is parsed to a double.
                    BizUtils.handelCell(workbook, cellNumStyle, font, fileName, contractAmountCell, null == (data.get(i).getContractAmount()) ? 0 : Double.valueOf(data.get(i).getContractAmount().stripTrailingZeros().toPlainString()));

                    //发包方式
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(11), data.get(i).getBiddingChargeType());
                    //建设地址
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(12), data.get(i).getProjectAddress());
                    //规模及建设内容
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(13), data.get(i).getProjectContent());

                    //投资数额
                    HSSFCell projectMoneyCell = listRow.createCell(14);
                    projectMoneyCell.setCellType(CellType.NUMERIC);
                    // A blank investment is passed as null instead of zero, unlike the contract
                    // amount.
                    BizUtils.handelCell(workbook, cellNumStyle, font, fileName, projectMoneyCell, StringUtils.isBlank(data.get(i).getProjectMoney())?null:Double.valueOf(data.get(i).getProjectMoney()));

                    //开工时间
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(15), BizUtils.handleDateFormat(data.get(i).getCommencementTime()));
                    //完工时间
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, listRow.createCell(16), BizUtils.handleDateFormat(data.get(i).getCompletionTime()));
                    // Only project rows advance the counter; subtitle rows leave it unchanged.
                    counter++;
                }
            }
            // row advances for subtitle and project rows alike, so each pass of the loop fills a
            // new row.
            row++;
        }
        // Trailing subtitles start right after the last written row.
        int lastIndex = sheet.getLastRowNum() + 1;
        //补齐剩余类型的标题
        for (int j = currentType++; j < pType.size(); j = (currentType++)) {
            // 创建当前类型的概览数据
            HSSFRow lastRow = sheet.createRow(lastIndex++);
            // Writes subtitles for types currentType+1 through the number of dictionary entries.
            // For example, a last type of 3 with 5 dictionary entries adds rows for 4 and 5, and
            // empty data adds 1 through 5.
            handleSubTitle(currentType, fileName, type, workbook, lastRow);
        }

        //合并单元格
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 16));
        // Row 0 is merged across all 17 columns for the title, and the first two cells of row 1
        // are merged for the organisation label.
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 1));

        //设置单元格的长度(只给定范围没有办法给每一个单元格进行设置)
        sheet.setColumnWidth(1, 6000);
        // Widths are in 1/256 of a character; columns 1 and 5 get 6000, columns 2 to 16 except 5
        // get 4000, and column 0 keeps the default.
        sheet.setColumnWidth(5, 6000);
        for (int i = 2; i < heads.length; i++) {
            //排除5的单元格，即责任单位
            if(i!=5) {
                sheet.setColumnWidth(i, 4000);
            }
        }


        // 将excel文件写入到页面中
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    /**
     * 处理填充子标题
     *
     * @param currentType
     * @param fileName
     * @param type
     * @param workbook
     * @param row
     */
    private void handleSubTitle(int currentType, String fileName, Map<String, String> type, HSSFWorkbook workbook, HSSFRow row) {
        // Fills one subtitle row: the type's numeral in column 0, its title in column 1 and its
        // amount in column 14, read from the "title：amount" value in the map from
        // getCollectByType.
        for (int t = 0; t < 17; t++) {
            String temp = type.get(String.valueOf(currentType));
            // A type code missing from the map returns before any cell is made, leaving the row
            // the caller created empty.
            if (BeanUtils.isEmpty(temp)) return;
            String[] typeData = temp.split("[：]");

            if (t == 0) {
                // Column 0 shows the result of BizUtils.converttoChinaNumber for the type code.
                BizUtils.handelCell(workbook, fileName, row.createCell(t), BizUtils.converttoChinaNumber(currentType));
            } else if (t == 1) {
                BizUtils.handelCell(workbook, fileName, row.createCell(t), typeData[0]);
            } else if (t == 14) {
                // The subtitle amount is written as text, while the total row writes its amount as
                // a number.
                BizUtils.handelCell(workbook, fileName, row.createCell(t), typeData[1]);
            } else {
                BizUtils.handelCell(workbook, fileName, row.createCell(t), "");
            }
        }
    }


}
