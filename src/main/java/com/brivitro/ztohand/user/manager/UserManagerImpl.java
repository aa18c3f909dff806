/*
 * Tracks the logged-in user across three stores kept in step by hand: the onlineUser field, the
 * user table through DataManager, and a JSON copy under KEY_CURRENT_USER_INFO in shared
 * preferences. AccountHelper.refresh also mirrors the whole table as a list. getOnLineUser fills
 * the field lazily, first from the table and then from the preference copy, so any change to the
 * online user has to update or clear all three stores. Refreshing user info and swift-scan data
 * runs on an io thread through RxJava and reports back on the main thread. Navigation goes through
 * ARouter paths.
 */
package com.brivitro.ztohand.user.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.account.common.AccountUrls;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.user.account2.AccountHelper;
import com.brivitro.ztohand.user.data.DataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 方法体交由 x 按编号执行
public class UserManagerImpl implements UserManager {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "~IGFsbFVzZXJzOg==~LS0tdXNlci0tLQ==~LS0tdXNlci1pcyBudWxsLS0=~MHgx~S0VZX0NVUlJFTlRfVVNFUl9JTkZP~Y291bnRfZGJfdXNlcl9lcnJvcg==~Y291bnRfbG9nb3V0X2J5X2VtcHR5X3VzZXI=~ZGF0YV91cGRhdGVfZXJyb3I=~ZXJyb3IgdXBkYXRlLHVwZGF0ZSB1c2VyLS0t~ZXJyb3IgdXBkYXRlVG9rZW4sdXBkYXRlIHVzZXItLS0=~Z2V0X29ubGluZV91c2VyX2Zyb21fc3A=~Z2V0X29ubGluZV91c2VyX2Zyb21fc3BfY2xpZW50X3N3aXRjaA==~Z2V0X29ubGluZV91c2VyX3N1Y2Vzcw==~c2V0T25MaW5lVXNlciBlcnJvcixlbXBDb2RlLS0tOg==~c2V0X29ubGluZV91c2VyX2Vycm9y~dXBkYXRlX3Rva2VuX2Vycm9y~5L+u5pS55a+G56CB~5pu05pawdG9rZW7lpLHotKU=~5pu05pawdG9rZW7lrozmiJA=~5pys5Zyw55So5oi35pWw5o2u5Li656m6~6I635Y+WIE9ubGluZVVzZXI=~6I635Y+WIE9ubGluZVVzZXIgZnJvbSBTUCx1c2VyLS0t~6LSm5Y+35YiH5o2i~";

    /**
     * Cache of the online user. While it is null, each getOnLineUser call goes back to storage.
     */
    private User onlineUser;

    private AccountHelper accountHelper;

    private DataManager dataManager;

    public UserManagerImpl() {
        accountHelper = AccountHelper.getInstance();
        dataManager = DataManager.getInstance();
    }

    @Override
    public void addUser(User user) {
        // addOnlineUser turns other rows offline before this user is cached and saved, so the
        // refreshed account list already carries the new online flags.
        dataManager.addOnlineUser(user);
        onlineUser = user;
        saveOnlineUser(user);
        accountHelper.refresh();
    }

    private void loadAccount() {
        // The table's online row wins; the preference copy is used only when no row is online.
        onlineUser = dataManager.getOnLineUser();
        if (onlineUser != null) {
            UMLogEvent.onEvent("get_online_user_sucess");
            return;
        }
        // 本地库取不到时用 SP 中保存的在线用户
        String json = ShareManager.getInstance().getString("KEY_CURRENT_USER_INFO");
        if (!TextUtils.isEmpty(json)) {
            User spUser = JsonUtil.fromJson(json, User.class);
            // The preference copy is used only if it parses and has an employee code, and it is
            // then written back to the table as the online row. An unusable copy leaves onlineUser
            // null but is still logged.
            if (spUser != null && !TextUtils.isEmpty(spUser.getEmpCode())) {
                dataManager.addOnlineUser(spUser);
                onlineUser = spUser;
            }
            // not through OpRecordUntil: its log asks for the online user again
            Map<String, String> map = new HashMap<>();
            map.put("获取 OnlineUser", "获取 OnlineUser from SP,user---" + json);
            UMLogEvent.onEvent("get_online_user_from_sp", map);
        }
    }

    @Override
    public boolean hasLogin() {
        User user = getOnLineUser();
        // Logged in means an online user exists and has a non-empty token; an online user with no
        // token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    private void saveOnlineUser(User user) {
        if (user == null) {
            // An empty string is written rather than removing the key, and loadAccount treats an
            // empty value as no stored user.
            ShareManager.getInstance().putString("KEY_CURRENT_USER_INFO", "");
        } else {
            ShareManager.getInstance().putString("KEY_CURRENT_USER_INFO", JsonUtil.toJson(user));
        }
    }

    private void removeUserByCode(String empCode) {
        // Read before the delete, so a user that is not yet loaded can still be found while its
        // row exists.
        User online = getOnLineUser();
        dataManager.deleteUser(empCode);
        // The cache and the preference copy are cleared only when the removed code is the online
        // user's; removing another account leaves them alone.
        if (online != null && empCode != null && empCode.equals(online.getEmpCode())) {
            onlineUser = null;
            saveOnlineUser(null);
        }
    }

    private void updateUserRecord(User user) {
        dataManager.updateUser(user);
        if (user.equals(onlineUser)) {
            onlineUser = user;
            saveOnlineUser(user);
        }
    }

