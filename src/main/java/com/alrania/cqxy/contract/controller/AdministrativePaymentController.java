/*
 * Handles HTTP deletion of administrative payment records. The delete endpoint splits a
 * comma-separated id string into a list and passes it to the manager inherited as baseService. It
 * then turns the boolean outcome into a CommonResult whose message is the success or failure text.
 */
package com.alrania.cqxy.contract.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.model.CommonResult;
import com.alrania.cqxy.contract.manager.AdministrativePaymentManager;
import com.alrania.cqxy.contract.model.AdministrativePayment;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "合同管理-行政缴费接口")
@ApiGroup(group = "group_biz")
@RequestMapping("/biz/contract/administrativePayment/v1")
public class AdministrativePaymentController extends BaseController<AdministrativePaymentManager, AdministrativePayment> {

    private static final Logger log = LoggerFactory.getLogger(AdministrativePaymentController.class);

    @PostMapping(value = "/delete")
    @ApiOperation(value = "S-删除数据", httpMethod = "POST")
    public CommonResult delete(@ApiParam(name = "ids", value = "ID集合") @RequestParam(value = "ids") String ids) {
        log.debug("行政缴费-删除数据接口请求参数：{}", ids);
        Assert.notNull(ids, "主键集合不能为空");
        // Splitting on commas turns "a,b" into two ids. An empty string yields a one-element list
        // holding an empty id, which goes to deleteByIds as is. The returned flag drives both the
        // message and the CommonResult status.
        boolean state = baseService.deleteByIds(Arrays.asList(ids.split(",")));
        String msg = state ? "删除成功" : "删除失败";
        log.debug("投标管理-删除数据接口响应结果：{}", msg);
        return new CommonResult(state, msg);
    }

}
