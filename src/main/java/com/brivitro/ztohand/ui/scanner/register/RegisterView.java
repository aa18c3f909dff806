/*
 * Lets register-scan logic update the screen's count and list, and reset it.
 */
package com.brivitro.ztohand.ui.scanner.register;

import com.brivitro.ztohand.ui.scanner.ScannerView;

import java.util.List;

/**
 * 登记扫描界面接口
 */

public interface RegisterView extends ScannerView {

    void showCount(int count);

    void showList(List list);

    void reset();

}
