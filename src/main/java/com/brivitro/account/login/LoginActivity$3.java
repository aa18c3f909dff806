/*
 * Handles a click on a dialog button for a LoginActivity by closing the dialog and opening the
 * registration web page inside WebActivity.
 */
package com.brivitro.account.login;

import android.content.Context;
import android.content.DialogInterface;

import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class LoginActivity$3 implements DialogInterface.OnClickListener {

    final LoginActivity this$0;

    LoginActivity$3(final LoginActivity this$0) {
        // 插桩检查
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // 插桩检查
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dialog.dismiss();
        // The account field's trimmed text is appended to REGISTER_URL as it is, so an empty field
        // opens the bare URL; 99 is the request code for this launch.
        WebActivity.launchForResult(this.this$0, "注册账号", WebUrls.REGISTER_URL + this.this$0.account_et.getText().toString().trim(), 99);
    }
}
