/*
 * Manages contract records together with their sub-items, attachments and global search entries,
 * on top of the generic base manager for the contract DAO. Saving, updating and Excel import write
 * the contract first. They then stamp its id onto items and attachments and rebuild one search
 * entry per contract through handleRetrieval; attachments are replaced wholesale by deleting every
 * row of the contract before inserting the new list. Deletion is logical, flipping IS_DELE_ from 0
 * to 1 on contracts and items and removing their search entries. Paged queries narrow results for
 * restricted users by contract receiver and assemble view objects with project, live items and
 * attachments, while further methods export to Excel, total investment per contract category,
 * convert built amounts from yuan to ten-thousand yuan and zip contract attachments for download.
 */
package com.alrania.cqxy.contract.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.hutool.core.date.LocalDateTimeUtil;

import com.alrania.base.context.BaseContext;
import com.alrania.base.feign.SystemConfigFeignService;
import com.alrania.base.feign.UCFeignService;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.FieldRelation;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.FileUtil;
import com.alrania.base.util.HttpUtil;
import com.alrania.cqxy.contract.dao.ContractDao;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.manager.ItemManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.contract.model.Item;
import com.alrania.cqxy.contract.vo.ContractVo;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.projectManagement.manager.ProjectManagementManager;
import com.alrania.cqxy.projectManagement.model.ProjectManagement;
import com.alrania.cqxy.search.enums.FunctionEnum;
import com.alrania.cqxy.search.manager.GlobalRetrievalManager;
import com.alrania.cqxy.search.model.GlobalRetrieval;
import com.alrania.cqxy.statistics.vo.StatisticsVo;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.cqxy.utils.ZipUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.alrania.uc.api.model.IUser;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ContractManagerImpl extends BaseManagerImpl<ContractDao, Contract> implements ContractManager {

    /**
     * Sub-items point to their contract through CONTRACT_ID_ and carry their own IS_DELE_ flag,
     * which every read below filters on.
     */
    @Autowired
    private ItemManager itemManager;
    @Autowired
    private ProjectManagementManager ppm;
    @Autowired
    private AccessoryManager am;
    @Autowired
    private SystemConfigFeignService scfs;
    @Autowired
    private SysDictionaryManager sdm;
    @Autowired
    private GlobalRetrievalManager grm;
    @Autowired
    private BaseContext baseContext;
    /**
     * Same type as the am field; only downloadBatch reads through this one.
     */
    @Autowired
    private AccessoryManager accessoryManager;
    /**
     * Used only by queryAllByPage, to read the current user's type and role codes from the user
     * center.
     */
    @Resource
    private UCFeignService ucFeignService;

    /**
     * 创建合同
     *
     * @param vo vo
     * @return boolean
     */
    @Override
    public boolean saveContract(ContractVo vo) {
        Contract contractData = vo.getContract();
        // A missing projectId or type stops the save with an IllegalArgumentException from Assert
        // before anything is written.
        Assert.notNull(contractData.getProjectId(), "项目ID不能为空");
        Assert.notNull(contractData.getType(), "合同类别不能为空");
        String contractInvolved = contractData.getContractInvolved();
        // When no involved-project text is given, the name of the contract's project is copied in.
        contractData.setContractInvolved(StringUtils.isEmpty(contractInvolved) ? ppm.get(contractData.getProjectId()).getProjectName() : contractInvolved);
        String firstParty = contractData.getFirstParty();
        // Uses isEmpty, so a whitespace-only first party is kept here, while importExcelData uses
        // isBlank and would replace it with the same default party name.
        contractData.setFirstParty(StringUtils.isEmpty(firstParty) ? "示例城建集团" : firstParty);
        // The next serial for alias htwybh is fetched and the literal 施工合同 in it is replaced by
        // the contract's type label, so the caller must set typeValue; a null label makes
        // String.replace throw a NullPointerException.
        String uniqueNumber = scfs.getNextIdByAlias("htwybh").replace("施工合同", contractData.getTypeValue());
        // Keeps only the text between the second-to-last and the last double quote of the returned
        // value: for a value shaped like {"id":"HT-7"} the two quotes around HT-7 are found and
        // HT-7 becomes the unique number. With no quote at all the call becomes substring(0, -1)
        // and throws.
        contractData.setUniqueNumber(uniqueNumber.substring(StringUtils.lastOrdinalIndexOf(uniqueNumber,"\"",2) + 1,uniqueNumber.lastIndexOf("\"")));
        // contractData is the same object as vo.getContract(), so the id that save fills in is
        // what the item and attachment loops read back.
        boolean contract = save(contractData);
        // 合同子项处理
        List<Item> items = null == vo.getContractItem() ? new ArrayList<>() : vo.getContractItem();
        // New items are marked as not deleted so that the IS_DELE_ = 0 filters in the read methods
        // find them.
        for (Item ele : items) {
            ele.setContractId(vo.getContract().getId());
            ele.setIsDele("0");
        }
        // True when there are no items or when the batch save succeeds; false only if a non-empty
        // batch fails.
        boolean item = items.size() != 0 && !itemManager.saveOrUpdateBatch(items) ? false : true;
        // 更新项目状态
        ppm.updateStatusById(contractData.getProjectId(), Integer.valueOf(ProjectStatusEnum.nine.getCode()));
        // 处理全局检索信息
        handleRetrieval(new GlobalRetrieval(),vo.getContract());
        // Because && short-circuits, attachments are processed only when both the contract save
        // and the item save returned true.
        return contract && item && handleAccessory(vo);
    }

    /**
     * 更新合同
     *
     * @param vo vo
     * @return boolean
     */
    @Override
    public boolean updateContract(ContractVo vo) {
        // Updates by primary key, so the incoming contract must carry its id.
        boolean contract = updateById(vo.getContract());
        boolean item = false;
        // An empty or absent item list leaves stored items untouched and counts as success; items
        // left out of a non-empty list are not removed either, since only saveOrUpdateBatch runs.
        if(null == vo.getContractItem() || vo.getContractItem().size() == 0){
            item = true;
        }else {
            // Only the contract id is stamped here; unlike saveContract, IS_DELE_ keeps whatever
            // value the caller sent.
            vo.getContractItem().forEach(ele -> ele.setContractId(vo.getContract().getId()));
            item = itemManager.saveOrUpdateBatch(vo.getContractItem());
        }
        // The existing search entry is reused when found, so saveOrUpdate updates it instead of
        // adding a second entry for the same contract.
        GlobalRetrieval globalRetrieval = grm.getByBizId(vo.getContract().getId());
        handleRetrieval(BeanUtils.isEmpty(globalRetrieval) ? new GlobalRetrieval() : globalRetrieval,vo.getContract());
        // As in saveContract, attachments are handled only when the contract and item updates both
        // succeeded.
        return contract && item && handleAccessory(vo);
    }

    // 处理全局检索信息
    private void handleRetrieval(GlobalRetrieval globalRetrieval,Contract entity){
        // The project must exist, as its name and manager are read straight from the returned
        // object.
        ProjectManagement projectManagement = ppm.getById(entity.getProjectId());
        globalRetrieval.setProjectId(entity.getProjectId());
        globalRetrieval.setProjectName(projectManagement.getProjectName());
        globalRetrieval.setPersonCharge(projectManagement.getProjectManager());
        // Archive type 1 is the same value removeContractByIds passes to grm.remove, which ties
        // these entries to contracts.
        globalRetrieval.setArchivesType(1);
        globalRetrieval.setBizDataId(entity.getId());
        globalRetrieval.setFunctionCode(FunctionEnum.forteen.getCode());
        globalRetrieval.setFunctionName(FunctionEnum.forteen.getName());
        globalRetrieval.setBizTableName(FunctionEnum.forteen.getTableName());
        globalRetrieval.setDetailsRoteUrl(FunctionEnum.forteen.getTableRoteUrl());
        globalRetrieval.setTableRoteUrl(FunctionEnum.forteen.getTableRoteUrl());
        globalRetrieval.setTableApiUrl(FunctionEnum.forteen.getTableApiUrl());
        globalRetrieval.setDetailsApiUrl(FunctionEnum.forteen.getDetailsApiUrl());
        globalRetrieval.setFunctionPath(FunctionEnum.forteen.getFunctionPath());
        globalRetrieval.setDocumentNumber(entity.getContractNumber());
        globalRetrieval.setName(entity.getName());
        // Joins the searchable fields with underscores; a null field is written as the text null
        // by Java string concatenation.
        globalRetrieval.setSearchTitle(entity.getName()+"_"+entity.getContractNumber()+ "_"
                + entity.getDecisionDocuments() + "_" + entity.getContractInvolved()
                + "_" + entity.getFirstParty()+"_" +entity.getSecondParty()+"_" +entity.getThirdParty()
                +"_" + entity.getUniqueNumber()+"_" + entity.getContractExceptionLog()+"_" +entity.getContractSchedule()
                +"_" + entity.getTreatyContents()+"_" +entity.getContractKeeper()+"_" +entity.getContractStorage()
                +"_" + entity.getContractReceiver()+"_" +entity.getEstablishmentRemarks());
        // Inserts a fresh entry or updates the one passed in from updateContract.
        grm.saveOrUpdate(globalRetrieval);
    }

    // 附件处理
    private boolean handleAccessory(ContractVo vo){
        List<Accessory> accessoryInfo = vo.getAccessoryInfo();
        // A null attachment list is treated as empty.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(vo.getContract().getId());
            ele.setProjectId(vo.getContract().getProjectId());
            ele.setDirectory(ProjectStatusEnum.nine.getCode());
            ele.setGroup("Contract");
            ele.setNode(ProjectStatusEnum.nine.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
        }
        // Deletes every existing attachment of the contract before saving the new list, so an
        // empty or null list clears all attachments and callers must always send the full set.
        am.removeBySourceId(vo.getContract().getId());
        // With nothing to save the result is true; otherwise it is the outcome of the batch
        // insert.
        return accessoryList.size() == 0 || am.saveBatch(accessoryList);
    }

    /**
     * 删除合同
     *
     * @param ids ids
     * @return boolean
     */
    @Override
    public boolean removeContractByIds(List<String> ids) {
        boolean item = true;
        boolean contract = true;
        for (String ele : ids) {
            UpdateWrapper<Item> itemWrapper = new UpdateWrapper<>();
            // Only rows still at 0 are flipped, so a contract that is already deleted matches
            // nothing.
            itemWrapper.set("IS_DELE_", "1").eq("CONTRACT_ID_", ele).eq("IS_DELE_", "0");
            // Reads the contract's items in any deletion state; when this list is empty the item
            // update result is not checked.
            List<Item> itemList = itemManager.getBaseMapper().selectList(new QueryWrapper<Item>().eq("CONTRACT_ID_", ele));
            // With items present, a failed update turns the flag false and &= keeps it false for
            // the rest of the loop, though every id is still processed.
            item &= itemList.size() != 0 && !itemManager.update(itemWrapper) ? false : true;
            UpdateWrapper<Contract> contractWrapper = new UpdateWrapper<>();
            contractWrapper.set("IS_DELE_", "1").eq("ID_", ele).eq("IS_DELE_", "0");
            // The contract's own logical delete result is accumulated the same way.
            contract &= update(contractWrapper);
        }
        // 全局检索逻辑删除
        for(String ele : ids){
            // Search entries are removed for every id regardless of the outcomes above.
            grm.remove(1,ele);
        }
        return item && contract;
    }

    /**
     * 根据项目ID分页查询合同
     *
     * @param queryFilter queryFilter
     * @return PageList<ContractVo>
     */
    @Override
    public PageList<ContractVo> queryAllByPage(QueryFilter<Contract> queryFilter) {
        // BizUtils prepares the filter with the aliases bc and pm; the receiver filters added
        // below also use the bc alias.
        BizUtils.handleFilter(queryFilter,"bc","pm");
        // With no current user no visibility restriction is added.
        IUser user = ContextUtil.getCurrentUser();
		if(user != null) {
			boolean disableAll = false;
			Integer userType = user.getUserType();
			String userId = user.getUserId();
			// 以用户中心返回的用户类型为准
			CommonResult<JsonNode> userNode = ucFeignService.getUserById(userId);
			if(userNode.getState()) {
				JsonNode userJsonNode = userNode.getValue();
				if(null != userJsonNode) {
					userType = userJsonNode.get("userType").asInt();
				}
			}
			// Types 0 and 1, and an unknown null type, skip the role check and see every contract.
			if(userType != null && userType != 0 && userType != 1) {//内置账号不进行过滤
				Set<String> set = new HashSet<>();
				List<ObjectNode> list = ucFeignService.getRoleListByAccount(user.getAccount());
				if(BeanUtils.isNotEmpty(list)) {
					for(ObjectNode n : list) {
						set.add(n.get("code").asText());
					}
				}
				// Holding any one of sysRole, bld, xmjl or htgly keeps the full view; for example
				// a type 2 user with only bld sees everything, while one with none of these codes
				// is restricted.
				if(!(set.contains("sysRole") || set.contains("bld") || set.contains("xmjl") || set.contains("htgly"))) {
					disableAll = true;
				}
			}
			// The three filters share the group contractReceiver: receiver LIKE the full name, OR
			// null, OR empty, so restricted users see contracts received by them or with no
			// receiver at all.
			if(disableAll) {//非管理员进行过滤
				String contractReceiver = user.getFullname();
				queryFilter.addFilter("bc.contract_receiver_",contractReceiver, QueryOP.LIKE, FieldRelation.AND, "contractReceiver");
				queryFilter.addFilter("bc.contract_receiver_",contractReceiver, QueryOP.IS_NULL, FieldRelation.OR, "contractReceiver");
				queryFilter.addFilter("bc.contract_receiver_","", QueryOP.EQUAL, FieldRelation.OR, "contractReceiver");
			}
		}

        // Unlike the export, this query uses the page settings carried by the filter.
        IPage<Contract> contract = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter,currentModelClass()));
        List<Contract> contractList = null == contract.getRecords() ? new ArrayList<>() : contract.getRecords();
        List<ContractVo> voList = new ArrayList<>();
        // Each record costs three more lookups: its live items, its attachments and its project.
        for(Contract ele : contractList){
            QueryWrapper<Item> itemWrapper = new QueryWrapper<>();
            itemWrapper.eq("CONTRACT_ID_",ele.getId()).eq("IS_DELE_","0");
            List<Item> items = itemManager.getBaseMapper().selectList(itemWrapper);
            List<Accessory> accessoryInfo = am.getAccessoryBySourceId(ele.getId());
            ProjectManagement projectManagement = ppm.getById(ele.getProjectId());
            voList.add(new ContractVo(projectManagement,ele,items,accessoryInfo));
        }
        // Rebuilds the page with the original current, size, total and page count, swapping only
        // the records for view objects.
        IPage<ContractVo> result = new Page<>(contract.getCurrent(),contract.getSize(),contract.getTotal());
        result.setPages(contract.getPages());
        result.setRecords(voList);
        return new PageList<>(result);
    }

    @Override
    public PageList<Contract> queryContractByPage(QueryFilter<Contract> queryFilter) {
        // Same filter preparation and query as queryAllByPage, but with no receiver restriction
        // and no view-object assembly.
        BizUtils.handleFilter(queryFilter,"bc","pm");
        IPage<Contract> contract = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter,currentModelClass()));
        return new PageList<>(contract);
    }

    /**
     * 根据ID 获取合同实体
     *
     * @param id id
     * @return ContractVo
     */
    @Override
    public ContractVo getVoById(String id) {
        QueryWrapper<Contract> contractWrapper = new QueryWrapper<>();
        // Logically deleted contracts return null exactly like missing ones.
        contractWrapper.eq("ID_",id).eq("IS_DELE_","0");
        Contract contract =  baseMapper.selectOne(contractWrapper);
        if(BeanUtils.isEmpty(contract)){
            return null;
        }
        QueryWrapper<Item> itemWrapper = new QueryWrapper<>();
        itemWrapper.eq("CONTRACT_ID_",id).eq("IS_DELE_","0");
        List<Item> items = itemManager.getBaseMapper().selectList(itemWrapper);
        List<Accessory> accessoryInfo = am.getAccessoryBySourceId(id);
        ProjectManagement projectManagement = ppm.getById(contract.getProjectId());
        return new ContractVo(projectManagement,contract,items,accessoryInfo);
    }

    /**
     * 批量导入
     *
     * @param file 文件流
     * @param projectId 项目ID
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file,String projectId) {
        Assert.notNull(projectId,"项目ID不能为空");
        // Both dictionaries are loaded once and used to turn each row's labels into stored codes.
        List<DictModel> secondLevelType = sdm.queryDictListItemsByCode("htgl-jsfs");
        List<DictModel> contractTypeDic = sdm.queryDictListItemsByCode("htgZ-htLb");

        try (InputStream inputStream = file.getInputStream()) {
            // 转换 excel 数据
            List<Contract> data = ExcelImportUtil.importExcel(inputStream, Contract.class,new ImportParams());
            // 删除 excel 空数据
            data = removeNullData(data);
            // 保存 excel 数据
            for(Contract ele : data){
                ele.setProjectId(projectId);
                ele.setFirstParty(StringUtils.isBlank(ele.getFirstParty()) ? "示例城建集团" : ele.getFirstParty());
                // The sheet holds the type label: its dictionary code goes into type and the label
                // into typeValue, which the serial replacement below then uses.
                String type = BizUtils.getDicCodeByValue(contractTypeDic,ele.getType());
                ele.setTypeValue(ele.getType());
                ele.setType(type);
                String uniqueNumber = scfs.getNextIdByAlias("htwybh").replace("施工合同", ele.getTypeValue());
                ele.setUniqueNumber(uniqueNumber.substring(StringUtils.lastOrdinalIndexOf(uniqueNumber,"\"",2) + 1,uniqueNumber.lastIndexOf("\"")));
                // The payment type label is turned into its code, the reverse of what
                // exportDatatoExcel does.
                ele.setSecondLevelType(BizUtils.getDicCodeByValue(secondLevelType,ele.getSecondLevelType()));
                // Rows are saved one by one, each with its own search entry; because of
                // @Transactional(rollbackFor = Exception.class), a failure on any row rolls back
                // all rows saved so far.
                save(ele);
                // 处理全局检索信息
                handleRetrieval(new GlobalRetrieval(),ele);
            }

        } catch (Exception e) {
            // Every failure, including a bad stream or a parse error, is rethrown as a
            // RuntimeException carrying the cause, which also triggers the rollback.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

    // 删除excel导入对象集合中的空数据
    private List<Contract> removeNullData(List<Contract> data){
        List<Contract> result = new ArrayList<>();
        data.forEach(e -> {
            // Keeps rows with a non-empty name, so trailing blank sheet rows are not saved as
            // contracts.
            if(StringUtils.isNotEmpty(e.getName())){
                result.add(e);
            }
        });
        return result;
    }

    /***
     * 根据条件导出数据
     * @param queryFilter 查询条件
     * @param response 响应
     * */
    @Override
    public void exportDatatoExcel(QueryFilter<Contract> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "合同信息-导出结果";
		// Dictionaries used to turn stored codes back into display labels for the sheet.
		List<DictModel> payType = sdm.queryDictListItemsByCode("htgl-jsfs");
		List<DictModel> biddingChargeType = sdm.queryDictListItemsByCode("zbfs");
        List<DictModel> contractPType = sdm.queryDictListItemsByCode("htgl-htfl");
        BizUtils.handleFilter(queryFilter,"bc","pm");
        // A fixed PageBean(0, -1, false) replaces the filter's own, so the caller's paging
        // settings are not applied to the export.
        List<Contract> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result is reported as an exception instead of producing an empty workbook.
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        // Codes are replaced by labels and type by its label only on these in-memory entities;
        // nothing is written back.
        for(Contract ele : data){
            ele.setSecondLevelType(BizUtils.getDicValueByCode(payType,ele.getSecondLevelType()));
            ele.setBiddingChargeType(BizUtils.getDicValueByCode(biddingChargeType,ele.getBiddingChargeType()));
			ele.setMold(BizUtils.getDicValueByCode(contractPType,ele.getMold()));
            ele.setType(ele.getTypeValue());
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The suffix is appended after the export params are built, so they receive the bare name.
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, Contract.class, data);
        ExcelUtil.downloadExcel(workbook,fileName, response);
    }

    /***
     * 通过项目ID更新所有合同中的项目ID
     *
     * @param oldProjectIds 原始的项目ID
     * @param newProjectId 要变更的新的项目ID
     * */
    @Override
    public void updateProjectIdByProiectId(String oldProjectIds,String newProjectId) {
        // oldProjectIds is a comma-separated list, for example "p1,p2" matches either id; the new
        // value is set only when newProjectId is not blank.
        UpdateWrapper<Contract> wrapper = new UpdateWrapper<Contract>().set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }

    /**
	 * 按合同分类统计投资
     */
	@Override
	public List<Map<String,Object>> queryInvestment(StatisticsVo statisticsVo) {
		// Each row is a map whose type key is matched against the contract category dictionary
		// below.
		List<Map<String,Object>> list = baseMapper.queryInvestment(statisticsVo);
		List<DictModel> contractPType = sdm.queryDictListItemsByCode("htgl-htfl");
		// 将合同分类字典没有的项补齐，统计时无数据以0 替代
		if(null != list) {
			for(DictModel dic : contractPType) {
				String name = dic.getName();
				String value = dic.getValue();
				boolean isExistence =true;
				for(Map<String,Object> map : list) {
					// A missing type compares as an empty string.
					String type = map.get("type") == null ? "" : String.valueOf(map.get("type"));
					// Matching ignores case; the first matching row gets the dictionary name as
					// typeName.
					if(type.equalsIgnoreCase(value)) {
						map.put("typeName", name);
						isExistence = false;
						break;
					}
				}
				// Example: with categories A, B and C and query rows only for A, rows for B and C
				// are appended in dictionary order with total 0, so every category appears.
				if(isExistence) {
					Map<String, Object> map = new HashMap<>();
					map.put("type", value);
					map.put("typeName", name);
					map.put("total", 0);
					list.add(map);
				}
			}
		}
		return list;
	}

	/**
	 * 根据项目ID 查询上报界面累计发包工程造价金额
	 *
	 * 金额单位：元
	 * 返回值单位：万元
	 *
	 * @param projectId 项目ID
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal queryConstructionAmount(String projectId) {
		BigDecimal constructionAmount = baseMapper.queryConstructionAmount(projectId);
		// 金额单位：元
		BigDecimal constructionAmountResult = BigDecimal.ZERO;
		// Null, zero or negative sums give 0; otherwise yuan are divided by 10000 and rounded
		// half-up to whole units, for example 125000 gives 12.5, which rounds to 13, and 124999
		// gives 12.
		if(null != constructionAmount && constructionAmount.compareTo(BigDecimal.ZERO) > 0) {
			// 返回值单位：万元
			constructionAmountResult = constructionAmount.divide(new BigDecimal("10000"),0,BigDecimal.ROUND_HALF_UP);
		}
		return constructionAmountResult;
	}
    /**
     * 根据项目ID 查询上报界面累计发包工程造价金额 带小数点后两位
     *
     * 金额单位：元
     * 返回值单位：万元
     *
     * @param projectId 项目ID
     * @return BigDecimal
     */
    @Override
    public BigDecimal queryConstructionAmount2(String projectId) {
        BigDecimal constructionAmount = baseMapper.queryConstructionAmount(projectId);
        // 金额单位：元
        BigDecimal constructionAmountResult = BigDecimal.ZERO;
        // Same conversion kept to two decimals, for example 1234567 yuan gives 123.4567, which
        // rounds to 123.46.
        if(null != constructionAmount && constructionAmount.compareTo(BigDecimal.ZERO) > 0) {
            // 返回值单位：万元
            constructionAmountResult = constructionAmount.divide(new BigDecimal("10000"),2,BigDecimal.ROUND_HALF_UP);
        }
        return constructionAmountResult;
    }
    /**
     * 按条件批量下载合同附件
     *
     * @param projectId 项目id
     * @param contractIds 合同ids
     * @param response HttpServletResponse
     */
    @Override
    public void downloadBatch(String projectId, List<String> contractIds, HttpServletResponse response) {
        // Fails with an IllegalArgumentException when no project id is given.
        Assert.notNull(projectId, "项目ID不能为空");

        // The project supplies the zip name, so it must exist for the id.
        ProjectManagement project = ppm.getById(projectId);
        List<Accessory> accessoryList = Lists.newArrayList();
        // Given ids limit the download to those contracts' attachments; otherwise every attachment
        // of the project is taken, in both cases only live rows of the group Contract that
        // handleAccessory assigns.
        if(BeanUtils.isNotEmpty(contractIds)) {
            accessoryList = accessoryManager.list(new QueryWrapper<Accessory>()
                    .in("SOURCE_ID_", contractIds)
                    .eq("IS_DELE_", "0")
                    .eq("GROUP_", "Contract"));
        }else {
            accessoryList = accessoryManager.list(new QueryWrapper<Accessory>()
                    .eq("PROJECT_ID_", projectId)
                    .eq("IS_DELE_", "0")
                    .eq("GROUP_", "Contract"));
        }

        // 将查询到的文件下载到临时目录
        String zipName = "【" + project.getProjectName() + "】合同批量下载";
        // The folder sits under the temporary directory with slashes turned into the platform
        // separator; calls for the same project name use the same folder.
        String fileTemp = (FileUtil.getIoTmpdir() + "attachFiles/tempZip/" + zipName).replace("/", File.separator);
        File folder = new File(fileTemp);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        try {
            for(Accessory accessory : accessoryList) {
                // 两个文件名字一样但文件大小不一样，在文件后添加创建时间
                accessoryList.forEach(a -> {
                    // Each attachment is compared with every one in the list; when another has the
                    // same name but a different file size, the marker and its creation time,
                    // formatted as yyyy年MM月dd日HH时mm分ss秒, are inserted before the suffix.
                    if( accessory.getName().equals(a.getName()) && !accessory.getFileSize().equals(a.getFileSize())) {
                        accessory.setName(accessory.getName().replace("." + accessory.getSuffix(),"") + "【重名文件以日期标识】" + LocalDateTimeUtil.format(accessory.getCreateTime(),"yyyy年MM月dd日HH时mm分ss秒") + "." + accessory.getSuffix());

                    }
                });
                // Downloads the file from its URL into the temporary folder under the possibly
                // renamed name.
                HttpUtil.downLoadByUrl(accessory.getUrl(), accessory.getName(),fileTemp);
            }
            // 将文件夹压缩为zip
            FileOutputStream zipOut = new FileOutputStream(new File(fileTemp + ".zip"));
            // The folder is zipped into a sibling file with the same path plus .zip.
            ZipUtils.toZip(fileTemp, zipOut,true);
            // 调用下载和删除临时文件的方法
            HttpUtil.downLoadFile(response, fileTemp + ".zip", zipName + ".zip");
            // After the zip has been sent, both the folder and the zip file are deleted.
            FileUtil.deleteDiretory(fileTemp);
            new File(fileTemp + ".zip").delete();
        } catch (Exception e) {
            // On any failure the same two deletions run before the error is rethrown as a
            // RuntimeException.
            FileUtil.deleteDiretory(fileTemp);
            new File(fileTemp + ".zip").delete();
            throw new RuntimeException("下载失败：" + e.getMessage(), e);
        }
    }
}
