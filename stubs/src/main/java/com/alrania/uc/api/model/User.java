/* Stand-in for the platform's user-centre user (sign-in is not rebuilt here): the current user named by settings. */
package com.alrania.uc.api.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class User implements IUser {
    private String userId;
    private String account;
    private String fullname;
    private Integer userType;
}
