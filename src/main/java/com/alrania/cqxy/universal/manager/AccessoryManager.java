/*
 * Declares the attachment service contract on top of BaseManager's generic operations for
 * Accessory records. It covers batch saving, lookups and removal keyed by a source id, a paged
 * lookup driven by a QueryFilter, chunked upload, MinIO upload and download, id replacement and
 * PDF conversion. The interface holds no state.
 */
package com.alrania.cqxy.universal.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.universal.model.Chunk;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 文件附件表 服务类
 * </p>
 */
public interface AccessoryManager extends BaseManager<Accessory> {


    /**
     * 保存附件列表
     */
    boolean saveAccess(List<Accessory> accessories);

    /**
     * 通过id获取附件信息
     * @param id
     * @return
     */
    List<Accessory> getAccessoryBySourceId(String id);

    /**
     * 通过sourceId查询
     */
    PageList<Accessory> getAccessoryPageBySourceId(QueryFilter<Accessory> queryFilter);

    /**
     * Takes the same single id string as getAccessoryBySourceId and reports its outcome only as a
     * boolean.
     */
    boolean removeBySourceId(String id);

    /**
     * 分段请求方法
     */
    public String fileUploadPost(Chunk chunk, HttpServletResponse response)throws Exception;


    /**
     * minio 文件上传
     */
    public Accessory minioUpload(String bizPath, String fileName)throws Exception;

    /**
     * minio 文件下载
     */
    public String minIoDownFile(Accessory accessory, String getType)throws Exception;

    /**
     * minio 文件下载
     */
    public void  minIoDownFile(String ids, String bizPath, HttpServletResponse response)throws Exception;

    /**
     * Both arguments are plain strings, so the old id must come first and the new id second.
     */
    void updateProjectIdByProiectId(String oldId, String newId);

    /**
     * @Description: office转换pdf
     */
    String fileToPdf(Accessory accessory);

    /**
     * Keyed by a single id string like the source-id lookups, but it returns a whole List rather
     * than a page.
     */
    List<Accessory> getAccessoryByGroup(String id);

}
