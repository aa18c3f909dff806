package com.brivitro.ztohand.realname.idcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of GetIdCardInfoByNFCActivity: the reading animation and the hint.
 */
public class GetIdCardInfoByNFCActivity_ViewBinding implements Unbinder {
    private GetIdCardInfoByNFCActivity target;

    @UiThread
    public GetIdCardInfoByNFCActivity_ViewBinding(GetIdCardInfoByNFCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetIdCardInfoByNFCActivity_ViewBinding(GetIdCardInfoByNFCActivity target, View source) {
        this.target = target;
        target.img_gif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'img_gif'", ImageView.class);
        target.linearLayoutHint = Utils.findRequiredViewAsType(source, R.id.LinearLayoutHint, "field 'linearLayoutHint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetIdCardInfoByNFCActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.img_gif = null;
        target.linearLayoutHint = null;
    }
}
