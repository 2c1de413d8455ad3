/*
 * Holds a user's id, name, permission and avatar URL.
 */
package com.alrania.cqxy.wps.model;

import lombok.Data;

/**
 * WPS在线文档回调的用户信息
 *
 */
@Data
public class User {
    private String id;
    private String name;
    private String permission;
    private String avatar_url;
}
