/*
 * Wraps the UserInfo that a login answer returns under the field user.
 */
package com.jaldeto.hire.bean.response;

import model.UserInfo;

/**
 * 登录结果
 */
public class LoginResponse {

    public UserInfo user;
}
