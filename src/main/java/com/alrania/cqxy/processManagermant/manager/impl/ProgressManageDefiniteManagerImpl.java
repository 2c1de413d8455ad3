/*
 * Manages the disbursement detail rows that belong to one progress record: Excel import tied to a
 * progress id, plain delete, lookup, paged listing and export through ProgressManageDefiniteDao.
 * readExcelData parses the sheet and drops empty rows, and importExcelData uses it before saving
 * each row. readExcelData is also exposed on its own and returns the parsed rows without saving
 * them. No attachments or search entries are kept for these rows.
 */
package com.alrania.cqxy.processManagermant.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.processManagermant.dao.ProgressManageDefiniteDao;
import com.alrania.cqxy.processManagermant.manager.ProgressManageDefiniteManager;
import com.alrania.cqxy.processManagermant.model.ProgressManageDefinite;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * 进度管理-本次拨款明细 manager实现类
 */
@Service
public class ProgressManageDefiniteManagerImpl extends BaseManagerImpl<ProgressManageDefiniteDao, ProgressManageDefinite> implements ProgressManageDefiniteManager {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file, String progressManageId) {
        // A null progress id is rejected before the file is read.
        Assert.notNull(progressManageId, "进度管理ID不能为空");
        List<ProgressManageDefinite> data = readExcelData(file);
        for (ProgressManageDefinite ele : data) {
            // Every row gets the same progress id and is saved one by one in the transaction, so a
            // failure on any row rolls back the rows already saved.
            ele.setProgressManageId(progressManageId);
            save(ele);
        }
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        return removeByIds(ids);
    }

    @Override
    public List<ProgressManageDefinite> readExcelData(MultipartFile file) {
        List<ProgressManageDefinite> result = new ArrayList<>();
        try (InputStream inputStream = file.getInputStream()) {
            // 读取文件
            List<ProgressManageDefinite> data = ExcelImportUtil.importExcel(inputStream, ProgressManageDefinite.class, new ImportParams());
            // 去除空数据
            for (ProgressManageDefinite ele : data) {
                // A row is kept when it has a payee unit or an amount: empty unit with a null
                // amount is dropped, but no unit with an amount of 0 is kept.
                if (StringUtils.isNotEmpty(ele.getPayeeUnit()) || null != ele.getPayeeAmount()) {
                    result.add(ele);
                }
            }
        } catch (Exception e) {
            // Read and parse failures are wrapped with the import message; the original exception
            // is kept as the cause.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
        return result;
    }

    @Override
    public void exportDataToExcel(QueryFilter<ProgressManageDefinite> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "过程管理-进度管理-本次拨款明细-导出结果";
        // Adds the same IS_DELE_ = "0" condition on alias bcm that queryAllByPage adds, and then
        // reads with a fixed PageBean instead of the caller's paging.
        queryFilter.addFilter("bcm.IS_DELE_", "0", QueryOP.EQUAL);
        List<ProgressManageDefinite> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0, -1, false)),
                convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result throws before any workbook is built.
        if (null == data || data.size() == 0)
            throw new RuntimeException("没有要导出的的数据！");
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        fileName = fileName + ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, ProgressManageDefinite.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    public ProgressManageDefinite getById(String id) {
        // Returns the row as the mapper gives it, without attachments.
        return baseMapper.getById(id);
    }

    @Override
    public PageList<ProgressManageDefinite> queryAllByPage(QueryFilter<ProgressManageDefinite> queryFilter) {
        queryFilter.addFilter("bcm.IS_DELE_", "0", QueryOP.EQUAL);
        IPage<ProgressManageDefinite> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()),
                convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }
}
