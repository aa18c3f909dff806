/*
 * Screen callback that shows or hides a loading indicator.
 */
package com.brivitro.ztohand.pickup.transfer;

import com.brivitro.base.ui.IBaseView;

public interface LoadingView extends IBaseView {
    void showLoading(boolean show);
}
