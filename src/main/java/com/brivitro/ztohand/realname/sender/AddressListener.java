/*
 * Forwards a province, city and district choice from the address selector dialog to the presenter,
 * which stores it on the real-name bean and shows it on screen.
 */
package com.brivitro.ztohand.realname.sender;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

class AddressListener implements AddressSelector.AddressCallback {
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "LQ==~";
    /**
     * Presenter that created this listener; its setAddress does all the work for a selection.
     */
    final RealNameSenderPresenter presenter;

    AddressListener(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddressSelected(SelectAdrResult result) {
        presenter.setAddress(result);
    }
}
