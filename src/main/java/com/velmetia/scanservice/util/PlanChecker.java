package com.velmetia.scanservice.util;

import android.content.Context;

/**
 * The emergency activation plan as last reported by express/plan and used by activation.
 */
public class PlanChecker {

    public static boolean isPlanOpen(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("PLAN_OPEN", false);
    }

    public static boolean isPlanActivated(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("PLAN_ACTIVATE", false);
    }
}
