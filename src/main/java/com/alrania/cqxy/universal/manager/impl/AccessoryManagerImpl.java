/*
 * Stores attachment rows and the files behind them on local disk. An upload arrives in numbered
 * chunks through fileUploadPost, which writes them to a temp folder named after the file.
 * minioUpload then joins the chunks in numeric order into a file with a random name under
 * download/bizPath and returns an unsaved Accessory whose URL points at it. The download methods
 * map such a URL back to a file through getStoreFile. Every path built from a file name or URL
 * goes through inFolder, which rejects any name that resolves outside its base folder.
 */
package com.alrania.cqxy.universal.manager.impl;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.universal.dao.AccessoryDao;
import com.alrania.cqxy.universal.manager.AccessoryManager;
import com.alrania.cqxy.universal.model.Accessory;
import com.alrania.cqxy.universal.model.Chunk;
import com.alrania.cqxy.utils.ZipUtils;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 文件附件表 服务实现类
 * </p>
 */
@Service
public class AccessoryManagerImpl extends BaseManagerImpl<AccessoryDao, Accessory> implements AccessoryManager {

    private static final Logger log = LoggerFactory.getLogger(AccessoryManagerImpl.class);

    @Override
    public boolean saveAccess(List<Accessory> accessories) {
        // Inserts the whole list in one batch call. Callers skip this for an empty list.
        return saveBatch(accessories);
    }

    @Override
    public List<Accessory> getAccessoryBySourceId(String id) {
        // Only rows with IS_DELE_ "0" are returned.
        return list(new QueryWrapper<Accessory>().eq("SOURCE_ID_", id).eq("IS_DELE_", "0"));
    }

