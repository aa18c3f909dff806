package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

/**
 * State of the receiver sheet of the unripped-sign page (3 expanded, 4 collapsed).
 */
public interface SheetStateListener {
    void onSheetStateChanged(int newState);
}
