/*
 * Reports a switch between single and batch scanning.
 */
package com.brivitro.scanner.callback;

public interface ScanFeedbackListener {

    void onModeChanged(boolean multi);
}
