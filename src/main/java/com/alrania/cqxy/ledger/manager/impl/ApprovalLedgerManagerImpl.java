/*
 * Builds an approval ledger in which each root-level project gets one row, and each cell
 * summarises the newest approval document of one kind for that project. handleAppro does the
 * per-project work: it reads the records each document manager holds for the project id (excluding
 * IS_DELE_ "0"-filtered deleted rows), uses dictionary labels, and formats each record as "number
 * date" text on an ApprovalLedgerVo. queryByPage wraps those rows with paging totals.
 * exportDataToExcel runs the same query, builds a two-row header whose special-review block widens
 * to the largest special-review count, and inserts a section header row wherever the project type
 * changes. The section logic depends on both callers first adding an ascending PROJECT_TYPE_ sort
 * and the PARENT_ID_ = root filter.
 */
package com.alrania.cqxy.ledger.manager.impl;

import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.completionAcceptance.manager.RecordAcceptanceManager;
import com.alrania.cqxy.completionAcceptance.model.RecordAcceptance;
import com.alrania.cqxy.constructionPermit.manager.ConstructionPermitManager;
import com.alrania.cqxy.constructionPermit.model.ConstructionPermit;
import com.alrania.cqxy.designEstimate.manager.ConstructionDrawingDesignManager;
import com.alrania.cqxy.designEstimate.manager.EstimateManager;
import com.alrania.cqxy.designEstimate.manager.PreliminaryDesignManager;
import com.alrania.cqxy.designEstimate.model.ConstructionDrawingDesign;
import com.alrania.cqxy.designEstimate.model.Estimate;
import com.alrania.cqxy.designEstimate.model.PreliminaryDesign;
import com.alrania.cqxy.feasiblePlan.manager.FeasibilityStudyReplyManager;
import com.alrania.cqxy.feasiblePlan.manager.PlanningEngineeringManager;
import com.alrania.cqxy.feasiblePlan.manager.PlanningSelectionSiteManager;
import com.alrania.cqxy.feasiblePlan.manager.PlanningUseLandManager;
import com.alrania.cqxy.feasiblePlan.model.FeasibilityStudyReply;
import com.alrania.cqxy.feasiblePlan.model.PlanningEngineering;
import com.alrania.cqxy.feasiblePlan.model.PlanningSelectionSite;
import com.alrania.cqxy.feasiblePlan.model.PlanningUseLand;
import com.alrania.cqxy.ledger.manager.ApprovalLedgerManager;
import com.alrania.cqxy.ledger.vo.ApprovalLedgerVo;
import com.alrania.cqxy.projectApproval.manager.ProjectEstablishmentManager;
import com.alrania.cqxy.projectApproval.model.ProjectEstablishment;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 审批台账manager接口实现
 */
@Service
public class ApprovalLedgerManagerImpl implements ApprovalLedgerManager {

    /**
     * Supplies the paged root-project query that feeds both the page view and the export; the
     * other managers are each read once per project inside handleAppro.
     */
    @Autowired
    private ProjectManagementManager projectManager;
    @Autowired
    private ProjectEstablishmentManager establishmentManager;
    @Autowired
    private FeasibilityStudyReplyManager replyManager;
    @Autowired
    private EstimateManager estimateManager;
    @Autowired
    private PlanningSelectionSiteManager siteManager;
    @Autowired
    private PlanningUseLandManager useLandManager;
    @Autowired
    private PlanningEngineeringManager engineeringManager;
    @Autowired
    private PreliminaryDesignManager designManager;
    @Autowired
    private ConstructionDrawingDesignManager drawingManager;
    @Autowired
    ConstructionPermitManager permitManager;
    @Autowired
    private RecordAcceptanceManager recordManager;
    /**
     * Dictionary source for project status ("xmgl-xmzt"), project type ("xmgl-xmlx") and
     * engineering type ("gcgh-lx") labels.
     */
    @Autowired
    private SysDictionaryManager sdm;

