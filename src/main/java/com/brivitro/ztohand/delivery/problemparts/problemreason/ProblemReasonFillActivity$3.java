package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.toolbox.util.KeyboardUtil;
import com.brivitro.ztohand.api.AddressApi;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

/**
 * When the keyboard opens on a reason with a location, text on the clipboard (not offered before)
 * is sent to address recognition; a recognised address is offered for the location and the box.
 */
class ProblemReasonFillActivity$3 implements KeyboardUtil.OnKeyboardChangeListener {

    final ProblemReasonFillActivity activity;

    ProblemReasonFillActivity$3(ProblemReasonFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(boolean visible, int height) {
        if (!visible || activity.locationView == null || activity.locationView.getVisibility() != View.VISIBLE) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        final String text = clip.getItemAt(0).getText().toString().trim();
        if (TextUtils.isEmpty(text) || text.equals(ProblemReasonFillActivity.lastAddress)) {
            return;
        }
        final ProblemReasonFillActivity$3$1 callback = new ProblemReasonFillActivity$3$1(this, text);
        AddressApi.getInstance().analyzeAddress(text, new NetCallback<Response<ResponseZhiNeng>>() {
            @Override
            public void onSuccess(Response<ResponseZhiNeng> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }
}
