/*
 * Login callback that routes the outcome of a login attempt. Success hands the session to the
 * service's handleLoginData, and cancel goes to a service helper. Failure either reports a
 * LoginError to the listener or, for code 383 outside plain login, first starts an Alipay
 * authorization request. The listener may be null, and each report checks it.
 */
package com.milavan.sdk.user.account;

import android.app.Activity;

import com.milavan.login.LoginManager;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;

class BaseAccountService$1 implements ILogin.LoginCallback {
   final BaseAccountService this$0;
   final Activity val$context;
   final boolean val$isOnlyLogin;
   final LoginListener val$listener;

   BaseAccountService$1(BaseAccountService service, LoginListener listener, boolean isOnlyLogin, Activity context) {
      this.this$0 = service;
      this.val$listener = listener;
      this.val$isOnlyLogin = isOnlyLogin;
      this.val$context = context;
   }

   @Override
   public void onCancel() {
      BaseAccountService.access$300(this.this$0, this.val$listener);
   }

   @Override
   public void onFail(String code, String message) {
      // A code that is not an integer, such as null or "abc", is logged and replaced by -1 in the
      // LoginError.
      int fallbackCode = -1;

      int errorCode;
      try {
         errorCode = Integer.parseInt(code);
      } catch (Exception e) {
         errorCode = fallbackCode;
         Log.d(BaseAccountService.access$200(), "error code is " + code);
      }

      // 383: ask for Alipay authorization unless this is a plain login
      if("383".equals(code) && !this.val$isOnlyLogin) {
         LoginManager.instance().getLoginService().loadSignWithCache(new BaseAccountService$1$1(this, this.val$context, errorCode, message));
      } else if(this.val$listener != null) {
         this.val$listener.onFailure(new LoginError(errorCode, message, null));
      }

   }

   @Override
   public void onSuccess(Session session) {
      this.this$0.handleLoginData(session, this.val$listener);
   }
}
