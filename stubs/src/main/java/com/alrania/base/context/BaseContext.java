/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.context;

import com.alrania.uc.api.impl.util.ContextUtil;
import com.alrania.uc.api.model.IUser;
import org.springframework.stereotype.Component;

@Component
public class BaseContext {

    public String getCurrentUserId() {
        IUser user = ContextUtil.getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    public String getCurrentUserName() {
        IUser user = ContextUtil.getCurrentUser();
        return user == null ? null : user.getFullname();
    }
}
