/*
 * Keeps a JSON copy of the whole user table in shared preferences and rebuilds the table from that
 * copy when the table is empty. It also opens the login route in add-account mode and marks a
 * bound user online. Use the single shared instance. init can only restore what the last refresh
 * wrote, so refresh follows each change to the table.
 */
package com.brivitro.ztohand.user.account2;

import android.app.Activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.user.data.DataManager;
import com.brivitro.ztohand.user.manager.UserKeys;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

// 方法体交由 x 按编号执行
public class AccountHelper {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "L3VzZXIvYWNjb3VudA==~L3VzZXIvbG9naW4=~YWRkX2FjY291bnQ=~";

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static AccountHelper instance = new AccountHelper();

    private AccountHelper() {

    }

    public static AccountHelper getInstance() {
        return instance;
    }

    /**
     * 启动登录
     *
     * @param activity
     * @param requestCode
     */
    public void startLogin(Activity activity, int requestCode) {
        // 添加账号：打开登录页的添加账号模式
        ARouter.getInstance().build("/account/login").withBoolean("add_account", true).navigation(activity, requestCode);
    }

    /**
     * 刷新账户信息
     */
    public void refresh() {
        // 账号列表另存一份，本地库丢失时由 init 恢复
        ShareManager.getInstance().putString(UserKeys.ACCOUNTS_INFO_KEY, JsonUtil.toJson(DataManager.getInstance().getAllUser()));
    }

    /**
     * 绑定账户
     *
     * @param user
     * @param callBack
     */
    public void bindAccount(User user, ICallBack<Boolean> callBack) {
        // A null user reports an error and returns before storage is touched; callBack itself must
        // be non-null on both paths.
        if (user == null) {
            callBack.onError("本地用户数据为空");
            return;
        }
        // Marking the user online turns every other online row offline. refresh then rewrites the
        // stored list so it matches the table.
        DataManager.getInstance().addOnlineUser(user);
        refresh();
        callBack.onSuccess(Boolean.TRUE);
    }

    public static final String UNBIND_ACTION = "unbind";

    public void init() {
        DataManager dataManager = DataManager.getInstance();
        // Returns when the table already has users, so a stored list never overwrites live rows.
        if (!dataManager.getAllUser().isEmpty()) {
            return;
        }
        String accounts = ShareManager.getInstance().getString(UserKeys.ACCOUNTS_INFO_KEY);
        // An empty or missing stored string, or JSON that parses to null, gives null, and no users
        // are added.
        List<User> users = TextUtils.isEmpty(accounts) ? null
                : JsonUtil.fromJson(accounts, new TypeToken<List<User>>() {
                }.getType());
        if (users != null) {
            for (User user : users) {
                // Each row comes back with the online flag it had when refresh last serialized it.
                dataManager.addUser(user);
            }
        }
    }
}
