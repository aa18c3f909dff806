package com.milavan.login;

import com.milavan.login.data.Session;
import com.milavan.login.service.callback.Action;
import com.milavan.login.service.callback.ILogin;
import com.milavan.sdk.user.LoginError;

/**
 * A page's callback for the login SDK's flows (refresh-token login, mobile and Alipay change): the
 * session on success, a LoginError on failure or cancel.
 */
@SuppressWarnings("rawtypes")
public abstract class LoginCallback implements ILogin.LoginCallback, Action {

    public abstract void onSuccess(Session session);

    public abstract void onFail(LoginError loginError);

    @Override
    public void onFail(String code, String message) {
        int c;
        try {
            c = Integer.parseInt(code);
        } catch (Exception e) {
            c = -1000;
        }
        onFail(new LoginError(c, message, null));
    }

    @Override
    public void onCancel() {
        onFail(new LoginError(-1003, "取消", null));
    }

    /** A change flow's result: the new session, or (for a Boolean result) the session as it now is. */
    @Override
    public void onAction(Object result) {
        onSuccess(result instanceof Session ? (Session) result : LoginManager.instance().getSession());
    }
}
