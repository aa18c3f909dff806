/*
 * Drives the balance screen: attachView asks WalletApi for the current employee's purse balance
 * and passes the figures and accounts to the view, while the other methods start the bill,
 * withdraw and withdraw-rules screens. The employee code from the UserInfo read in the constructor
 * is the shared key, used both for the balance query and for the stored balance entry. The view
 * given to the constructor must also implement WalletContract.BalanceView, since it is cast to
 * that type. The loading view given to attachView is dismissed on each reply, whether it succeeds
 * or fails.
 */
package com.brivitro.ztohand.asset.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.response.Accounts;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;
import com.brivitro.ztohand.asset.wallet.bill.BillActivity;
import com.brivitro.ztohand.asset.wallet.withdraw.WithdrawActivity;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

/**
 * @描述: 余额界面presenter
 */

public class BalancePresenterImpl extends BasePresenterImpl implements WalletContract.BalancePresenter {

    /**
     * Tab index sent to BillActivity as the EXTRA_LOOK_RECORD_INDEX extra: openInBills sends 0 and
     * openBills sends 1.
     */
    private final int inIndex = 0;
    private final int outIndex = 1;
    private Context context;
    private WalletContract.BalanceView view;
    /**
     * Read once at construction; its employee code keys both the balance query and the saved
     * balance.
     */
    private UserInfo userInfo;

    public BalancePresenterImpl(Context context, IOldBaseView iBaseView) {
        super(context, iBaseView);
        this.context = context;
        // The cast throws ClassCastException at construction if the view does not implement
        // BalanceView.
        this.view = (WalletContract.BalanceView) iBaseView;
        userInfo = ShareManager.getInstance().getUserInfo();
    }

    @Override
    public void attachView(final IBaseView loadingView) {
        WalletApi.getInstance().queryPurseBalance(userInfo.getEmpCode(), new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                handleBalance((Response<PurseBalanceResponse>) result);
            }

            public void handleBalance(Response<PurseBalanceResponse> result) {
                // Dismissed before any check so loading ends even when the result is null or
                // unsuccessful.
                loadingView.dismiss();

                // A successful response fills the view, an unsuccessful one toasts the server
                // message, and a null result only closes loading; a successful response with a
                // null body also shows nothing.
                if (null != result && result.isStatus()) {
                    PurseBalanceResponse response = result.getResult();
                    if (null != response) {
                        //显示界面操作
                        view.showBalance(response.getBalanceMoney(), response.getStoreInMoney(), response
                                .getStoreOutMoney(), response.getAccounts());
                    }
                } else if (result != null && !result.isStatus()) {
                    // Concatenating with an empty string turns a null message into the text "null"
                    // rather than passing null to toast.
                    view.toast("" + result.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String info) {
                loadingView.dismiss();
                view.toast("" + info);
            }
        });
    }

    @Override
    public void loadBalance() {
        // Opens BillActivity through the view without the index extra that the private openBills
        // helper adds.
        view.startActivity(BillActivity.class);
    }

    @Override
    public void saveBalance(String balance) {
        // Null or empty balances are skipped, so the stored entry keeps its last non-empty value;
        // the key is "BALANCE" followed by the employee code.
        if (!TextUtils.isEmpty(balance)) {
            ShareManager.getInstance().putString("BALANCE" + userInfo.getEmpCode(), balance);
        }
    }

    @Override
    public void openBills() {
        openBills(outIndex);
    }

    @Override
    public void openInBills() {
        openBills(inIndex);
    }

    private void openBills(int index) {
        Intent bills = new Intent(context, BillActivity.class);
        bills.putExtra("EXTRA_LOOK_RECORD_INDEX", index);
        context.startActivity(bills);
    }

    @Override
    public void openWithdraw(Accounts accounts) {
        Bundle data = new Bundle();
        // The account reaches WithdrawActivity as a Serializable under the AlipayAccounts key, so
        // the receiving screen must read that same key.
        data.putSerializable("AlipayAccounts", accounts);
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void openWithdrawRules() {
        WebActivity.start(context, "提现规则", WebUrls.WITHDRAW_RULES);
    }
}
