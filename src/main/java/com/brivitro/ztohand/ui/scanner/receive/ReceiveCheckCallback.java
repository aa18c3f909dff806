/*
 * Handles the server reply to a bill-code legality check. It ends the view's loading state, drops
 * codes the server marked false from the pending list, and passes the list on through
 * ResultCallback. When any code is dropped, it plays an error sound and shows a one-button alert,
 * and onResult is not called in that case. A network failure or an unsuccessful reply passes the
 * list through unfiltered.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.app.Dialog;
import android.widget.Button;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.MyDialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.sso.R;

import java.util.List;
import java.util.Map;

/**
 * 收件数据校验Callback
 */

final class ReceiveCheckCallback implements NetCallback {
    final IBaseView view;
    final ReceiveChecker.ResultCallback callback;
    /**
     * Items handed to onResult; entries equal to illegal codes are removed from it in place.
     */
    final List list;
    /**
     * Codes looked up in the result map, in the order they appear in the alert.
     */
    final List codes;

    ReceiveCheckCallback(IBaseView view, ReceiveChecker.ResultCallback callback, List list, List codes) {
        this.view = view;
        this.callback = callback;
        this.list = list;
        this.codes = codes;
    }

    @Override
    public void onSuccess(Object obj) {
        // The object must be a Response holding a Map from code to Boolean, or the cast fails.
        handleResponse((Response<Map<String, Boolean>>) obj);
    }

    public void handleResponse(Response<Map<String, Boolean>> response) {
        view.dismiss();
        // Only a reply with status true and status code "0" is filtered; anything else falls
        // through to pass the list on unchanged.
        if (response.isStatus() && "0".equals(response.getStatusCode())) {
            // A null or empty result map means there is nothing to filter.
            if (CollectionUtil.isEmpty(response.getResult())) {
                callback.onResult(list);
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            int illegalCount = 0;
            Map<String, Boolean> map = response.getResult();
            for (int i = 0; i < codes.size(); i++) {
                // Every code must be a key in the map, since the Boolean is unboxed directly.
                if (!map.get(codes.get(i))) {
                    // remove(Object) drops the first entry equal to the code, so the list shrinks
                    // only when it holds the codes themselves.
                    list.remove(codes.get(i));
                    stringBuffer.append("\"" + codes.get(i) + "\"、");
                    illegalCount++;
                }
            }
            if (stringBuffer.length() > 0) {
                SoundUtil.play(R.raw.wrong);
                // With codes A and B illegal, the buffer is "A"、"B"、 and cutting the last
                // character leaves "A"、"B", followed by a count of 2.
                String billCode = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                view.showAlertDialog(billCode + "共计" + illegalCount + "个单号为非法单号。",
                        null, null, view.obtainContext().getString(com.evrovel.zto.sys.R.string.makeSure),
                        new MyDialog.Click(){
                            @Override
                            public void onClick(Dialog dialog, Button button) {
                                dialog.dismiss();
                            }
                        });
                return;
            }
        }
        // Reached for unsuccessful replies and when every code passed.
        callback.onResult(list);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // A failed check does not block the flow: the list is forwarded unfiltered.
        view.dismiss();
        callback.onResult(list);
    }
}
