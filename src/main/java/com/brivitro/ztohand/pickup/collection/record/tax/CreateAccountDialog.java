package com.brivitro.ztohand.pickup.collection.record.tax;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.ui.BaseViewDialogFragment;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.utils.RealPersonManager;

/**
 * Tells the courier that online charge needs a signed collection account. With no account it
 * offers to open one: a face check first ({@link CreateAccountDialogCallback}), then the wallet
 * page. While the account is being signed it only says so.
 */
public class CreateAccountDialog extends BaseViewDialogFragment {

    private static final String KEY_STATUS = "accountStatus";

    public static CreateAccountDialog newInstance(int accountStatus) {
        CreateAccountDialog dialog = new CreateAccountDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, accountStatus);
        dialog.setArguments(args);
        return dialog;
    }

    int getAccountStatus() {
        return getArguments() == null ? VirtualAccountStatusResponse.NO_ACCOUNT_OPENED
                : getArguments().getInt(KEY_STATUS, VirtualAccountStatusResponse.NO_ACCOUNT_OPENED);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_create_collect_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        boolean signing = getAccountStatus() == VirtualAccountStatusResponse.SIGNING;
        TextView message = mRootView.findViewById(R.id.tvCreateAccountMessage);
        TextView cancel = mRootView.findViewById(R.id.tvCreateAccountCancel);
        TextView confirm = mRootView.findViewById(R.id.tvCreateAccountConfirm);
        message.setText(signing ? R.string.pickup_collect_account_signing : R.string.pickup_collect_account_none);
        cancel.setVisibility(signing ? View.GONE : View.VISIBLE);
        confirm.setText(signing ? R.string.iKnow : R.string.pickup_collect_account_open);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (!signing && getActivity() != null) {
                RealPersonManager.startFaceVerify(getActivity(), new CreateAccountDialogCallback(this));
            }
        });
    }
}
