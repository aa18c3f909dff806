package com.milavan.sdk.common.webview.model;

import com.milavan.sdk.user.entity.User;

/**
 * The signed-in user as an H5 page sees it.
 */
public class UserModel {
    public String userId;
    public String cpCode;
    public String name;
    public String avatarUrl;
    public String phone;
    public String company;
    /** The session code of the account, for pages that ask under another session type. */
    public String session_id;
    /** Whether the page may offer unbinding Alipay (not in the courier app itself). */
    public boolean unbind_alipay_enabled;

    public UserModel() {
    }

    public UserModel(User user) {
        userId = user.getUserId();
        cpCode = user.getCpCode();
        name = user.getName();
        avatarUrl = user.getAvatarUrl();
        phone = user.getPhone();
        company = user.getCompany();
    }
}
