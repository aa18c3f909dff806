package com.milavan.wireless.locus.util;

import android.app.Application;

public class ApplicationUtil {

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
