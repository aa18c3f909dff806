package com.brivitro.iamaccount.login.model;

import com.brivitro.iamaccount.user.User;

/**
 * 登录/刷新 token 的结果：带 token 的用户信息
 */
public class LoginInfo extends User {
}