    @Override
    public PageList<Accessory> getAccessoryPageBySourceId(QueryFilter<Accessory> queryFilter) {
        queryFilter.addFilter("IS_DELE_", "0", QueryOP.EQUAL);
        IPage<Accessory> result = baseMapper.queryByPageAndSourceID(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public boolean removeBySourceId(String id) {
        // Returns true only when the mapper reports at least one affected row, so a source with no
        // attachments yields false.
        return baseMapper.remove(id) > 0;
    }

    @Override
    public void updateProjectIdByProiectId(String oldProjectIds, String newProjectId) {
        UpdateWrapper<Accessory> wrapper = new UpdateWrapper<>();
        // oldProjectIds is comma-separated and matched with IN. The SET clause is added only when
        // newProjectId is not blank.
        wrapper.set(StringUtils.isNotBlank(newProjectId), "PROJECT_ID_", newProjectId).in("PROJECT_ID_", Arrays.asList(oldProjectIds.split(",")));
        update(wrapper);
    }

    @Override
    public List<Accessory> getAccessoryByGroup(String id) {
        // The parameter is matched against GROUP_, not against an id column.
        return list(new QueryWrapper<Accessory>().eq("GROUP_", id).eq("IS_DELE_", "0"));
    }

    @Override
    public String fileToPdf(Accessory accessory) {
        // office转pdf需要平台的文档渲染服务，本程序未重建该服务
        throw new UnsupportedOperationException("office转换pdf服务未提供");
    }

    // ------------------------------------------------------------------------------------------
    // 文件存储：代替MinIO对象存储。对象即本程序工作目录下 download/ 中的文件（WebConfig 以 /static/pdf/** 对外提供），
    // 附件地址 = 设置 cqxy.file.base-url（默认 http://localhost:${server.port}）+ /static/pdf/ + 业务文件夹/对象名。
    // ------------------------------------------------------------------------------------------

    /** 存储根目录（WebConfig 的 file:download/） */
    private static final String STORE_DIR = "download";

    /** 访问路径前缀（WebConfig 的 /static/pdf/**） */
    private static final String STORE_URL = "/static/pdf/";

    /** 分片临时目录 */
    private static final String CHUNK_DIR = FileUtil.getTmpDirPath() + File.separator + "cqxy-chunk";

    /**
     * The default base URL follows server.port and falls back to port 8080, unless
     * cqxy.file.base-url is set.
     */
    @Value("${cqxy.file.base-url:http://localhost:${server.port:8080}}")
    private String baseUrl;

    @Override
    public String fileUploadPost(Chunk chunk, HttpServletResponse response) throws Exception {
        // 分片按文件名存放，合并时只传文件名
        File dir = FileUtil.mkdir(inFolder(CHUNK_DIR, chunk.getFilename()));
        // A missing chunk number is treated as chunk 1, which supports single-part uploads.
        Integer number = null == chunk.getChunkNumber() ? 1 : chunk.getChunkNumber();
        // Each chunk is saved under its own number as the file name. This numeric naming is what
        // the parseInt calls here and in minioUpload depend on.
        chunk.getFile().transferTo(new File(dir, String.valueOf(number)).getAbsoluteFile());
        // 丢弃此前中断的同名上传多出的分片
        for (File part : FileUtil.ls(dir.getPath())) {
            // Chunks numbered above the announced total are deleted. For example, with a total of
            // 3, a leftover chunk 4 from an earlier, longer upload of the same name is removed.
            if (null != chunk.getTotalChunks() && Integer.parseInt(part.getName()) > chunk.getTotalChunks()) {
                FileUtil.del(part);
            }
        }
        int count = FileUtil.ls(dir.getPath()).length;
        log.info("文件【{}】分片{}已保存，共{}片，已收到{}片", chunk.getFilename(), number, chunk.getTotalChunks(), count);
        // The return is "over" once at least totalChunks parts exist, or when no total is given,
        // and "ok" otherwise.
        return null == chunk.getTotalChunks() || count >= chunk.getTotalChunks() ? "over" : "ok";
    }

    @Override
    public Accessory minioUpload(String bizPath, String fileName) throws Exception {
        File dir = inFolder(CHUNK_DIR, fileName);
        File[] parts = dir.listFiles();
        if (null == parts || parts.length == 0) {
            throw new RuntimeException("文件【" + fileName + "】没有已上传的分片");
        }
        // Chunks are sorted by their numeric names, so chunk 10 follows chunk 9 instead of sorting
        // before 2 as text.
        Arrays.sort(parts, Comparator.comparingInt(f -> Integer.parseInt(f.getName())));
        String suffix = FileUtil.extName(fileName);
        // A random name keeps same-named uploads from overwriting each other. For example, bizPath
        // contract and a.pdf give contract/<uuid>.pdf.
        String objectName = bizPath + "/" + IdUtil.fastSimpleUUID() + (StringUtils.isEmpty(suffix) ? "" : "." + suffix);
        // touch creates the missing parent folders under download before the chunks are written.
        File target = FileUtil.touch(inFolder(STORE_DIR, objectName));
        try (OutputStream out = new FileOutputStream(target)) {
            for (File part : parts) {
                FileUtil.writeToStream(part, out);
            }
        }
        // The chunk folder is deleted only after a full merge, so a later upload with the same
        // name starts empty.
        FileUtil.del(dir);
        Accessory accessory = new Accessory();
        accessory.setName(fileName);
        accessory.setSuffix(suffix);
        accessory.setFileSize(String.valueOf(target.length()));
        // The URL joins baseUrl, /static/pdf/ and the object name. getStoreFile relies on that
        // middle segment to find the file again.
        accessory.setUrl(baseUrl + STORE_URL + objectName);
        return accessory;
    }

    @Override
    public String minIoDownFile(Accessory accessory, String getType) throws Exception {
        // Returns the absolute local path of the stored file, not its content.
        return getStoreFile(accessory).getAbsolutePath();
    }

    @Override
    public void minIoDownFile(String ids, String bizPath, HttpServletResponse response) throws Exception {
        // 对象位置取自附件地址
        List<Accessory> accessoryList = listByIds(Arrays.asList(ids.split(",")));
        // Ids with no matching rows end in an error before any header is written.
        if (accessoryList.isEmpty()) {
            throw new RuntimeException("没有要下载的文件！");
        }
        response.setContentType("application/octet-stream");
        // A single file is streamed as is, under its URL-encoded original name.
        if (accessoryList.size() == 1) {
            Accessory accessory = accessoryList.get(0);
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(accessory.getName(), "UTF-8"));
            FileUtil.writeToStream(getStoreFile(accessory), response.getOutputStream());
            return;
        }
        // 多个文件：复制到临时目录后压缩为zip
        File folder = FileUtil.mkdir(new File(FileUtil.getTmpDirPath(), "attachFiles" + File.separator + IdUtil.fastSimpleUUID()));
        try {
            for (Accessory accessory : accessoryList) {
                String name = accessory.getName();
                // A name that is already taken in the folder gets the attachment id as a prefix.
                // For example, a second a.pdf becomes <id>_a.pdf.
                if (new File(folder, name).exists()) {
                    name = accessory.getId() + "_" + name;
                }
                FileUtil.copy(getStoreFile(accessory), inFolder(folder.getPath(), name), true);
            }
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("附件批量下载.zip", "UTF-8"));
            ZipUtils.toZip(folder.getPath(), response.getOutputStream(), false);
        } finally {
            // The temp folder is deleted whether zipping succeeds or fails.
            FileUtil.del(folder);
        }
    }

    /**
     * 附件地址对应的存储文件
     */
    private File getStoreFile(Accessory accessory) {
        String url = accessory.getUrl();
        return inFolder(STORE_DIR, url.substring(url.indexOf(STORE_URL) + STORE_URL.length()));
    }

    /**
     * 文件夹下的文件，路径不得超出该文件夹
     */
    private static File inFolder(String folder, String name) {
        Path root = Paths.get(folder).toAbsolutePath().normalize();
        // normalize resolves ".." segments, so a name such as ../x ends up outside the root and is
        // rejected by the check below.
        Path path = root.resolve(name).normalize();
        if (!path.startsWith(root)) {
            throw new RuntimeException("文件路径【" + name + "】不合法");
        }
        return path.toFile();
    }
}
