/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.controller;

import com.alrania.base.manager.BaseManager;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseController<M extends BaseManager<T>, T> {
    @Autowired
    protected M baseService;
}
