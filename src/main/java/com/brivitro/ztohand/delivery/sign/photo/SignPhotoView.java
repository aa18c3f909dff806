/*
 * Callback contract through which the presenter hands a signature result code and intent back to
 * the screen.
 */
package com.brivitro.ztohand.delivery.sign.photo;

import android.content.Intent;

import com.brivitro.base.ui.IBaseView;

public interface SignPhotoView extends IBaseView {

    void onSignatureResult(int resultCode, Intent data);
}
