/*
 * Click handler that opens the express tracking web page for the waybill number of the bean
 * captured at construction. Before starting the web activity it checks connectivity through
 * ConnectivityManager and falls back to a toast when offline.
 */
package com.brivitro.ztohand.realname.history;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.web.WebUrls;

@NBSInstrumented
class RealNameHistoryAdapter$3 implements View.OnClickListener {
    private static final String STRING_POOL = "5b+r5Lu25p+l6K+i~572R57uc5byC5bi477yM6K+35qOA5p+l572R57uc5oiW6YeN6K+V~";
            final RealNameHistoryAdapter.RecordBean bean;
final RealNameHistoryAdapter adapter;
    RealNameHistoryAdapter$3(RealNameHistoryAdapter adapter, RealNameHistoryAdapter.RecordBean bean) {
        this.adapter = adapter;
        this.bean = bean;

    }


    @Override
    public void onClick(View v) {
       NBSActionInstrumentation.onClickEventEnter(v, this);
       NetworkInfo network = ((ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
       // getActiveNetworkInfo returns null when no network is active, so both null and a
       // not-connected network count as offline.
       if (network == null || !network.isConnected()) {
           Toast.makeText(adapter.context, "网络异常，请检查网络或重试", Toast.LENGTH_SHORT).show();
       } else {
           // Builds the tracking address by concatenating WebUrls.EXPRESS_QUERY_URL with
           // bean.getBillCode(), and opens it titled "express query".
           ExpressWebActivity.start(adapter.context, "快件查询", WebUrls.EXPRESS_QUERY_URL + bean.getBillCode());
       }
       NBSActionInstrumentation.onClickEventExit();

    }
}
