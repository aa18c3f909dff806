/*
 * Receives the stages of an express history query. These are a start signal, loaded or refreshed
 * lists of HistoryBean, separate history, network and query error messages, and plain messages.
 */
package com.brivitro.ztohand.query.express;

import android.support.annotation.NonNull;

import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

import java.util.List;

public interface ExpressHistoryCallback {
    void onStart();

    void onHistoryLoaded(List<HistoryBean> datas);

    void onHistoryError(String msg);

    void onNetworkError(String msg);

    void onQueryError(String msg);

    void onHistoryRefreshed(@NonNull List<HistoryBean> datas);

    void onMessage(String msg);
}
