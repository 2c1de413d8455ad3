/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.manager;

import org.springframework.stereotype.Component;

/** 查询器辅助（项目只注入，不调用） */
@Component
public class QueryFilterHelper {
}
