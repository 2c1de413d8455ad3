/*
 * Backs the contract ledger: a paged listing reshaped into a map, a full Excel export with
 * dictionary codes swapped for display values, and an update of the contract receiver. All
 * contract access goes through ContractManager, and dictionary lists come from the sdm dictionary
 * manager.
 */
package com.alrania.cqxy.ledger.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.contract.manager.ContractManager;
import com.alrania.cqxy.contract.model.Contract;
import com.alrania.cqxy.ledger.manager.ContractLedgerManager;
import com.alrania.cqxy.ledger.vo.ContractKeeperVo;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 合同台账manager接口实现
 */
@Service
public class ContractLedgerManagerImpl implements ContractLedgerManager {

    @Autowired
    private ContractManager contractManager;

    /**
     * Dictionary manager that supplies the code lists used when exporting.
     */
    @Autowired
    private SysDictionaryManager sdm;

    @Override
    public Map<String, Object> queryByPage(QueryFilter<Contract> queryFilter) {
        // The four keys below form the response contract for callers.
        Map<String, Object> result = new HashMap<>(4);
        PageList<Contract> contract = contractManager.queryContractByPage(queryFilter);
        // A null row list is replaced by an empty one, so "data" is never null.
        result.put("data", null == contract.getRows() ? new ArrayList<>() : contract.getRows());
        result.put("total", contract.getTotal());
        result.put("page", contract.getPage());
        result.put("pageSize", contract.getPageSize());
        return result;
    }

    @Override
    public void exportDataToExcel(QueryFilter<Contract> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "合同台账";
        // Each dictionary list is fetched once, before the loop, rather than once per contract.
        List<DictModel> payType = sdm.queryDictListItemsByCode("htgl-jsfs");
        List<DictModel> biddingChargeType = sdm.queryDictListItemsByCode("zbfs");
        List<DictModel> contractPType = sdm.queryDictListItemsByCode("htgl-htfl");
        // 不分页，查询全部数据
        queryFilter.getPageBean().setPageSize(-1);
        List<Contract> data = contractManager.queryContractByPage(queryFilter).getRows();
        // An empty result aborts the export with a RuntimeException before anything is written to
        // the response.
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        for (Contract ele : data) {
            // Each code field is passed through BizUtils.getDicValueByCode with its own list, and
            // the result replaces the field. This changes the loaded objects, which must not be
            // saved back afterwards.
            ele.setSecondLevelType(BizUtils.getDicValueByCode(payType, ele.getSecondLevelType()));
            ele.setBiddingChargeType(BizUtils.getDicValueByCode(biddingChargeType, ele.getBiddingChargeType()));
            ele.setMold(BizUtils.getDicValueByCode(contractPType, ele.getMold()));
            // The type field gets the value of getTypeValue for the export.
            ele.setType(ele.getTypeValue());
        }
        // The export params are built from the name without an extension, and ".xlsx" is added
        // only for the download name, giving 合同台账.xlsx.
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        // Columns come from the @Excel annotations on Contract.
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, Contract.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public void updateContractReceiverById(ContractKeeperVo reqVo) {
        // Without an id the update would have no row to target, so it is refused here.
        Assert.notNull(reqVo.getId(), "合同ID不能为空");
        // Only the receiver column is set, on the row whose ID_ matches; the other columns stay
        // unchanged.
        contractManager.update(new UpdateWrapper<Contract>()
                .set("CONTRACT_RECEIVER_", reqVo.getContractReceiver())
                .eq("ID_", reqVo.getId()));
    }
}
