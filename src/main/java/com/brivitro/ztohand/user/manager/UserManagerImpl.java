package com.brivitro.ztohand.user.manager;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.user.account2.AccountHelper;
import com.brivitro.ztohand.user.data.DataManager;

import java.util.List;

// 方法体交由 x 按编号执行
public class UserManagerImpl implements UserManager {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "~IGFsbFVzZXJzOg==~LS0tdXNlci0tLQ==~LS0tdXNlci1pcyBudWxsLS0=~MHgx~S0VZX0NVUlJFTlRfVVNFUl9JTkZP~Y291bnRfZGJfdXNlcl9lcnJvcg==~Y291bnRfbG9nb3V0X2J5X2VtcHR5X3VzZXI=~ZGF0YV91cGRhdGVfZXJyb3I=~ZXJyb3IgdXBkYXRlLHVwZGF0ZSB1c2VyLS0t~ZXJyb3IgdXBkYXRlVG9rZW4sdXBkYXRlIHVzZXItLS0=~Z2V0X29ubGluZV91c2VyX2Zyb21fc3A=~Z2V0X29ubGluZV91c2VyX2Zyb21fc3BfY2xpZW50X3N3aXRjaA==~Z2V0X29ubGluZV91c2VyX3N1Y2Vzcw==~c2V0T25MaW5lVXNlciBlcnJvcixlbXBDb2RlLS0tOg==~c2V0X29ubGluZV91c2VyX2Vycm9y~dXBkYXRlX3Rva2VuX2Vycm9y~5L+u5pS55a+G56CB~5pu05pawdG9rZW7lpLHotKU=~5pu05pawdG9rZW7lrozmiJA=~5pys5Zyw55So5oi35pWw5o2u5Li656m6~6I635Y+WIE9ubGluZVVzZXI=~6I635Y+WIE9ubGluZVVzZXIgZnJvbSBTUCx1c2VyLS0t~6LSm5Y+35YiH5o2i~";

    /**
     * Starts as null until a user is set.
     */
    private User onlineUser;

    private AccountHelper accountHelper;

    private DataManager dataManager;

    /**
     * Both singletons are fetched once here, so this instance keeps whatever getInstance returned
     * at construction.
     */
    public UserManagerImpl() {
        accountHelper = AccountHelper.getInstance();
        dataManager = DataManager.getInstance();
    }

    @Override
    public void addUser(User user) {
        x.v(16777266, this, user);
    }

    private void loadAccount() {
        x.v(16777262, this);
    }

    @Override
    public boolean hasLogin() {
        return x.z(16777275, this);
    }

    private void saveOnlineUser(User user) {
        x.v(16777263, this, user);
    }

    private void removeUserByCode(String empCode) {
        x.v(16777264, this, empCode);
    }

    private void updateUserRecord(User user) {
        x.v(16777265, this, user);
    }

    @Override
    public void doLogin() {
        x.v(16777272, this);
    }

    /**
     * 忘记密码
     */
    @Override
    public void doFindPassword() {
        x.v(16777271, this);
    }

    /**
     * 账户管理
     */
    @Override
    public void doAccountManager() {
        x.v(16777270, this);
    }

    @Override
    public boolean isExist(String empCode) {
        return x.z(16777277, this, empCode);
    }

    /**
     * The cast to List<User> is unchecked. An element of another type fails only when it is read,
     * not here.
     */
    @Override
    public List<User> getAllUser() {
        return (List<User>) x.l(16777273, this);
    }

    /**
     * Two overloads share this name, one taking a User and one an ICallBack. A call with a bare
     * null literal is ambiguous and does not compile, so cast it to pick one.
     */
    @Override
    public void updateOnLineUser(final User user) {
        x.v(16777281, this, user);
    }

    @Override
    public void deleteUser(String empCode) {
        x.v(16777269, this, empCode);
    }

    @Override
    public void updateOnLineUser(ICallBack callBack) {
        x.v(16777280, this, callBack);
    }

    @Override
    public User getOnLineUser() {
        // A result that is not a User throws ClassCastException at this cast.
        return (User) x.l(16777274, this);
    }

    @Override
    public void checkUserInfo() {
        x.v(16777268, this);
    }

    @Override
    public void setOnLineUser(User user) {
        x.v(16777279, this, user);
    }

    @Override
    public boolean isEnableSwiftScan() {
        return x.z(16777276, this);
    }

    /**
     * The parameters are final so anonymous classes can capture them. UserManagerImpl$3 likewise
     * keeps an int and a String fixed.
     */
    @Override
    public void updateSwiftScan(final int type, final String errorMsg, final Runnable r) {
        x.v(16777282, this, type, errorMsg, r);
    }

    @Override
    public void logout() {
        x.v(16777278, this);
    }

    @Override
    public void bindOtherService(ICallBack<Boolean> callBack) {
        x.v(16777267, this, callBack);
    }

    /**
     * All three arguments are Strings, so swapping token, openId and secretToken still compiles.
     * Keep this order at every call site.
     */
    @Override
    public void updateToken(String token, String openId, String secretToken) {
        x.v(16777283, this, token, openId, secretToken);
    }
}
