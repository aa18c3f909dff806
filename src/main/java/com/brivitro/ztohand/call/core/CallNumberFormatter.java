package com.brivitro.ztohand.call.core;

import com.brivitro.voip.core.PhoneNumberUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * 通话号码的整理（与网络电话模块的 {@link PhoneNumberUtil} 同一规则），及主叫号码
 */
public class CallNumberFormatter {

    public static String format(String number) {
        return PhoneNumberUtil.normalize(number);
    }

    /**
     * 主叫号码：当前登录员工的手机号，没有登录时为空串
     */
    public static String getCallerNumber() {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        return user == null ? "" : format(user.getMobile());
    }
}
