/*
 * Screen contract the batch sign presenter uses to close dialogs, refresh the bill list and show
 * summaries, failures and the photo path.
 */
package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.base.ui.IBaseView;

public interface BatchSignView extends IBaseView {

    public void dismissSignDialog();

    public void refreshEntities();

    void showSignSummary(String count, String priceText, boolean upload);

    void showUploadFailure(String msg);

    void showImagePath(String path);
}
