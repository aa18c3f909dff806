/*
 * Handles the network response for one page of real-name records. On success it updates the shared
 * records list and the list adapter of RealNameHistoryActivity. On failure it undoes the page
 * advance and shows the error.
 */
package com.brivitro.ztohand.realname.history;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.RealNameRecordResponse;

class RealNameHistoryActivity$2 implements NetCallback<Response<RealNameRecordResponse>> {
    private static final String STRING_POOL = "5LuK5pel5YWx5a6e5ZCN77ya~5a6e5ZCN5aSx6LSl~5a6e5ZCN5oiQ5Yqf~5p2h77yI5aSx6LSl~5p2h77yJ~";
    final RealNameHistoryActivity activity;

    RealNameHistoryActivity$2(RealNameHistoryActivity activity) {
        this.activity = activity;

    }


    public void onRecordsLoaded(Response<RealNameRecordResponse> response) {
        activity.dismiss();
        RealNameRecordResponse data = response == null ? null : response.getResult();
        // A missing response, a false status or an empty result all go through onFail with code
        // -1. A null response gives an empty message.
        if (response == null || !response.isStatus() || data == null) {
            onFail(-1, response == null ? "" : response.getMessage());
            return;
        }
        // The daily summary header (total count and failed count) is only written from the first
        // page, so later pages only append rows.
        if (activity.page == 1) {
            activity.tv_realName_count.setText("今日共实名：" + data.getCount() + "条（失败" + data.getFailCount() + "条）");
        }
        if (data.getList() != null) {
            activity.records.addAll(data.getList());
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int statusCode, String error) {
         activity.dismiss();
         // Page 1 is never decremented. Example: a failed load of page 3 sets page back to 2,
         // while a failed refresh stays at 1.
         if (activity.page > 1) {
             activity.page--;
         }
         activity.toast(error);
    }

    @Override
    public void onSuccess(Response<RealNameRecordResponse> t) {
         onRecordsLoaded(t);
    }
}
