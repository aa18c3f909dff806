package com.milavan.phoenix;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** Builds Targets. */
public class Targets {

    @NonNull
    public static Target target(@NonNull String handleName) {
        return new Target(handleName, null, null, null, null, null, Target.DEFAULT_TIME, Target.DEFAULT_TIME);
    }

    @NonNull
    public static Target target(@NonNull String handleName, @Nullable String pageUrl) {
        return new Target(handleName, null, pageUrl, null, null, null, Target.DEFAULT_TIME, Target.DEFAULT_TIME);
    }

    @NonNull
    public static Target target(@NonNull String handleName, @Nullable String limitedHandleName,
                                @Nullable String pageUrl, @Nullable String limitedPageUrl,
                                @Nullable String tabName, @Nullable String limitedTabName,
                                long startTime, long endTime) {
        return new Target(handleName, limitedHandleName, pageUrl, limitedPageUrl, tabName, limitedTabName,
                startTime, endTime);
    }
}
