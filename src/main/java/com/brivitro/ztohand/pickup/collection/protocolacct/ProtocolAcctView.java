/*
 * Refresh view that can also be told a protocol type to display.
 */
package com.brivitro.ztohand.pickup.collection.protocolacct;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

public interface ProtocolAcctView extends IBaseRefreshView {

    void showProtocolType(int type);

}
