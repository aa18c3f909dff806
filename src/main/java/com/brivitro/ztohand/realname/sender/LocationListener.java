/*
 * Receives one location fix from the GPS manager; a missing fix shows a toast asking the user to
 * turn on and allow location, otherwise the fix is handed to the presenter on the UI thread.
 */
package com.brivitro.ztohand.realname.sender;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSListener;

class LocationListener implements GPSListener {

    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~6K+35omT5byA5a6a5L2N5Yqf6IO95bm25YWB6K644oCc5o6M5Lit6YCa4oCd5L2/55So5a6a5L2N44CC~";
    final RealNameSenderPresenter presenter;
    final RealNameSenderInfoActivity activity;


    LocationListener(RealNameSenderPresenter presenter, RealNameSenderInfoActivity activityRef) {
        super();
        this.presenter = presenter;
        this.activity = activityRef;
    }

    @Override
    public void onObtainedGPS(BDLocation loc) {
        if (loc == null) {
            activity.toast("请打开定位功能并允许“掌中通”使用定位。");
            return;
        }
        // handleLocation updates views, so it is posted to the UI thread instead of running on the
        // callback's thread.
        activity.runOnUiThread(new LocationRunnable(this, loc));
    }

}
