package com.alrania.cqxy.universal.dao;

import com.alrania.cqxy.universal.model.Accessory;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 通用附件信息表 Mapper 接口
 * </p>
 *
 */
public interface AccessoryDao extends BaseMapper<Accessory> {

    /**
     * 分页查询数据
     *
     * @param page
     * @param ew
     * @return IPage<Accessory>
     */
    IPage<Accessory> queryByPageAndSourceID(IPage<Accessory> page, @Param("ew") Wrapper<Accessory> ew);

    /**
     * 通过资源id删除附件
     *
     * @param sourceId
     * @return 影响行数
     */
    int remove(@Param("sourceId") String sourceId);


}
