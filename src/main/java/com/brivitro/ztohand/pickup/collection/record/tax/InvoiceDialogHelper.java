package com.brivitro.ztohand.pickup.collection.record.tax;

import androidx.fragment.app.FragmentManager;

import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;

/**
 * Decides what the courier sees after the collection account was looked up for online charge:
 * <ul>
 * <li>a signed account: the invoice row follows the online-charge switch;</li>
 * <li>no account, or one still being signed (or no answer): the row stays hidden and
 * {@link CreateAccountDialog} explains why, offering to open the account where there is none.</li>
 * </ul>
 * The status is kept in the row's tag, which is what lets the screens toggle the row later.
 */
public final class InvoiceDialogHelper {

    static final String TAG = "create_collect_account";

    private InvoiceDialogHelper() {
    }

    public static void show(FragmentManager fragmentManager, VirtualAccountStatusResponse status,
                            InvoiceLayout invoiceLayout, InvoiceCallback callback) {
        int accountStatus = status == null ? VirtualAccountStatusResponse.NO_ACCOUNT_OPENED : status.getAccountStatus();
        if (invoiceLayout != null) {
            invoiceLayout.setTag(status);
            if (accountStatus == VirtualAccountStatusResponse.SIGNING_SUCCESSFUL
                    && callback != null && callback.isOnlineChargeEnabled()) {
                invoiceLayout.show();
            } else {
                invoiceLayout.hide();
            }
        }
        if (accountStatus == VirtualAccountStatusResponse.SIGNING_SUCCESSFUL || fragmentManager == null
                || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        CreateAccountDialog.newInstance(accountStatus).show(fragmentManager, TAG);
    }
}
