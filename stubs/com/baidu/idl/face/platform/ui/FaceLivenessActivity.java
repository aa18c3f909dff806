package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Stand-in for the Baidu face SDK's liveness screen, whose camera and detection engine cannot run
 * here. It answers as the SDK does: RESULT_OK with the "images" extra, a map of the best frame
 * ("bestImage") and one frame per configured action (by action name) as Base64 JPEG. The frames
 * are blank; whether they pass is for the face service to decide. Without an initialised SDK it
 * answers RESULT_CANCELED.
 */
public class FaceLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!FaceSDKManager.getInstance().isInitialized()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String frame = blankFrame();
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage", frame);
        for (LivenessTypeEnum action : FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList()) {
            images.put(action.name(), frame);
        }
        setResult(RESULT_OK, new Intent().putExtra("images", images));
        finish();
    }

    private static String blankFrame() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
