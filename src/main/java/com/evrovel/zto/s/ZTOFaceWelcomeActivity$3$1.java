/*
 * Handles the reply to the face upload started by ZTOFaceWelcomeActivity$3. Each branch switches
 * to the UI thread with runOnUiThread before it dismisses the progress HUD or shows a dialog. A
 * reply counts as success only when it is non-null and has no "error" key: the SDK's first-time
 * flag is then cleared, the ticket goes to the host callback, and every SDK screen is closed. Any
 * other reply, like a request failure, shows a dialog and reports onError.
 */
package com.evrovel.zto.s;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONObject;
import android.util.Log;

@NBSInstrumented
class ZTOFaceWelcomeActivity$3$1 implements ZTOFaceSDKRequestCallback
{
    private static final String encodedStrings = "WlRPRmFjZVdlbGNvbWVBY3Rpdml0eQ==~dXBsb2FkRmFjZUlERGF0YQ==~";

    final ZTOFaceWelcomeActivity$3 parent;

    ZTOFaceWelcomeActivity$3$1(ZTOFaceWelcomeActivity$3 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRequestFail(final Exception e)
    {
        Log.i("ZTOFaceWelcomeActivity", "uploadFaceIDData: " + e);
        parent.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parent.hud.dismiss();
                // access$000 supplies the activity's dialog listener, so confirming this error
                // dialog also runs finishActivity and closes the flow.
                UserPromptsUtils.showDialog(parent.activity, e.getMessage(), ZTOFaceWelcomeActivity.access$000(parent.activity));
                if (ZTOFaceSDK.getInstance().callback != null) {
                    ZTOFaceSDK.getInstance().callback.onError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(final JSONObject jsonObject)
    {
        Log.i("ZTOFaceWelcomeActivity", "uploadFaceIDData: " + jsonObject);
        parent.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                parent.hud.dismiss();
                ZTOFaceSDKCallback callback = ZTOFaceSDK.getInstance().callback;
                if (jsonObject != null && !jsonObject.has("error")) {
                    // Clearing isFirst makes the next run of ZTOFaceWelcomeActivity$3 post to the
                    // face-verify path instead of cert/face.
                    ZTOFaceSDK.getInstance().isFirst = false;
                    if (callback != null) {
                        callback.onSuccess(jsonObject.optString("ticket"));
                    }
                    parent.activity.finishActivity();
                } else {
                    // A null reply yields an empty message instead of null, so both the dialog and
                    // onError still receive a string.
                    String message = jsonObject == null ? "" : jsonObject.optString("message");
                    UserPromptsUtils.showDialog(parent.activity, message, ZTOFaceWelcomeActivity.access$000(parent.activity));
                    if (callback != null) {
                        callback.onError(message);
                    }
                }
            }
        });
    }
}
