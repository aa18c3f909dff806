/*
 * Base view plus a single callback for a successful save.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import com.brivitro.base.ui.IBaseView;

public interface SignView extends IBaseView {

    void onSaveSuccess();
}
