package com.brivitro.ztohand.pickup.collection.batchresult;

import android.os.Bundle;

/** What the batch result screen asks of its presenter. */
public interface BatchRecordResultPresenter {

    /** Extras: "isPrint" whether the waybills were printed, "data" the list of waybills. */
    void loadData(Bundle extras);

    void onSendMore();

    /** The "see all" toggle, with whether the full list shows now. */
    void onOperateToggled(boolean expanded);
}
