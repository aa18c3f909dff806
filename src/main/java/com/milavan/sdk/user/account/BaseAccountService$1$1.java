/*
 * Callback for the Alipay authorization step that starts after a login failure. It reports back to
 * the listener held by the enclosing login callback.
 */
package com.milavan.sdk.user.account;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.user.LoginError;

class BaseAccountService$1$1 extends BindAlipayContract.GetAuthCallback {
   final BaseAccountService$1 this$1;
   final int val$finalErrorCode;
   final String val$msg;

   BaseAccountService$1$1(BaseAccountService$1 outer, Activity activity, int errorCode, String msg) {
      super(activity);
      this.this$1 = outer;
      this.val$finalErrorCode = errorCode;
      this.val$msg = msg;
   }

   /**
    * A non-empty auth code still reports a failure with code -1 to the listener, then opens the
    * account-quit route with that code as its auth_code query parameter. A null result or an empty
    * code passes on the original login error code and message captured at construction.
    */
   @Override
   public void onAuthSuccess(AlipayAuthResult result) {
      if(result != null && !TextUtils.isEmpty(result.getAuthCode())) {
         if(this.this$1.val$listener != null) {
            this.this$1.val$listener.onFailure(new LoginError(-1, "", null));
         }

         Phoenix.navigation(this.this$1.val$context, "account-quit?auth_code=" + result.getAuthCode()).start();
      } else if(this.this$1.val$listener != null) {
         this.this$1.val$listener.onFailure(new LoginError(this.val$finalErrorCode, this.val$msg, null));
      }

   }

   @Override
   public void onRequestError(int code, String message) {
      if(this.this$1.val$listener != null) {
         this.this$1.val$listener.onFailure(new LoginError(code, message, null));
      }

   }
}
