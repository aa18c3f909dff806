package com.brivitro.ztohand.realname.history;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.RealNameRecordResponse;

/**
 * onSuccess receives Object, so the payload must be cast before use.
 */
class RealNameHistoryActivity$2 implements NetCallback {
    private static final String STRING_POOL = "5LuK5pel5YWx5a6e5ZCN77ya~5a6e5ZCN5aSx6LSl~5a6e5ZCN5oiQ5Yqf~5p2h77yI5aSx6LSl~5p2h77yJ~";
    final RealNameHistoryActivity activity;

    RealNameHistoryActivity$2(RealNameHistoryActivity activity) {
        this.activity = activity;

    }


    public void onRecordsLoaded(Response<RealNameRecordResponse> response) {
        x.v(83886221, this, response);
    }

    @Override
    public void onFail(int statusCode, String error) {
         // Error path. statusCode and error come straight from the network layer.
         x.v(83886222, this, statusCode, error);
    }

    @Override
    public void onSuccess(Object t) {
         x.v(83886223, this, t);
    }
}
