/*
 * Lets a view that extends IBaseView receive a pickup order detail to display.
 */
package com.brivitro.ztohand.main.home.search.frag;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

public interface OrderRecordListener extends IBaseView {
    void showOrderRecord(PickupDetailResponse.ResultBean bean);
}
