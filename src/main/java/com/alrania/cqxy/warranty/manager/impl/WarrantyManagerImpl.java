/*
 * Warranty records are kept together with their attachment rows. Saves stamp each attachment with
 * the record's id, its project and a fixed directory, group and node, then replace the record's
 * stored attachments. Reads by id and by page fill accessoryInfo back from the attachment manager.
 * Export runs the same filtered query as paging and streams a workbook to the response. Import
 * reads a workbook into Warranty rows bound to one project, all inside a single transaction.
 */
package com.alrania.cqxy.warranty.manager.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrania.base.context.BaseContext;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.projectManagement.enums.ProjectStatusEnum;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.utils.BizUtils;
import com.alrania.cqxy.warranty.dao.WarrantyDao;
import com.alrania.cqxy.warranty.entity.Warranty;
import com.alrania.cqxy.warranty.manager.WarrantyManager;
import com.alrania.poi.util.ExcelUtil;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * (Warranty)表服务实现类
 *
 */
@Service
public class WarrantyManagerImpl extends BaseManagerImpl<WarrantyDao, Warranty> implements WarrantyManager {

    @Autowired
    private AccessoryManager accessoryManager;

    @Autowired
    private BaseContext baseContext;

    @Override
    public boolean saveOrUpdate(Warranty entity) {
        // The main row is saved before the loop, so getId() below reads whatever id the entity
        // carries after this call. Both results are combined only at the end.
        boolean savedMain = super.saveOrUpdate(entity);
        List<Accessory> accessoryInfo = entity.getAccessoryInfo();
        // A null list is treated as empty, and it still reaches removeBySourceId below: saving a
        // warranty without accessoryInfo deletes all of its stored attachments.
        List<Accessory> accessoryList = null == accessoryInfo ? new ArrayList<>() : accessoryInfo;
        for (Accessory ele : accessoryList) {
            ele.setSourceId(entity.getId());
            ele.setProjectId(entity.getProjectId());
            ele.setDirectory(ProjectStatusEnum.twelve.getCode());
            ele.setGroup("Warranty");
            ele.setNode(ProjectStatusEnum.twelve.getCode());
            ele.setCreateBy(baseContext.getCurrentUserId());
            ele.setCreateName(baseContext.getCurrentUserName());
            ele.setCreateTime(LocalDateTime.now());
        }
        // Attachments are replaced, not merged. Every row for this source id is removed before the
        // stamped list is saved, so re-saving a record with the same attachments leaves the same
        // count rather than doubling it.
        accessoryManager.removeBySourceId(entity.getId());
        // An empty list skips saveAccess and counts as success. With one attachment, saveAcc is
        // whatever saveAccess returns.
        boolean saveAcc = accessoryList.size() == 0 || accessoryManager.saveAccess(accessoryList);
        return savedMain && saveAcc;
    }

    @Override
    public boolean deleteByIds(List<String> ids) {
        return removeByIds(ids);
    }

    @Override
    public Warranty getById(String id) {
        // A missing id gives null without any call to the attachment manager.
        Warranty result = baseMapper.getById(id);
        if (null != result) {
            result.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(id));
        }
        return result;
    }

    @Override
    public PageList<Warranty> queryAllByPage(QueryFilter<Warranty> queryFilter) {
        BizUtils.handleFilter(queryFilter,"bw","pm");
        IPage<Warranty> result = baseMapper.queryAllByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        List<Warranty> records = result.getRecords();
        // One attachment lookup runs per row, so a page of n rows costs n extra calls.
        for (Warranty ele : records) {
            ele.setAccessoryInfo(accessoryManager.getAccessoryBySourceId(ele.getId()));
        }
        return new PageList<>(result);
    }

    @Override
    public void exportDataToExcel(QueryFilter<Warranty> queryFilter, HttpServletResponse response) throws IOException {
        String fileName = "竣工验收-质量保修-导出结果";
        BizUtils.handleFilter(queryFilter,"bw","pm");
        // This is the same query as queryAllByPage, but with a fixed PageBean and no attachment
        // loading, so the exported rows carry no accessoryInfo.
        List<Warranty> data = baseMapper.queryAllByPage(convert2IPage(new PageBean(0,-1,false)), convert2Wrapper(queryFilter, currentModelClass())).getRecords();
        // An empty result raises instead of sending an empty workbook, so the caller gets an error
        // and no file.
        if (null == data || data.size() == 0){
            throw new RuntimeException("没有要导出的的数据！");
        }
        ExportParams exportParams = BizUtils.getExportParams(fileName);
        // The extension is appended only after the export params are built, so those params get
        // the bare name while the download name ends in .xlsx.
        fileName += ".xlsx";
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, Warranty.class, data);
        ExcelUtil.downloadExcel(workbook, fileName, response);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importExcelData(MultipartFile file,String projectId){
        // This check sits before the try, so a null projectId fails with the Assert exception
        // itself rather than the wrapped import message.
        Assert.notNull(projectId,"项目ID不能为空");
        try (InputStream inputStream = file.getInputStream();
        ) {
            ImportParams importParams = new ImportParams();
            List<Warranty> data = ExcelImportUtil.importExcel(inputStream,Warranty.class,importParams);
            for (Warranty ele : data) {
                ele.setProjectId(projectId);
                // Rows are saved one at a time. When a later save throws, the transaction on this
                // method rolls back the earlier rows too, because the wrapper below is a
                // RuntimeException leaving the method.
                save(ele);
            }
        }catch (Exception e){
            // Every failure, whether in reading the upload, parsing it or saving a row, is
            // rethrown with its cause kept, so the rollback rule above applies.
            throw new RuntimeException("导入失败：" + e.getMessage(), e);
        }
    }

}
