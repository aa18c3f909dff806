package com.brivitro.printer.callback;

/**
 * End status of one printed page.
 */
public interface PrinterListener {
    void onConnected();

    void onFailed(int errorCode, String errorMessage);
}
