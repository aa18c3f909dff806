package com.brivitro.ztohand.user.account2;

import android.app.Activity;

import com.security.inner.enhance.x;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

// 方法体交由 x 按编号执行
public class AccountHelper {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "L3VzZXIvYWNjb3VudA==~L3VzZXIvbG9naW4=~YWRkX2FjY291bnQ=~";

    /**
     * Created eagerly when the class loads, so creating it needs no locking.
     */
    private static AccountHelper instance = new AccountHelper();

    /**
     * A private constructor means other classes reach this class only through getInstance.
     */
    private AccountHelper() {

    }

    public static AccountHelper getInstance() {
        return (AccountHelper) x.l(16777284);
    }

    /**
     * 启动登录
     *
     * @param activity
     * @param requestCode
     */
    public void startLogin(Activity activity, int requestCode) {
        x.v(16777285, this, activity, requestCode);
    }

    /**
     * 刷新账户信息
     */
    public void refresh() {
        x.v(16777287, this);
    }

    /**
     * 绑定账户
     *
     * @param user
     * @param callBack
     */
    public void bindAccount(User user, ICallBack<Boolean> callBack) {
        x.v(16777286, this, user, callBack);
    }

    /**
     * Public so other classes can share this exact action name.
     */
    public static final String UNBIND_ACTION = "unbind";

    public void init() {
        x.v(16777288, this);
    }
}
