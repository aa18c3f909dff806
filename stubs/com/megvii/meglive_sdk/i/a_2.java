package com.megvii.meglive_sdk.i;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Megvii MegLive SDK's manager (obfuscated name as the app imports it), whose
 * camera and liveness engine cannot run here. The calls keep the SDK's order: a(context, package)
 * to initialise, a(bizToken) to take the service's token, a(activity) first to prepare (the
 * activity's a_2 hears onPreStart and onPreFinish) and, after a(mode), again to detect (its b_2
 * hears onDetectFinish). Detection ends with code 1000 and the collected frame data, here empty;
 * whether it passes is for the face service to decide.
 */
public class a_2 {
    private static final a_2 instance = new a_2();

    private String packageName;
    private String bizToken;
    private boolean prepared;

    public static a_2 a() {
        return instance;
    }

    public void a(Context context, String packageName) {
        this.packageName = packageName;
        this.prepared = false;
    }

    public void a(String bizToken) {
        this.bizToken = bizToken;
        this.prepared = false;
    }

    public void a(int verticalDetectionType) {
        // only the portrait mode exists here
    }

    public void a(Activity activity) {
        if (packageName == null || bizToken == null) {
            if (activity instanceof com.megvii.meglive_sdk.h.a_2) {
                ((com.megvii.meglive_sdk.h.a_2) activity).onPreFinish(bizToken, 1001, "NOT_INITIALIZED");
            }
            return;
        }
        if (!prepared && activity instanceof com.megvii.meglive_sdk.h.a_2) {
            prepared = true;
            ((com.megvii.meglive_sdk.h.a_2) activity).onPreStart();
            ((com.megvii.meglive_sdk.h.a_2) activity).onPreFinish(bizToken, 1000, "SUCCESS");
        } else if (activity instanceof com.megvii.meglive_sdk.h.b_2) {
            ((com.megvii.meglive_sdk.h.b_2) activity).onDetectFinish(bizToken, 1000, "SUCCESS", "");
        }
    }
}
