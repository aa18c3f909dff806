/*
 * Presenter contract for the info screen: launching intents, showing progress dialogs with
 * optional cancelling, and detaching from its view.
 */
package com.brivitro.ztohand.customer.info;

import android.content.Intent;

public interface InfoPresenter {

    void openIntent(Intent intent);

    void showProgress(String msg , boolean isLongTime);

    void showProgressWithCancel(String msg , boolean isLongTime , boolean cancelOnTouchOutside);

    void unboundFromView();
}
