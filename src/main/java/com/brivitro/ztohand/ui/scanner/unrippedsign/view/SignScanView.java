/*
 * Scan-list view contract that adds a status, a sign code, and a set of signs that can be counted
 * and cleared.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import com.brivitro.scanner.base.ScanListView;

public interface SignScanView extends ScanListView {

    void setStatus(int result);

    void setSignCode(String code);

    int getSignCount();

    void clearSigns();
}
