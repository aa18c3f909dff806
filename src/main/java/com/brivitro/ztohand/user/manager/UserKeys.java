/*
 * Holds string keys shared by the user code. ACCOUNTS_INFO_KEY holds the JSON account list that
 * AccountHelper writes in refresh and reads back in init.
 */
package com.brivitro.ztohand.user.manager;

public class UserKeys {

    /**
     * 凭证
     */
    public static final String TOKEN_KEY = "X_Token";

    /**
     * openId
     */
    public static final String OPEN_ID_KEY = "X_OpenId";

    /**
     * refresh token
     */
    public static final String REFRESH_TOKEN_KEY = "X_Refresh_Token";

    /**
     * 用户工号
     */
    public static final String EMP_CODE_KEY = "empcode";

    /**
     * 用户信息
     */
    public static final String USER_INFO_KEY = "userinfo";

    /**
     * 账号列表
     */
    public static final String ACCOUNTS_INFO_KEY = "accounts_info";
}
