/*
 * Receives the outcome of an activation request and forwards it to the val$active callback held by
 * the enclosing VelteFenManager$2. Codes "S18" and "S19" are handled alike as success: the
 * manager's access$600 runs with its context and its access$500 value, the "isCanUse" flag is
 * stored as "true", and onSuccess receives the code with null. Any other code goes to onFailure,
 * with value as the message.
 */
package com.evrovel.www.eidlinklibrary.manager;

import android.util.Log;

import com.evrovel.www.eidlinklibrary.device.IdentityAuthClient;
import com.evrovel.www.eidlinklibrary.device.PermissionChecker2;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class VelteFenManager$2$1 implements IdentityAuthClient.AuthCallback
{
    final VelteFenManager$2 this$1;

    VelteFenManager$2$1(final VelteFenManager$2 this$0) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.this$1 = this$0;
    }
    
    @Override
    public void onFailure(final String code, final String message) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.this$1.val$active.onFailure(code, message);
    }
    
    @Override
    public void onSuccess(final String code, final String value, final String data) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("VelteFenManager", "onSuccess: " + value);
        // Order matters here: access$600 runs and the flag is stored before the callback, so once
        // the caller sees success, a later read in VelteFenManager$1 already finds "isCanUse" set.
        if ("S18".equals(code)) {
            VelteFenManager.access$600(this.this$1.this$0, VelteFenManager.access$000(this.this$1.this$0), VelteFenManager.access$500(this.this$1.this$0));
            PermissionChecker2.getInstance(VelteFenManager.access$000(this.this$1.this$0)).put("isCanUse", "true");
            this.this$1.val$active.onSuccess(code, null);
        }
        else if ("S19".equals(code)) {
            VelteFenManager.access$600(this.this$1.this$0, VelteFenManager.access$000(this.this$1.this$0), VelteFenManager.access$500(this.this$1.this$0));
            PermissionChecker2.getInstance(VelteFenManager.access$000(this.this$1.this$0)).put("isCanUse", "true");
            this.this$1.val$active.onSuccess(code, null);
        }
        else {
            // On this path the value string becomes the failure message; for example, code "E01"
            // with value "x" reaches onFailure("E01", "x").
            this.this$1.val$active.onFailure(code, value);
        }
    }
}
