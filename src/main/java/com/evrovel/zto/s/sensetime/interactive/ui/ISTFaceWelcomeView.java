/*
 * Extends IBaseView with one more callback, finishActivity, for the face welcome screen.
 */
package com.evrovel.zto.s.sensetime.interactive.ui;

import com.brivitro.base.ui.IBaseView;

public interface ISTFaceWelcomeView extends IBaseView {

    void finishActivity();
}
