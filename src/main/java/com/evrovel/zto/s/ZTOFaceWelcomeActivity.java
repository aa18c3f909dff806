/*
 * Welcome screen of the face step. onCreate registers the activity in the SDK's shared activity
 * list, initialises the face library, sets a six-action liveness config in random order, and wires
 * the back and start buttons. The liveness result arrives in onActivityResult, which maps the
 * captured images to upload keys, caches them and passes them to faceLicense. faceLicense adds a
 * nonce, a timestamp and a signature, then uploads on a new thread. Back, a cancelled capture, a
 * success, and confirming an error dialog all end in finishActivity.
 */
package com.evrovel.zto.s;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import org.json.JSONObject;

// Method bodies run through the protection runtime, keyed by method id.
@NBSInstrumented
public class ZTOFaceWelcomeActivity extends Activity
{
    private static final String encodedStrings = "RXll~SGVhZERvd24=~SGVhZExlZnQ=~SGVhZFJpZ2h0~SGVhZFVw~TW91dGg=~WlRPRmFjZVdlbGNvbWVBY3Rpdml0eSNvbkNyZWF0ZQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YmVzdA==~YmVzdEltYWdl~aWRsLWxpY2Vuc2UuZmFjZS1hbmRyb2lk~aW1hZ2Vz~bGl2ZV9leWU=~bGl2ZV9tb3V0aA==~bm9uY2U=~cGl0Y2hfZG93bg==~cGl0Y2hfdXA=~c2lnbg==~dGltZXN0YW1w~eWF3X2xlZnQ=~eWF3X3JpZ2h0~enp0LWZhY2UtYW5kcm9pZA==~";

    /**
     * Trace unit passed to the monitoring agent when onCreate starts.
     */
    public NBSTraceUnit _nbs_trace;

    private final String TAG = "ZTOFaceWelcomeActivity";

    /**
     * Request code shared by the camera permission request and the liveness screen launch.
     */
    static final int REQUEST_LIVENESS = 100;

    /**
     * Given to the upload handler's error dialogs through access$000; confirming one dismisses it
     * and closes the whole SDK flow.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            finishActivity();
        }
    };

    /**
     * Package-level accessor that lets the nested handler classes read the private listener.
     */
    static DialogInterface.OnClickListener access$000(ZTOFaceWelcomeActivity activity)
    {
        return activity.onClickListener;
    }

    /**
     * The signature uses the same nonce and timestamp placed in params plus the cached liveness
     * map, so onActivityResult must store that map before calling here.
     */
    private void faceLicense(HashMap params)
    {
        String nonce = FaceUploadDataUtils.getRandomString(16);
        // Converts milliseconds to whole seconds by integer division, e.g. 12345678 ms becomes
        // 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        params.put("nonce", nonce);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", FaceUploadDataUtils.getSignString(nonce, timestamp, FaceLivenessCache.getFaceLiveness()));
        // The HUD is dismissed by the response handler on the UI thread, not here.
        KProgressHUD hud = UserPromptsUtils.showWaitingBox(this);
        new Thread(new ZTOFaceWelcomeActivity$3(this, params, hud)).start();
    }

    private ArrayList<LivenessTypeEnum> getLivenessList()
    {
        ArrayList<LivenessTypeEnum> list = new ArrayList<>();
        // Each name must match a LivenessTypeEnum constant exactly, because valueOf throws
        // IllegalArgumentException for any other name.
        for (String action : new String[]{"Eye", "Mouth", "HeadUp", "HeadDown", "HeadLeft", "HeadRight"}) {
            list.add(LivenessTypeEnum.valueOf(action));
        }
        return list;
    }

    private void initLib()
    {
        FaceSDKManager.getInstance().initialize(this, "zzt-face-android", "idl-license.face-android");
    }

    private void setFaceConfig()
    {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(getLivenessList());
        // Random mode asks the library to vary the order in which the listed actions are
        // requested.
        config.setLivenessRandom(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    void finishActivity()
    {
        // Every SDK screen adds itself to mList in onCreate. This loop closes the others, then the
        // list is cleared and this screen finishes, so the shared list keeps no stale activities.
        for (Activity activity : ZTOFaceSDK.getInstance().mList) {
            // Skips this activity so that only the finish() call below ends it.
            if (activity != null && activity != this) {
                activity.finish();
            }
        }
        ZTOFaceSDK.getInstance().mList.clear();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the liveness screen's result is handled; any other request code is ignored.
        if (requestCode != REQUEST_LIVENESS) {
            return;
        }
        // A cancelled capture, missing data, or an "images" extra that is not a HashMap all count
        // as a cancel: onCancel is reported and nothing is uploaded.
        if (resultCode != RESULT_OK || data == null || !(data.getSerializableExtra("images") instanceof HashMap)) {
            if (ZTOFaceSDK.getInstance().callback != null) {
                ZTOFaceSDK.getInstance().callback.onCancel();
            }
            return;
        }
        HashMap<String, String> images = (HashMap<String, String>) data.getSerializableExtra("images");
        // Each pair maps a key from the liveness result to the field name sent to the server, e.g.
        // "HeadLeft" becomes "yaw_left" and "bestImage" becomes "best".
        String[][] keys = {{"bestImage", "best"}, {"Eye", "live_eye"}, {"Mouth", "live_mouth"}, {"HeadDown", "pitch_down"},
                {"HeadUp", "pitch_up"}, {"HeadLeft", "yaw_left"}, {"HeadRight", "yaw_right"}};
        HashMap<String, String> liveness = new HashMap<>();
        for (String[] key : keys) {
            // Missing actions are skipped, so the map holds only the images actually returned.
            if (images.containsKey(key[0])) {
                liveness.put(key[1], images.get(key[0]));
            }
        }
        // Stored before faceLicense runs because the signature reads this map back from
        // FaceLivenessCache.
        FaceLivenessCache.putFaceLiveness(liveness);
        HashMap<String, String> params = new HashMap<>();
        // The whole map is sent as a single JSON string under the "images" key.
        params.put("images", new JSONObject(liveness).toString());
        faceLicense(params);
    }

    @Override
    public void onBackPressed()
    {
        // Back reports onCancel to the host, when a callback is set, before closing the flow.
        if (ZTOFaceSDK.getInstance().callback != null) {
            ZTOFaceSDK.getInstance().callback.onCancel();
        }
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(_nbs_trace, "ZTOFaceWelcomeActivity#onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_welcome);
        // Registers the screen so that finishActivity can close it together with the other SDK
        // screens.
        ZTOFaceSDK.getInstance().mList.add(this);
        initLib();
        setFaceConfig();
        findViewById(R.id.back_btn).setOnClickListener(new ZTOFaceWelcomeActivity$1(this));
        findViewById(R.id.btn_start).setOnClickListener(new ZTOFaceWelcomeActivity$2(this));
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
    }

    @Override
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
