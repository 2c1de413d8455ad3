/*
 * Stand-in for the platform's sign-in context (the user centre is not rebuilt here): the current user is the one named
 * by the settings cqxy.user.id / account / fullname / type, by default the built-in administrator.
 */
package com.alrania.uc.api.impl.util;

import com.alrania.uc.api.model.IUser;
import com.alrania.uc.api.model.User;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ContextUtil {
    private static volatile IUser currentUser;

    public ContextUtil(@Value("${cqxy.user.id:1}") String id, @Value("${cqxy.user.account:admin}") String account,
                       @Value("${cqxy.user.fullname:系统管理员}") String fullname, @Value("${cqxy.user.type:0}") Integer type) {
        currentUser = new User(id, account, fullname, type);
    }

    public static IUser getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(IUser user) {
        currentUser = user;
    }
}
