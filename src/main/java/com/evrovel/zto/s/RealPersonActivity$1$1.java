/*
 * Implements ZTOFaceSDKCallback by logging only the success value, under the tag "ticket". The
 * pending, cancel and error outcomes do nothing beyond the opening steps every method here shares,
 * so none of them is reported to the user.
 */
package com.evrovel.zto.s;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class RealPersonActivity$1$1 implements ZTOFaceSDKCallback {
    final RealPersonActivity$1 this$1;

    RealPersonActivity$1$1(RealPersonActivity$1 this$1) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(String s) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Concatenating with "" turns a null s into the text "null" instead of throwing.
        Log.i("ticket", "" + s);
    }

    @Override
    public void onPending() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onCancel() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onError() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }
}
