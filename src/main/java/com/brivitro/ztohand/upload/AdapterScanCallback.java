/*
 * Redraws a single row of a quick adapter once a scan finishes. The constructor captures the outer
 * listener, the adapter and the row index, and onScanned refreshes only that row rather than the
 * whole list.
 */
package com.brivitro.ztohand.upload;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.ztohand.ui.scanner.ScannerLauncher;

class AdapterScanCallback implements ScannerLauncher.ScanResultListener {
    final UploadItemClickListener this$1;
    final BaseQuickAdapter val$adapter;
    final int val$position;

    AdapterScanCallback(UploadItemClickListener who, BaseQuickAdapter baseQuickAdapter, int i) {
        this$1 = who;
        val$adapter = baseQuickAdapter;
        val$position = i;
    }

    @Override
    public void onScanned() {
        // The scanned row changed: redraw it in place.
        val$adapter.notifyItemChanged(val$position);
    }
}
