/*
 * Reads and updates logged-in user data through ZBus string routes. Reads of the online user and
 * of all users are synchronous, and their results are cast to User types. Add and update calls are
 * sent asynchronously, with the user stored under the key data_user.
 */
package com.brivitro.base.utils;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.zto_hand_data_center.db.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前登录用户相关获取
 */

public class AccountUtil {

    public static User getOnlineUser() {
        return (User) ZBus.callData(null, "zaccount/sync/getOnlineUser", null);
    }

    public static String getOnlineOpenId() {

        User user = getOnlineUser();
        // Returns an empty string rather than null when no user is online.
        return user != null ? user.getOpenId() : "";
    }

    public static String getOnlineEmpCode() {
        User user = getOnlineUser();

        // With no online user, an analytics event records whether the stored user list is also
        // empty, and then an empty code is returned.
        if (user == null) {

            List<User> allUsers = AccountUtil.getAllUser();

            Map<String, String> mapErr = new HashMap<>();
            mapErr.put("online_user_error", "db allUsers 空否-->:" + CollectionUtil.isEmpty(allUsers));
            UMLogEvent.onEvent("count_db_user_error", mapErr);
            return "";
        }

        return user.getEmpCode();
    }

    public static List<User> getAllUser() {
        // Unchecked cast of the route's result.
        return (List<User>) ZBus.callData(null, "zaccount/sync/getAllUser", null);
    }

    public static void addUser(User user) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data_user", user);

        ZBus.asyncCallData(null, "zaccount/async/addUser", null, dataMap);
    }

    public static void updateOnlineUser(User user) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data_user", user);

        ZBus.asyncCallData(null, "zaccount/async/updateUser", null, dataMap);
    }
}
