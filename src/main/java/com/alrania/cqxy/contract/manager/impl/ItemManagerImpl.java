/*
 * Manages contract detail items for listing, Excel import and export. Listing and export both add
 * the filter IS_DELE_ = 0 on alias bcp, so only rows not marked deleted appear. Import goes
 * through readExcelData, which drops rows without a name. The remaining rows are tagged with the
 * contract id and isDele 0 and saved in one batch.
 */
package com.alrania.cqxy.contract.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.contract.dao.ItemDao;
import com.alrania.cqxy.contract.manager.ItemManager;
import com.alrania.cqxy.contract.model.Item;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 *  合同明细 服务实现类
 * </p>
 *
 */
@Service
public class ItemManagerImpl extends BaseManagerImpl<ItemDao, Item> implements ItemManager {

    @Override
    public PageList<Item> queryAllByPage(QueryFilter<Item> queryFilter) {
        // Adds the not-deleted condition to the caller's QueryFilter itself before the wrapper is
        // built from it.
        queryFilter.addFilter("bcp.IS_DELE_", "0", QueryOP.EQUAL);
        IPage<Item> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        // Calls removeByIds directly; no IS_DELE_ flag is set here.
        return removeByIds(ids);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String contractId) {
        // A null contractId stops the import before the file is read.
        Assert.notNull(contractId, "合同ID不能为空");
        List<Item> data = readExcelData(file);
        for (Item ele : data) {
            ele.setContractId(contractId);
            // Marks each row not deleted so it shows up in the IS_DELE_ = 0 queries.
            ele.setIsDele("0");
        }
        // Skips the batch call when no named rows remain, for example on a sheet of blank rows.
        if (data.size() != 0) {
            saveBatch(data);
        }
    }

    @Override
    public List<Item> readExcelData(MultipartFile file) {
        List<Item> result = new ArrayList<>();
        try (InputStream inputStream = file.getInputStream()) {
            List<Item> data = ExcelImportUtil.importExcel(inputStream, Item.class, new ImportParams());
            // 删除 excel 空数据
            for (Item ele : data) {
                // Keeps a row only when its name is non-null and non-empty; a name of one space is
                // kept.
                if (null != ele.getName() && !ele.getName().isEmpty()) {
                    result.add(ele);
                }
            }
        } catch (Exception e) {
            // Any read or parse error becomes a RuntimeException with the cause attached, so
            // importExcelData stops before saving anything.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
        return result;
    }

    @Override
    public void exportDatatoExcel(QueryFilter<Item> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "合同管理-合同明细-导出结果";
        queryFilter.addFilter("bcp.IS_DELE_", "0", QueryOP.EQUAL);
        // Exports all filtered rows, using PageBean(0, -1, false) in place of the caller's page
        // bean.
        List<Item> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        if (null == data || data.size() == 0) {
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, Item.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }
}
