package com.brivitro.ztohand.user.data;

/**
 * AUTHORIZE_LOGIN 请求体，与账号模块的授权请求相同
 */
public class AuthRequest extends com.brivitro.account.bean.AuthRequest {
}
