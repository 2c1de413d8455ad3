/*
 * Serves the project payment ledger with paged queries and an Excel export of PayLedgerVo rows
 * read through PayLedgerDao, plus a yearly payment total. Both ledger paths pass the filter
 * through BizUtils.handleFilter with the aliases bpm and pm before turning it into a MyBatis-Plus
 * page and wrapper, so the list and the export apply the same conditions. The yearly total is
 * built from two other managers, progress records and administrative payments, and does not read
 * the ledger table at all.
 */
package com.alrania.cqxy.ledger.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.cqxy.contract.manager.AdministrativePaymentManager;
import com.alrania.cqxy.contract.model.AdministrativePayment;
import com.alrania.cqxy.ledger.dao.PayLedgerDao;
import com.alrania.cqxy.ledger.manager.PayLedgerManager;
import com.alrania.cqxy.ledger.vo.PayLedgerVo;
import com.alrania.cqxy.processManagermant.manager.ProgressManageManager;
import com.alrania.cqxy.processManagermant.model.ProgressManage;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.sysConfig.persistence.manager.SysDictionaryManager;
import com.alrania.sysConfig.persistence.param.DictModel;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 项目支付台账实现类
 */
@Service
public class PayLedgerManagerImpl extends BaseManagerImpl<PayLedgerDao, PayLedgerVo> implements PayLedgerManager {

    /**
     * Dictionary lookup used only by the export, to swap stored purpose codes for display values.
     */
    @Autowired
    private SysDictionaryManager sdm;

    /**
     * Source of the payee amount sum in totalPayByYear.
     */
    @Autowired
    private ProgressManageManager progressManager;

    /**
     * Source of the administrative payment sum in totalPayByYear.
     */
    @Autowired
    private AdministrativePaymentManager administrativePaymentManager;

    @Override
    public PageList<PayLedgerVo> queryByPage(QueryFilter<PayLedgerVo> queryFilter) {
        // The filter is adjusted in place before conversion; the export makes the same call, so
        // both see identical conditions.
        BizUtils.handleFilter(queryFilter, "bpm", "pm");
        IPage<PayLedgerVo> result = baseMapper.queryByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public void exportDataToExcel(QueryFilter<PayLedgerVo> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "项目支付台账";
        List<DictModel> purpose = sdm.queryDictListItemsByCode("jdgl-yt");
        BizUtils.handleFilter(queryFilter, "bpm", "pm");
        // A fixed PageBean is used instead of queryFilter.getPageBean(), so the export does not
        // follow the caller's page settings.
        List<PayLedgerVo> data = baseMapper.queryByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws before any workbook is built, so nothing is written to the
        // response.
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        for (PayLedgerVo ele : data) {
            // Overwrites each purpose in place with what BizUtils.getDicValueByCode returns for it
            // from the jdgl-yt list, so the sheet shows that value and not the stored code.
            ele.setPurpose(BizUtils.getDicValueByCode(purpose, ele.getPurpose()));
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The extension is added only after ExportParams are built, so only the download name ends
        // in .xlsx.
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, PayLedgerVo.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public BigDecimal totalPayByYear(Integer year) {
        // A null year fails at once with IllegalArgumentException carrying this message.
        Assert.notNull(year, "统计年份不能为空!");
        BigDecimal result = BigDecimal.ZERO;
        //支付审批的拨付总额
        Map<String, Object> paymentSum = progressManager
                .getMap(new QueryWrapper<ProgressManage>()
                        .select("SUM(PAYEE_AMOUNT_TOTAL_) as price")
                        .eq("YEAR_", year)
                        .eq("IS_DELE_", "0"));
        // A sum over no matching rows can come back as an empty map or a null price; either case
        // skips the addition and leaves the total unchanged.
        if (BeanUtils.isNotEmpty(paymentSum) && BeanUtils.isNotEmpty(paymentSum.get("price"))) {
            // String.valueOf lets whatever numeric type the driver returns be parsed through its
            // text form.
            result = result.add(new BigDecimal(String.valueOf(paymentSum.get("price"))));
        }
        //累加行政缴费总额
        Map<String, Object> adminPaymentSum = administrativePaymentManager
                .getMap(new QueryWrapper<AdministrativePayment>()
                        .select("SUM(PAYS_VALUE_) as price")
                        .eq("PAYS_YEAR_", year)
                        .eq("IS_DELE_", "0"));
        if (BeanUtils.isNotEmpty(adminPaymentSum) && BeanUtils.isNotEmpty(adminPaymentSum.get("price"))) {
            result = result.add(new BigDecimal(String.valueOf(adminPaymentSum.get("price"))));
        }
        // Example: 1200.5 plus 300 gives 1500.5; setScale(2) makes 1500.50 and stripTrailingZeros
        // gives 1500.5. A sum of exactly 1500 becomes 1.5E+3, and a zero total becomes 0.
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
    }
}
