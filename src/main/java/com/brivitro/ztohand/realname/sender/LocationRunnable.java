/*
 * Carries one location fix onto the UI thread and passes it to the presenter that owns the
 * listener.
 */
package com.brivitro.ztohand.realname.sender;

import com.baidu.location.BDLocation;

class LocationRunnable implements Runnable {
    final LocationListener listener;
    final BDLocation location;

    LocationRunnable(LocationListener obj, BDLocation objDst) {
        this.listener = obj;
        this.location = objDst;
    }

    @Override
    public void run() {
        listener.presenter.handleLocation(location);
    }
}
