package com.brivitro.zto_hand_data_center.entity;

/**
 * 当前登录用户的基本信息，同 {@link com.brivitro.zto_hand_data_center.sp.UserInfo}
 */
public class UserInfo extends com.brivitro.zto_hand_data_center.sp.UserInfo {
    private static final long serialVersionUID = 1L;
}
