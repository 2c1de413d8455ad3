/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.annotation;

import java.lang.annotation.*;

/** 接口分组：SwaggerConfigHelper 据此把控制器归入文档分组 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiGroup {
    String[] group();
}
