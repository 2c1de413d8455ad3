/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.conf;

import com.alrania.base.annotation.ApiGroup;
import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

import java.util.Arrays;

@EnableSwagger2
public class SwaggerConfigHelper {

    /** 按 @ApiGroup 的分组名收集控制器，构建一个文档分组 */
    protected Docket buildProductApi(String title, String groupName) {
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName(groupName)
                .apiInfo(new ApiInfoBuilder().title(title).build())
                .select()
                .apis(h -> h.findControllerAnnotation(ApiGroup.class)
                        .transform(a -> Arrays.asList(a.group()).contains(groupName)).or(false))
                .paths(PathSelectors.any())
                .build();
    }
}
