/*
 * Result callback for the photo picker. It logs the returned path list, or an empty string when
 * the list is null, and passes the list unchanged to the owning RNPhotos through access$100, which
 * leads to onShowPhotos. It reaches the module instance through this$1.this$0, the enclosing
 * picker task's reference.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.photo.callback.PhotoResultCallback;
import com.brivitro.framework.zrn.LRNLog;

import java.util.List;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

class RNPhotos$1$2 implements PhotoResultCallback {
    final RNPhotos$1 this$1;

    RNPhotos$1$2(RNPhotos$1 outer) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        this.this$1 = outer;
    }

    @Override
    public void onResult(List<String> list, boolean fromChoicePhoto) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LRNLog.d("RNPhotos, SelectResultCallBack pathList=" + (list != null ? list.toString() : ""));
        RNPhotos.access$100(this.this$1.this$0, list);
    }
}
