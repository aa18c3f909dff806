/*
 * Receives the document type picked in the document selector and copies its code and display name
 * into the presenter's real-name bean and onto the form.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;
import com.brivitro.ztohand.utils.DocumentSelector;

class DocumentListener implements DocumentSelector.DocumentCallback {
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~";
    final RealNameSenderPresenter presenter;

    DocumentListener(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDocumentChecked(DocumentInfoResponse documentInfo, boolean isBtnClick) {
        // A null pick leaves the current type, type name and entered ID number untouched.
        if (documentInfo == null) {
            return;
        }
        presenter.model.getRealNameBean().setTypeOfId(documentInfo.getCode());
        presenter.model.getRealNameBean().setTypeOfIdName(documentInfo.getName());
        presenter.senderView.setDocumentType(documentInfo.getName());
        // Only a pick made by a button tap clears the entered ID number, so a number typed for the
        // previous type is not submitted under the new one.
        if (isBtnClick) {
            presenter.senderView.setIdNumber("");
        }
    }
}
