package com.brivitro.ztohand.ui.scanner.returnscan;

import com.brivitro.scanner.base.ScanListView;

/**
 * 退货扫描界面接口
 */

public interface ReturnScanView extends ScanListView {
}
