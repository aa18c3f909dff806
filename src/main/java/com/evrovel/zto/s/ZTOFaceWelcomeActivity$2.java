/*
 * Start-button listener for the welcome screen. With camera permission held, it opens the liveness
 * capture screen. Without it, it requests the permission and shows a toast saying the camera
 * permission was not obtained, so the user has to tap again after granting it.
 */
package com.evrovel.zto.s;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ZTOFaceWelcomeActivity$2 implements android.view.View.OnClickListener
{
    private final static String encodedStrings = "MTY5MDgyOTnmnKrojrflj5bliLDnm7jmnLrmnYPpmZA=~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~";

    final ZTOFaceWelcomeActivity activity;

    ZTOFaceWelcomeActivity$2(ZTOFaceWelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // Nothing in the activity handles the permission answer, so no capture starts
            // automatically after the dialog.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, ZTOFaceWelcomeActivity.REQUEST_LIVENESS);
            UserPromptsUtils.showShortToast(activity, "未获取到相机权限");
        } else {
            // The result comes back to ZTOFaceWelcomeActivity.onActivityResult under
            // REQUEST_LIVENESS (100), which reads the "images" extra returned by this screen.
            activity.startActivityForResult(new Intent(activity, FaceLivenessActivity.class), ZTOFaceWelcomeActivity.REQUEST_LIVENESS);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
