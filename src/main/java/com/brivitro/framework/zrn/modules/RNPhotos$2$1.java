/*
 * Outcome callback for editImage. It reads the React callback and output path held by the
 * enclosing RNPhotos$2 and reports to JavaScript as (hasError, path). An error logs the code and
 * message and reports (true, ""). A finished edit reports (false, tempPath), the path editImage
 * reserved before opening the editor.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.imageeditor.ImageEditCallback;
import com.brivitro.framework.zrn.LRNLog;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

class RNPhotos$2$1 implements ImageEditCallback {
    final RNPhotos$2 this$1;

    RNPhotos$2$1(RNPhotos$2 outer) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        this.this$1 = outer;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, editImage onError code=" + errorCode + " msg=" + errorMsg);
        // Both outcomes check for a null callback before invoking it, so a missing callback only
        // skips the reply.
        if (this.this$1.val$callback != null) {
            this.this$1.val$callback.invoke(true, "");
        }
    }

    @Override
    public void onEditFinished() {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, editImage onEditFinished tempPath=" + this.this$1.val$tempPath);
        if (this.this$1.val$callback != null) {
            this.this$1.val$callback.invoke(false, this.this$1.val$tempPath);
        }
    }
}
