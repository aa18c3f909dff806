package com.brivitro.ztohand.realname.sender;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;
import com.brivitro.ztohand.utils.DocumentSelector;

/**
 * Receives a chosen document. The document info and the isBtnClick flag are both passed on
 * unchanged.
 */
class DocumentListener implements DocumentSelector.DocumentCallback {
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~";
    final RealNameSenderPresenter presenter;

    DocumentListener(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDocumentChecked(DocumentInfoResponse documentInfo, boolean isBtnClick) {
        x.v(83886653, this, documentInfo, isBtnClick);
    }
}
