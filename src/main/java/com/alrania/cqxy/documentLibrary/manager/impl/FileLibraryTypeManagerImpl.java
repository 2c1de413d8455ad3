/*
 * Manages file library categories held as a tree, where each row names its parent by pcode and
 * carries a has-children flag. save and removeByIds keep that flag on the parent in step: adding a
 * child sets it to "1", and deleting the last remaining child sets it to "0", both through
 * changeHasChildNode. Child listings require a parent code in the filter and return only rows
 * whose IS_DELE_ is "0". isKeyExist lets callers reject duplicate codes before saving.
 */
package com.alrania.cqxy.documentLibrary.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cqxy.documentLibrary.dao.FileLibraryTypeDao;
import com.alrania.cqxy.documentLibrary.manager.FileLibraryTypeManager;
import com.alrania.cqxy.documentLibrary.model.FileLibraryType;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p>
 * 文件库-分类 服务实现类
 * </p>
 *
 */
@Service
public class FileLibraryTypeManagerImpl extends BaseManagerImpl<FileLibraryTypeDao, FileLibraryType> implements FileLibraryTypeManager {
    @Override
    public List<FileLibraryType> getByParentCode(String code) {
        // Returns the rows whose parent code is the given code. Removal and checkHasChild use it
        // to count the remaining children.
        return baseMapper.getByParentCode(code);
    }

    @Override
    public PageList<FileLibraryType> queryChildNodeByPage(QueryFilter<FileLibraryType> queryFilter) {
        // Takes the value of the first query field named "bflt.PCODE_". A field present with a
        // null value becomes the text "null" through String.valueOf, which still passes the check
        // below.
        String pCode = null;
        List<QueryField> queryFields = queryFilter.getQuerys();
        for (QueryField ele : queryFields) {
            if ("bflt.PCODE_".equals(ele.getProperty())){
                pCode = String.valueOf(ele.getValue());
                break;
            }
        }
        Assert.notNull(pCode,"父节点编码不能为空！");
        // Deleted rows are filtered out by adding IS_DELE_ = "0" to the caller's filter before the
        // wrapper is built.
        queryFilter.addFilter("bflt.IS_DELE_","0", QueryOP.EQUAL);
        IPage<FileLibraryType> result = baseMapper.queryChildNodeByPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public boolean save(FileLibraryType entity) {
        boolean flag = super.save(entity);
        // 新增后更新父节点为有子节点
        changeHasChildNode(entity.getPcode(), true);
        return flag;
    }

    @Override
    public boolean removeByIds(Collection<? extends Serializable> idList) {
        // Rows are read before removal because their parent codes are needed after they are gone.
        List<FileLibraryType> data = baseMapper.selectBatchIds(idList);
        boolean flag = super.removeByIds(idList);
        // 删除后更新父节点为子节点关联点位
        for (FileLibraryType ele : data) {
            // A parent shared by several removed rows is checked once per row. It is cleared only
            // when getByParentCode finds no children left.
            if (getByParentCode(ele.getPcode()).size() == 0){
                changeHasChildNode(ele.getPcode(),false);
            }
        }
        return flag;
    }

    @Override
    public void changeHasChildNode(String parentCode, boolean hasChild) {
        // The flag is written as the text "1" or "0".
        int num = hasChild ? baseMapper.updateChildNodeStatus(parentCode,"1") :
                baseMapper.updateChildNodeStatus(parentCode,"0") ;
    }

    @Override
    public boolean checkHasChild(String id) {
        FileLibraryType type = getById(id);
        // An unknown id gives false rather than an error.
        return null != type && getByParentCode(type.getCode()).size() > 0;
    }

    @Override
    public boolean isKeyExist(String code, String id) {
        // Counts rows with the same CODE_, excluding the row with the given id when one is passed.
        // An edit with its own id therefore does not clash with itself, while a blank id checks
        // against all rows.
        return count(new QueryWrapper<FileLibraryType>().eq("CODE_", code)
                .ne(StringUtils.isNotBlank(id), "ID_", id)) > 0;
    }
}
