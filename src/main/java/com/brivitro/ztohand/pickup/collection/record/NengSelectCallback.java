/*
 * Callback with separate hooks for selecting and for confirming a ResponseZhiNeng result, plus one
 * taking an error string.
 */
package com.brivitro.ztohand.pickup.collection.record;

import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

/**
 *
 * <b>Description:</b> 点击智能单号选择地址的回调 <br>
 */

public interface NengSelectCallback {
    void onNengSelected(ResponseZhiNeng responseZhiNengBean);

    void onNengConfirmed(ResponseZhiNeng responseZhiNengBean);

    void onError(String error);
}
