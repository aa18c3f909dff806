package com.brivitro.iamaccount.config.model;

import com.brivitro.iamaccount.R;

import evvirel.commons.ui.recyclerview.Entity;

/**
 * 服务端配置的一种第三方（IDP）登录，如 wechat
 */
public class AvailableIdpMethod implements Entity {
    public String type;
    public String iconUrl;

    @Override
    public int getLayoutId() {
        return R.layout.iamaccount_item_idp;
    }
}
