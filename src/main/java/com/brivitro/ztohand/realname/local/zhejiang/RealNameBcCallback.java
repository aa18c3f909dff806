/*
 * Receives the completed receiver data when the completion screen succeeds.
 */
package com.brivitro.ztohand.realname.local.zhejiang;

import com.brivitro.ztohand.realname.model.data.RealNameBCDataBean;

public interface RealNameBcCallback {

    void onBcDataSelected(RealNameBCDataBean data);
}