    @Override
    public void doLogin() {
        // 回到登录页，清空页面栈
        ARouter.getInstance().build("/account/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    /**
     * 忘记密码
     */
    @Override
    public void doFindPassword() {
        ARouter.getInstance().build("/web/webView").withString("_title", "修改密码")
                .withString("_url", AccountUrls.FORGET_PASSWORD_URL).navigation();
    }

    /**
     * 账户管理
     */
    @Override
    public void doAccountManager() {
        UMLogEvent.onEvent("账号切换");
        ARouter.getInstance().build("/account/manager").navigation();
    }

    @Override
    public boolean isExist(String empCode) {
        return dataManager.isExist(empCode);
    }

    @Override
    public List<User> getAllUser() {
        return dataManager.getAllUser();
    }

    @Override
    public void updateOnLineUser(final User user) {
        // A null user is logged and ignored, so all three stores keep their previous state.
        if (user == null) {
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "用户信息", "error update,update user---user-is null--");
            UMLogEvent.onEvent("data_update_error");
            return;
        }
        // The row is marked online without clearing other rows, and then the field and the
        // preference copy are pointed at this user.
        dataManager.updateOnlineUser(user);
        onlineUser = user;
        saveOnlineUser(user);
    }

    @Override
    public void deleteUser(String empCode) {
        removeUserByCode(empCode);
        accountHelper.refresh();
    }

    @Override
    public void updateOnLineUser(ICallBack callBack) {
        User user = getOnLineUser();
        if (user == null) {
            callBack.onError("本地用户数据为空");
            return;
        }
        // Sends the stored openId and token. UserManagerImpl$1 handles the reply, saves it on an
        // io thread and calls callBack on the main thread.
        HandApiClient.getInstance().getUserInfo(user.getOpenId(), user.getToken(), new UserManagerImpl$1(this, callBack));
    }

    @Override
    public User getOnLineUser() {
        // With no user found, every call goes back to the table scan and the preference read.
        if (onlineUser == null) {
            loadAccount();
        }
        return onlineUser;
    }

    @Override
    public void checkUserInfo() {
        // The whole table is reported as JSON only when no online user can be found even after
        // loadAccount.
        if (getOnLineUser() == null) {
            // 上报用户数据异常
            Map<String, String> map = new HashMap<>();
            map.put("online_user_error", "0x1" + " allUsers:" + JsonUtil.toJson(getAllUser()));
            UMLogEvent.onEvent("count_db_user_error", map);
        }
    }

    @Override
    public void setOnLineUser(User user) {
        dataManager.addOnlineUser(user);
        // The online row is read back from the table instead of trusting user, so the error below
        // is logged when the write did not take.
        onlineUser = dataManager.getOnLineUser();
        if (onlineUser == null || !onlineUser.equals(user)) {
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "账号切换", "setOnLineUser error,empCode---:" + user.getEmpCode());
            UMLogEvent.onEvent("set_online_user_error");
        }
        // Saves what the table reported, so a null result clears the preference copy.
        saveOnlineUser(onlineUser);
        accountHelper.refresh();
    }

    @Override
    public boolean isEnableSwiftScan() {
        User user = getOnLineUser();
        // Only status 1 enables swift scan; any other value, or no online user, means it is
        // disabled.
        return user != null && user.getSwiftScanExpireStatus() == 1;
    }

    @Override
    public void updateSwiftScan(final int type, final String errorMsg, final Runnable r) {
        // The save runs on an io thread, and r runs on the main thread only if an online user was
        // updated.
        Observable.create(new UserManagerImpl$3(this, type, errorMsg))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserManagerImpl$2(this, r));
    }

    @Override
    public void logout() {
        User user = getOnLineUser();
        // With no online user, nothing is sent or cleared and only an event is counted.
        if (user == null) {
            UMLogEvent.onEvent("count_logout_by_empty_user");
            return;
        }
        // 通知服务端退出，本地立即清除
        HandApiClient.getInstance().logout(new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> data) {
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "退出登录", "USER_LOGOUT---" + (data == null ? "" : data.getMessage()));
            }

            @Override
            public void onFail(int errorCode, String message) {
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "退出登录", "USER_LOGOUT error---" + message);
            }
        });
        dataManager.deleteOnlineUserWithLogout(user.getEmpCode());
        // the stored copy goes before the field: the logout call's signing, on its own thread, reloads
        // a missing online user from that copy and would bring the account back online
        saveOnlineUser(null);
        onlineUser = null;
        // Rewrites the stored account list without the logged-out user, so init cannot restore
        // that user.
        accountHelper.refresh();
    }

    @Override
    public void bindOtherService(ICallBack<Boolean> callBack) {
        // A null online user makes bindAccount report an error through callBack.
        accountHelper.bindAccount(getOnLineUser(), callBack);
    }

    @Override
    public void updateToken(String token, String openId, String secretToken) {
        User user = getOnLineUser();
        if (user == null) {
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "更新token失败", "error updateToken,update user---user-is null--");
            UMLogEvent.onEvent("update_token_error");
            return;
        }
        // The new credentials are set on the cached object, and updateOnLineUser then saves it to
        // the table and to the preference copy.
        user.setToken(token);
        user.setOpenId(openId);
        user.setRefreshToken(secretToken);
        updateOnLineUser(user);
        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "更新token完成", "---user---" + user.getEmpCode());
    }
}
