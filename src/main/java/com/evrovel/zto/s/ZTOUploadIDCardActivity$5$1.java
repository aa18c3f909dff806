/*
 * Callback for the ID-card image upload. On success it logs the JSON and hands it to
 * ZTOUploadIDCardActivity$5$1$1 on the UI thread. On failure it logs the exception, dismisses the
 * HUD, and shows a network-error dialog.
 */
package com.evrovel.zto.s;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONObject;
import android.util.Log;

@NBSInstrumented
class ZTOUploadIDCardActivity$5$1 implements ZTOFaceSDKRequestCallback
{
    private static final String encodedStrings = "WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~ZXJyb3I=~aWRjYXJkX3VwbG9hZGVk~bWVzc2FnZQ==~c3RhdHVz~5LiK5Lyg6Lqr5Lu96K+BanNvbuino+aekEV4Y2VwdGlvbu+8mg==~5LiK5Lyg6Lqr5Lu96K+B6L+U5ZueRXhjZXB0aW9u77ya~5LiK5Lyg6Lqr5Lu96K+B6L+U5ZueanNvbu+8mg==~";

    final ZTOUploadIDCardActivity$5 parent;

    ZTOUploadIDCardActivity$5$1(ZTOUploadIDCardActivity$5 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRequestFail(Exception exception)
    {
        Log.i("ZTOUploadIDCardActivity", "上传身份证返回Exception：" + exception);
        parent.hud.dismiss();
        UserPromptsUtils.showDialog(parent.activity, parent.activity.getString(R.string.network_error));
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject)
    {
        Log.i("ZTOUploadIDCardActivity", "上传身份证返回json：" + jsonObject);
        // The runnable reaches the HUD and the activity through this callback's parent field.
        parent.activity.runOnUiThread(new ZTOUploadIDCardActivity$5$1$1(this, jsonObject));
    }
}
