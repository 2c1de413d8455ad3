/*
 * Registers a Springfox Docket bean built by the inherited buildProductApi helper, using the group
 * key group_biz that both controllers' @ApiGroup annotations carry.
 */
package com.alrania.cqxy.conf;

import com.alrania.base.conf.SwaggerConfigHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

/**
 * 业务项目swagger配置
 *
 */
@Configuration
public class BizSwaggerConfig extends SwaggerConfigHelper {

    @Bean
    public Docket bizApi() {
        return buildProductApi("西永业务接口", "group_biz");
    }

}
