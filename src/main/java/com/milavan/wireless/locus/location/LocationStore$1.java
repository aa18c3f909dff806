/*
 * Runnable that LocationStore starts on a new thread to delete old location rows and log how many
 * went.
 */
package com.milavan.wireless.locus.location;

import com.milavan.wireless.locus.base.RunableWithArgs;
import com.milavan.wireless.locus.util.LogUtil;

class LocationStore$1 extends RunableWithArgs {
    final LocationStore store;

    @Override
    public void run() {
        // The argument must be a Long; rows from position 0 up to it are removed, ordered by the
        // time column.
        int c = this.store.liteOrm.delete(LocationRecord.class, 0, ((Long) getArg()).longValue(), "time");
        LogUtil.e(LocationStore.TAG, "本地轨迹GPS点数 成功清理 ------------------> : " + c);
    }

    LocationStore$1(LocationStore locationStore, Object arg) {
        super(arg);
        this.store = locationStore;
    }
}
