package com.brivitro.sso.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The SSO server's token answer. When one SSO account stands for several courier accounts,
 * userList names them, each with the account code and password to log in with.
 */
public class SsoInfoEntity implements Serializable {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String scope;
    private int expires_in;
    private String error;
    private String error_description;
    private String message;
    private List<UserListBean> userList;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public String getMessage() {
        return message;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean implements Serializable {
        private String username;
        private String usercode;
        private String password;

        public String getUsername() {
            return username;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getPassword() {
            return password;
        }
    }
}
