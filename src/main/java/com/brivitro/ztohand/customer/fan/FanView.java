/*
 * Callbacks a fan presenter uses to update its screen: show fan messages or names, report failure
 * or emptiness, hide the list and toggle refreshing.
 */
package com.brivitro.ztohand.customer.fan;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.QueryMsg2FansResponse;

import java.util.List;

public interface FanView extends IBaseView {

    void showFans(List<QueryMsg2FansResponse.Message> convertedData);

    void showLoadFailed();

    void showFanNames(List<String> nameData);

    void hideList();

    void showRefreshing();

    void hideRefreshing();

    void showEmpty();
}