    /**
     * Adds the type sort and root filter to the caller's filter object itself, then returns a
     * four-key map: data (formatted ledger rows), total, page and pageSize taken from the
     * PageList.
     */
    @Override
    public Map<String, Object> queryByPage(QueryFilter<ProjectManagement> queryFilter) {
        // Sized for exactly the four keys put below.
        Map<String, Object> result = new HashMap<>(4);
        // 根据项目类型排序
        queryFilter.withSorter(new FieldSort("PROJECT_TYPE_", Direction.ASC));
        // 筛选根节点
        queryFilter.addFilter("PARENT_ID_", "root", QueryOP.EQUAL);
        // Rows arrive ordered by PROJECT_TYPE_ ascending, so rows of the same type are adjacent in
        // the returned data.
        PageList<ProjectManagement> project = projectManager.queryAllByPage(queryFilter);
        // A null row list becomes empty, so data is an empty list while total, page and pageSize
        // are still reported.
        List<ProjectManagement> projectList = null == project.getRows() ? new ArrayList<>() : project.getRows();
        result.put("data", handleAppro(projectList));
        result.put("total", project.getTotal());
        result.put("page", project.getPage());
        result.put("pageSize", project.getPageSize());
        return result;
    }

    /**
     * Turns each project into one ApprovalLedgerVo, in input order. Each project costs twelve
     * manager or dictionary calls, made in sequence: two dictionary reads, two list queries and
     * eight single-row queries. The single-row queries take the newest row by date through "limit
     * 1". Every text field falls back to "" when its record or its number is missing.
     */
    private List<ApprovalLedgerVo> handleAppro(List<ProjectManagement> projectList){
        List<ApprovalLedgerVo> data = new ArrayList<>();
        for (ProjectManagement ele:projectList){
            // The project type is parsed with Integer.valueOf, so a null or non-numeric type
            // string throws NumberFormatException and aborts the whole page or export.
            ApprovalLedgerVo temp = new ApprovalLedgerVo();
            // 查询项目状态字典
            List<DictModel> projectStatus = sdm.queryDictListItemsByCode("xmgl-xmzt");
            // 项目名称
            temp.setProjectName(ele.getProjectName());
            // 当前所处阶段--》项目是否办结
            temp.setCurrentProcedure(BizUtils.getDicValueByCode(projectStatus, ele.getProjectStatus()));
            // 项目类型(设置原始值，为数据表合并区分行)
            temp.setProjectType(Integer.valueOf(ele.getProjectType()));
            // 立项：按照立项时间降序排序，拼接全部文号及时间
            List<ProjectEstablishment> establishments = establishmentManager.list(new QueryWrapper<ProjectEstablishment>()
                    .eq("PROJECT_ID_", ele.getId()).eq("IS_DELE_", "0").orderBy(true,false,"ESTABLISHMENT_DATE_"));
            // Rows come newest first because orderBy's second argument false means descending.
            // Rows without a document number are skipped. For numbers A then B, the result is "A
            // dA、B  dB": the first entry uses one space, later entries two.
            String establishDT = "";
            if (BeanUtils.isNotEmpty(establishments) && establishments.size()>0){
                for (ProjectEstablishment pe:establishments){
                    if (BeanUtils.isNotEmpty(pe.getDocumentNumber())){
                        if (establishDT.isEmpty()){
                            establishDT =  pe.getDocumentNumber() + " " + BizUtils.dateFormatChineseStyle(pe.getEstablishmentDate());
                        }else {
                            establishDT +=  "、" + pe.getDocumentNumber() + "  " + BizUtils.dateFormatChineseStyle(pe.getEstablishmentDate());
                        }
                    }
                }
            }
            // Stays "" when the project has no establishment rows or none of them has a document
            // number.
            temp.setEstablishDT(establishDT);
            // 可研文号、可研批文  根据发文时间排序，获取最新的数据进行匹配
            FeasibilityStudyReply reply = replyManager.getOne(new QueryWrapper<FeasibilityStudyReply>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // Replacing a missing reply with an empty object lets the getters below return null
            // instead of throwing, so the derived fields collapse to "".
            reply = reply==null? new FeasibilityStudyReply():reply;
            // 可研文号、可研批文信息拼接： 可研批文文号、发文时间
            temp.setFeasiblePlanDT(null == reply?"":StringUtils.isBlank(reply.getDocumentNumber())?"":reply.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(reply.getEstablishmentDate()));
            // 建设项目数据获取： 可研批文（“建设规模”总投资为XXX万元（其中建安费用为XXX万元））
            temp.setFeasiblePlanInfo(StringUtils.isBlank(reply.getEstablishmentInvestmentAmount())?"":StringUtils.isBlank(reply.getEstablishmentScale())?
                    "":reply.getEstablishmentScale()+"总投资为"+reply.getEstablishmentInvestmentAmount()+"万元，建安"
                    +(StringUtils.isBlank(reply.getEngineeringCost())?"0":reply.getEngineeringCost())+"万元。");
            // 获取最新的一条概算（发文时间排序）
            Estimate estimate = estimateManager.getOne(new QueryWrapper<Estimate>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // Same empty-object fallback as the reply, so estimateDT and estimateInfo become ""
            // when no estimate exists.
            estimate = null==estimate?new Estimate():estimate;
            // 概算文号、概算批文
            temp.setEstimateDT(StringUtils.isBlank(estimate.getDocumentNumber())?"":estimate.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(estimate.getEstablishmentDate()));
            // 概算总投资--》建安费用
            temp.setEstimateInfo(StringUtils.isBlank(estimate.getTotalEstimate())?"":
                    "总投资为"+estimate.getTotalEstimate()+"万元，建安"+(StringUtils.isBlank(estimate.getEngineeringCost())?"0":estimate.getEngineeringCost())+"万元。");
            // 用地预审文号、用地预审批文 查询规划选址资料信息(可能存在多条用地预审与选址意见,取其中一条)
            PlanningSelectionSite site = siteManager.getOne(new QueryWrapper<PlanningSelectionSite>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0").last("limit 1"));
            // This query has no ordering, so when several site rows exist the database decides
            // which one "limit 1" returns.
            temp.setSiteDT(null == site?"":StringUtils.isBlank(site.getDocumentNumber())?"":site.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(site.getEstablishmentDate()));
            // 用地手续批文
            PlanningUseLand useLand = useLandManager.getOne(new QueryWrapper<PlanningUseLand>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0").orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // The use-land code serves both as the number in useLandDT and, through
            // BizUtils.handleStringFormat, as useLandCode.
            temp.setUseLandDT(null == useLand?"":StringUtils.isBlank(useLand.getCode())?"":useLand.getCode()+"  "+BizUtils.dateFormatChineseStyle(useLand.getEstablishmentDate()));
            // 规划用地许可证
            temp.setUseLandCode(null == useLand?"":
                    BizUtils.handleStringFormat(useLand.getCode()));
            // 初步设计批文 发文文号 发文时间排序,获取最新的一条
            PreliminaryDesign design = designManager.getOne(new QueryWrapper<PreliminaryDesign>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // Empty-object fallback, so preliminaryDesignDT becomes "" when there is no design
            // record.
            design = null==design?new PreliminaryDesign():design;
            temp.setPreliminaryDesignDT(StringUtils.isBlank(design.getDocumentNumber())?"":design.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(design.getEstablishmentDate()));
            // Engineering-type labels used to prefix every non-"1" engineering record in the
            // special-review list.
            List<DictModel> engineeringType = sdm.queryDictListItemsByCode("gcgh-lx");
            // Not ordered, so the list order, and therefore the special-review column order in the
            // export, is whatever the query returns.
            List<PlanningEngineering> planningEngineeringList = engineeringManager.list(new QueryWrapper<PlanningEngineering>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0"));
            // 特殊批文
            List<String> specialReview = new ArrayList<>();
            // Type "1" fills the planning DT and scale fields instead of the special list. If
            // several type-"1" rows exist, the last one in list order overwrites the earlier ones.
            for (PlanningEngineering pe:planningEngineeringList){
                if ("1".equals(pe.getType())){
                    // 规划选址意见书 类型为1 ,直接发文文号+发文时间
                    temp.setPorjectPlanningDT(StringUtils.isBlank(pe.getDocumentNumber())?"":pe.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(pe.getEstablishmentDate()));
                    // 用地预审--> 建设规模
                    temp.setPorjectPlanningScale(StringUtils.isBlank(pe.getConstructionScale())?"":pe.getConstructionScale());
                }else {
                    // Each entry reads "label：number  date", and a null number becomes "" via
                    // defaultString. The size of this list drives the width of the special-review
                    // block in the export.
                    specialReview.add(BizUtils.getDicValueByCode(engineeringType,pe.getType())+"："+StringUtils.defaultString(pe.getDocumentNumber())+"  "+BizUtils.dateFormatChineseStyle(pe.getEstablishmentDate()));
                }
            }
            // 特殊批文
            temp.setSpecialReview(specialReview);
            // 施工图审查备案 发文文号 发文日期
            ConstructionDrawingDesign drawingDesign = drawingManager.getOne(new QueryWrapper<ConstructionDrawingDesign>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // A missing drawing record and a blank document number both give "".
            temp.setConstructionDrawingDT(null==drawingDesign?"":StringUtils.isBlank(drawingDesign.getDocumentNumber())?"":drawingDesign.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(drawingDesign.getEstablishmentDate()));
            // 施工许可批文 批复文号
            ConstructionPermit constructionPermit = permitManager.getOne(new QueryWrapper<ConstructionPermit>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"ESTABLISHMENT_DATE_").last("limit 1"));
            // 施工许可证名称
            temp.setConstructionPermitName(null==constructionPermit?"":
                    BizUtils.handleStringFormat(constructionPermit.getName()));
            // 批复文号 发文时间 获取最新的
            temp.setConstructionPermitDT(null==constructionPermit?"":StringUtils.isBlank(constructionPermit.getCode())?"":constructionPermit.getCode()+"  "+BizUtils.dateFormatChineseStyle(constructionPermit.getEstablishmentDate()));
            // 竣工验收备案批文 阶段性验收需求（暂无）---》按照审批发文时间排序获取最新的
            RecordAcceptance record = recordManager.getOne(new QueryWrapper<RecordAcceptance>()
                    .eq("PROJECT_ID_",ele.getId()).eq("IS_DELE_","0")
                    .orderBy(true,false,"APPROVAL_FILING_AUTHORITY_DATE_").last("limit 1"));
            // Ordered by the approval filing authority date rather than ESTABLISHMENT_DATE_, and
            // that date is also the one printed below.
            record = null == record?new RecordAcceptance():record;
            // 批复文号 时间
            temp.setRecordAcceptanceDT(StringUtils.isBlank(record.getDocumentNumber())?"":record.getDocumentNumber()+"  "+BizUtils.dateFormatChineseStyle(record.getApprovalFilingAuthorityDate()));
            // One VO per project. The list is never null, even for empty input.
            data.add(temp);
        }
        return data;
    }

    /**
     * Writes the .xls in four stages: headers, data and section rows, trailing section rows, and
     * column widths. It then hands the workbook to ExcelUtil, so nothing is sent on the response
     * until the sheet is complete.
     */
    @Override
    public void exportDataToExcel(QueryFilter<ProjectManagement> queryFilter, HttpServletResponse response) throws IOException {

        // Project-type labels. Their count also decides how many trailing section rows are added
        // after the data.
        List<DictModel> pType = sdm.queryDictListItemsByCode("xmgl-xmlx");
        sdm.queryDictListItemsByCode("xmgl-xmzt");
        sdm.queryDictListItemsByCode("gcgh-lx");

        // The year appears in the title only when a COMMENCEMENT_TIME_ (or lowercase) query field
        // exists. That field's value must be non-null, because toString is called on it.
        String year = null;
        List<QueryField> queryFields = queryFilter.getQuerys();
        for (QueryField ele:queryFields){
            if ("COMMENCEMENT_TIME_".equals(ele.getProperty()) || "COMMENCEMENT_TIME_".toLowerCase().equals(ele.getProperty())){
                String value = ele.getValue().toString();
                // Keeps the text before the first "-" with any "[" removed, so a value such as
                // "[abc-def" yields "abc".
                year = value.split("-")[0].replaceAll("\\[", "");
                break;
            }
        }
        // The same string is used as the sheet name, the title cell text, the style lookup key
        // passed to handelCell, and the download name.
        String fileName = "西永微电园公司建设项目审批台账一览表"+ (StringUtils.isEmpty(year)?"":"（"+year+"）");

        // cellStyle with the 宋体 font and wrapped text is shared by all data cells. Header cells go
        // through the handelCell overloads that take no style.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFCellStyle cellStyle = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setFontName("宋体");
        cellStyle.setFont(font);
        cellStyle.setWrapText(true);

        // 创建表格首行
        HSSFRow titleRow = sheet.createRow(0);
        // 合并单元格
        BizUtils.handelCell(workbook, fileName, (titleRow.createCell(0)), fileName, true);

        // 创建头行
        // 标题头
        List<String> heads = new ArrayList<>();
        // Nine top-header labels. The ninth, the special-review label, ends up heading column 8
        // and spans the special block once the padding below is trimmed.
        heads.addAll(Arrays.asList("序号", "项目名称", "立项/核准/备案", "可研",
                " ", "用地预审与选址意见书", "用地手续", "规划用地许可证", "专项审查（轨道、环保、消防、行洪等）"));
        // 子标题头
        List<String> subHeads = new ArrayList<>();
        // Only eight sub-headers here. Columns from 8 onward receive "类别、批复文号及时间" from the
        // special-column loop.
        subHeads.addAll(Arrays.asList(" ", " ", "批复文号及时间", "批复文号及时间", "批复规模、总投资及建安投资（万元）",
                "批复文号及时间", "类型、批文号及时间", "批复文号及时间"));
        // 特殊批文(统计数量-获取最大值/在时间前增加一个类别)
        queryFilter.withSorter(new FieldSort("PROJECT_TYPE_", Direction.ASC));
        // 筛选根节点
        queryFilter.addFilter("PARENT_ID_", "root", QueryOP.EQUAL);
        // Same sort and root filter as queryByPage. The section-row logic below relies on the
        // ascending type order.
        List<ApprovalLedgerVo> result = handleAppro(projectManager.queryAllByPage(queryFilter).getRows());
        List<ApprovalLedgerVo> data = null == result ? new ArrayList<>() : result;
        // 获取特殊批文数量
        int maxSpecialNum = 1;
        // Starts at 1, so the special-review block is at least one column wide even when no
        // project has special reviews.
        for (int i = 0; i < data.size(); i++){
            int target = data.get(i).getSpecialReview().size();
            if (target > maxSpecialNum)
                maxSpecialNum = target;
        }
        // 合并行使用
        int colEnd = 8;
        // After the loop, colEnd = 8 + m, where m is the special column count. This is the first
        // column after the special block.
        for (int i = 0; i<maxSpecialNum;i++){
            heads.add("");
            subHeads.add("类别、批复文号及时间");
            colEnd++;
        }
        // heads had 9 + m entries, and dropping the last leaves 8 + m. Column 8 keeps the special
        // label, columns 9 to colEnd-1 are blank, and the next label lands at colEnd. With the
        // nine added below, heads and subHeads both have colEnd + 9 entries, which matches the
        // title merge ending at colEnd + 8.
        heads.remove(heads.size()-1);
        heads.addAll(Arrays.asList("规划许可", " ", "初步设计", "概算", " ",
                "施工图审查备案", "施工许可", " ", "竣工验收备案"));
        subHeads.addAll(Arrays.asList("批复文号及时间", "批复规模", "批复文号及时间", "批复文号及时间", "批复总投资及建安投资（万元）",
                "批复文号及时间", "施工许可名称", "批复文号及时间", "批复文号及时间"));
        // 创建行头
        HSSFRow headRow = sheet.createRow(1);
        // Row 1 gets one cell per top label. Together with row 2 it forms the header, and the
        // merges below span the blank " " and "" entries: columns 0–1 vertically, and 3–4,
        // colEnd–colEnd+1, colEnd+3–colEnd+4 and colEnd+6–colEnd+7 horizontally.
        for (int i = 0; i < heads.size(); i++) {
            // 居中
            BizUtils.handelCell(workbook, fileName, (headRow.createCell(i)), heads.get(i));
        }

        // 创建列头
        HSSFRow subHeadRow = sheet.createRow(2);
        // Row 2 always has the same cell count as row 1, so every header column is filled before
        // merging.
        for (int i = 0; i < subHeads.size(); i++) {
            // 居中
            BizUtils.handelCell(workbook, fileName, (subHeadRow.createCell(i)), subHeads.get(i));
        }
        // 合并标题头[0行0-(colEnd+8)列合并]
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, colEnd+8));
        // 合并二行，[1-2行第0列合并]
        sheet.addMergedRegion(new CellRangeAddress(1,2,0,0));
        //合并二行,[1-2行第1列合并]
        sheet.addMergedRegion(new CellRangeAddress(1,2,1, 1));
        // 合并[1行的3-4列]
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 3, 4));
        // 合并[1行的8-(colEnd-1)列]
        if (colEnd != 9){
            // Only a special block wider than one column is merged. With m = 1, colEnd is 9 and
            // there is nothing to span. With m = 3, columns 8 to 10 are merged.
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 8, colEnd-1));
        }
        // 合并[1行的colEnd->(colEnd+1)列]
        sheet.addMergedRegion(new CellRangeAddress(1, 1, colEnd, colEnd+1));
        // 合并[1行的colEnd+3->(colEnd+4)列]
        sheet.addMergedRegion(new CellRangeAddress(1, 1, colEnd+3, colEnd+4));
        // 合并[1行的colEnd+6->(colEnd+7)列]
        sheet.addMergedRegion(new CellRangeAddress(1, 1, colEnd+6, colEnd+7));
        // 数据从第3行开始
        int row = 3;
        // Starts one below the first project's type, so the first data iteration sees a change and
        // writes that type's section header. With no data it is 0, which lets the trailing loop
        // emit every type.
        int currentType = data.isEmpty() ? 0 : data.get(0).getProjectType() - 1;
        // 序号计数
        int counter = 1;
        // Writes plain section rows for types below the first project's. For a first type of 3,
        // types 1 and 2 go on rows 3 and 4, and row becomes 5.
        for (int j = 1; !data.isEmpty() && j < data.get(0).getProjectType(); j++) {
            // Rows 0–2 already exist and row tracks the next free index, so getLastRowNum() + 1
            // equals row here.
            HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);
            handleSubTitle(j, fileName, subHeads.size(), pType, workbook, addRow);
            row++;
        }
        // row always points at the next free sheet row. A type change writes header rows and then
        // uses i-- so the same project is written again as a data row on the next iteration.
        for (int i = 0; i < data.size(); i++) {
            HSSFRow listRow = sheet.createRow(row);
            // 需添加旧数据的标题头 为空情况没有改变（需要要往前再保存一项，进入后不进行删除）
            if (currentType != data.get(i).getProjectType()) {
                // oldType keeps the previous type so the gap between it and the new type can be
                // filled with headers.
                int oldType = currentType;
                currentType = data.get(i).getProjectType();
                // 类别间隔大于1类处理
                if (currentType - oldType > 1) {
                    // 创建新标题头前，需要抵消i--的影响
                    for (int j = oldType++; j < currentType; j=oldType++) {
                        // 8至11项不创建
                        if(!(oldType > 7 && oldType < 12)){
                            // 首先创建一个标题行，然后将新增的数量添加至行标题后
                            handleSubTitleOther(oldType, fileName, subHeads.size(), pType, workbook, listRow);
                            // 若标题行刚好与当前数量相等，不需要重新创建
                            if (oldType != currentType){
                                // For a jump from type 3 to 6, headers 4 and 5 each get their own
                                // row. Header 6 stays on the current row, and the row++ at the
                                // bottom of the loop moves the re-processed project below it.
                                // Types 8 to 11 get no header in a gap.
                                row++;
                                listRow = sheet.createRow(row);
                            }
                        }
                    }
                }else {
                    // Adjacent types, such as 3 to 4, need only the new type's header on the
                    // current row.
                    handleSubTitleOther(currentType, fileName, subHeads.size(), pType, workbook, listRow);
                }
                // 序号重置
                counter = 1;
                // 需要进行标题行创建，回滚一项
                i--;
            } else {
                if (data.get(i).getProjectType() - currentType > 1) {
                    for (int j = currentType++; j < data.get(i).getProjectType(); j=currentType++) {
                        // 首先创建一个标题行，然后将新增的数量添加至行标题后
                        HSSFRow addRow = sheet.createRow(sheet.getLastRowNum() + 1);
                        handleSubTitleOther(currentType, fileName, subHeads.size(), pType, workbook, addRow);
                    }
                }else {
                    // 数据处理--去除null
                    data.get(i).replace();
                    // 序号
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(0)), String.valueOf(counter));
                    // 项目名称
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(1)), data.get(i).getProjectName());
                    // 立项批文信息
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(2)), data.get(i).getEstablishDT());
                    // 可研批文信息
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(3)), data.get(i).getFeasiblePlanDT());
                    // 建设项目数据获取： 可研批文（“建设规模”总投资为XXX万元（其中建安费用为XXX万元））
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(4)), data.get(i).getFeasiblePlanInfo());
                    // 场址规划意见书
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(5)), data.get(i).getSiteDT());
                    // 用地手续
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(6)), data.get(i).getUseLandDT());
                    // 规划用地许可证(文号)
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(7)), data.get(i).getUseLandCode());
                    // 特殊批文(类型+文号+时间)
                    List<String> specialReview = null==data.get(i).getSpecialReview()?new ArrayList<>():data.get(i).getSpecialReview();
                    // Special reviews start at column 8, and exactly m cells are written. Missing
                    // entries are padded with "", so the later columns always begin at colEnd and
                    // line up under their headers.
                    int currCell = 8;
                    for(int t = 0; t<maxSpecialNum; t++){
                        if(t < specialReview.size()){
                            BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell)), specialReview.get(t));
                        }else {
                            BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell)), "");
                        }
                        currCell +=1;
                    }
                    // 规划选址意见书
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell)), data.get(i).getPorjectPlanningDT());
                    // 规划选址意见书-建设规模
                    BizUtils.handelCell(workbook, cellStyle, fileName, (listRow.createCell(currCell+1)), data.get(i).getPorjectPlanningScale());
                    // 初步设计
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+2)), data.get(i).getPreliminaryDesignDT());
                    // 概算
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+3)), data.get(i).getEstimateDT());
                    // 概算信息
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+4)), data.get(i).getEstimateInfo());
                    // 施工图审查备案
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+5)), data.get(i).getConstructionDrawingDT());
                    // 施工许可证名称
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+6)), data.get(i).getConstructionPermitName());
                    // 施工许可批文
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+7)), data.get(i).getConstructionPermitDT());
                    // 竣工验收备案
                    BizUtils.handelCell(workbook, cellStyle, font, fileName, (listRow.createCell(currCell+8)), data.get(i).getRecordAcceptanceDT());
                    // 序号递增
                    counter++;
                }
            }
            // Advances past either the header row or the data row written in this iteration.
            row++;
        }

        // 最后数据处理
        int lastIndex = sheet.getLastRowNum() + 1;
        // Adds section rows for each type above the last one written, up to pType.size(). With a
        // last type of 3 and five dictionary items, types 4 and 5 are added. With no data, types 1
        // to pType.size() are written from row 3.
        for (int i = currentType++; i < pType.size(); i = currentType++) {
            HSSFRow lastRow = sheet.createRow(lastIndex++);
            // 类型8使用12对应的类别
            if (currentType == 8){
                // Type 8 is written through code 12, so the row shows the number 8 with the
                // dictionary label of code 12.
                handleSubTitleOther(12, fileName, subHeads.size(), pType, workbook, lastRow);
            }else {
                handleSubTitleOther(currentType, fileName, subHeads.size(), pType, workbook, lastRow);
            }
        }


        // 设置列宽
        sheet.setColumnWidth(0, 2000);
        // Widths are in 1/256 of a character: 2000, 6000 and 8000 give about 7.8, 23.4 and 31.3
        // characters.
        sheet.setColumnWidth(1, 6000);
        sheet.setColumnWidth(2, 8000);
        // Every column from 3 to the last one gets 4000, about 15.6 characters. The loop covers
        // all colEnd + 9 columns because subHeads has that length.
        for (int i = 3; i < subHeads.size(); i++) {
            sheet.setColumnWidth(i, 4000);
        }

        // The workbook is sent only at this point, under the same fileName used for the sheet and
        // title.
        ExcelUtil.downloadExcel(workbook, fileName, response);

    }

    /**
     * 处理标题头
     */
    private void handleSubTitle(int currentType, String fileName, int length, List<DictModel> dic, HSSFWorkbook workbook, HSSFRow row) {
        // Section row used only for types below the first project. Column 0 is the numbered type
        // and column 1 its dictionary label. The remaining length - 2 cells are blank so the row
        // spans the full header width.
        for (int t = 0; t < length; t++) {
            if (t == 0) {
                // 获取中文编号
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), BizUtils.converttoChinaNumber(currentType));
            } else if (t == 1) {
                // 获取类别
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), BizUtils.getDicValueByCode(dic, currentType));
            } else {
                // 用空值占据，方便后续合并
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), "");
            }
        }

    }

    /**
     * 处理新创建的标题头
     */
    private void handleSubTitleOther(int currentType, String fileName, int length, List<DictModel> dic, HSSFWorkbook workbook, HSSFRow row) {
        // Same layout as handleSubTitle, except that code 12 is numbered 8 while its label is
        // still looked up with code 12. This pairs with the trailing loop, which passes 12 for
        // type 8.
        for (int t = 0; t < length; t++) {
            if (t == 0) {
                // 获取中文编号
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), BizUtils.converttoChinaNumber((currentType==12)?8:currentType));
            } else if (t == 1) {
                // 获取类别
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), BizUtils.getDicValueByCode(dic, currentType));
            } else {
                // 用空值占据，方便后续合并
                BizUtils.handelCell(workbook, fileName, (row.createCell(t)), "");
            }
        }

    }

}
