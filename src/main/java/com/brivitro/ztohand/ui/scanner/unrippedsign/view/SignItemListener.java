package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.scanner.base.ScannerBaseActivity;

/**
 * The unripped-sign scan page as its list rows and its receiver sheet (UnRippedSignOperateFragment,
 * which talks to a SignScanView) see it: the chosen receiver tag and the sheet's state reach the
 * page through the SignScanView calls.
 */
public interface SignItemListener extends SignScanView {

    int getScanMode();

    void refreshList();

    void onReceiverChosen(String receiver);

    @Override
    default void setSignCode(String code) {
        onReceiverChosen(code);
    }

    /**
     * The sheet shows (3) or hides (View.INVISIBLE, 4, the collapsed state).
     */
    @Override
    default void setStatus(int result) {
        if (this instanceof SheetStateListener) {
            ((SheetStateListener) this).onSheetStateChanged(result);
        }
    }

    @Override
    default int getSignCount() {
        return this instanceof ScannerBaseActivity ? ((ScannerBaseActivity<?, ?>) this).mPresenter.getDataList().size() : 0;
    }

    /**
     * Empties the page (event 1105: list, receiver and sheet start again).
     */
    @Override
    default void clearSigns() {
        EventBusUtil.sendEvent(new Event<>(1105));
    }
}
