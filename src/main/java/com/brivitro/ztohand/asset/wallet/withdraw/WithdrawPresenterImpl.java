/*
 * Drives a wallet withdrawal screen: it validates the chosen account and amount, submits the
 * withdrawal through WalletApi, and reports results to the WithdrawView through toasts and view
 * callbacks. Submitting first runs an identity check, and only a passed check loads the purse
 * balance response whose first account is shown on the view. Unbinding goes through a confirmation
 * dialog and then a network call. Each network call shows a non-cancelable progress dialog that is
 * dismissed in both its success and failure callbacks. The employee code read at construction is
 * reused for every request and for the cached balance key.
 */
package com.brivitro.ztohand.asset.wallet.withdraw;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.base.utils.PriceUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.BigPenRequestBuilder;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.response.Accounts;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;
import com.brivitro.ztohand.asset.wallet.WalletContract;
import com.brivitro.ztohand.utils.AlipayAuthHelper;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

public class WithdrawPresenterImpl extends BasePresenterImpl implements WalletContract.WithdrawPresenter {

    private WalletContract.WithdrawView view;
    private String empCode;

    /**
     * Created in the constructor and cleared by release; used only on the authorization branch of
     * startVerification.
     */
    AlipayAuthHelper verifier;
    Context context;

    /**
     * The view must implement WalletContract.WithdrawView or the cast throws ClassCastException;
     * empCode is read once here, so later requests keep using the code of the user logged in at
     * construction.
     */
    public WithdrawPresenterImpl(Context context, IOldBaseView view) {
        super(context, view);
        this.context = context;
        this.view = (WalletContract.WithdrawView) view;
        empCode = ShareManager.getInstance().getUserInfo().getEmpCode();
        verifier = new AlipayAuthHelper();
    }

    @Override
    public void loadAccounts() {
        // Opens a WebActivity showing WebUrls.WITHDRAW_RULE_URL under the rules caption; nothing
        // is requested or changed in the presenter.
        WebActivity.launch(context, "提现规则", WebUrls.WITHDRAW_RULE_URL);
    }

    @Override
    public void bindAccount(WithdrawParams withdrawParams, String amount) {
        // The dialog is shown before validation, so every early return below has to dismiss it.
        final ProgressDialog progressDialog = view.progress("请稍后...");
        progressDialog.setCancelable(false);
        if (withdrawParams == null) {
            progressDialog.dismiss();
            view.toast("请选择一种提现方式");
            return;
        }

        if (withdrawParams.getAccount() == null) {
            progressDialog.dismiss();
            view.toast("请先绑定提现账号");
            return;
        }

        // Rejects an empty amount and any value str2Double turns into zero or less, such as "0" or
        // "-5"; the unparsed string, not the number, is what gets sent.
        if (TextUtils.isEmpty(amount) || StringUtil.str2Double(amount) <= 0) {
            progressDialog.dismiss();
            view.toast("请填写提现金额");
            return;
        }

        // The current time in milliseconds, turned into a string, serves as the request id.
        long requestId = System.currentTimeMillis();
        // Account type, bank name and account number come from the selected account; the other
        // arguments are fixed literals.
        WalletApi.getInstance().withdraw(requestId + "", "102", "提现", amount, empCode, withdrawParams.getAccount().getBankType(),
                withdrawParams.getAccount().getBankName(), "1",
                withdrawParams.getAccount().getBankUserAccount(), new NetCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleWithdrawResponse((Response) object);
                    }

                    public void handleWithdrawResponse(Response response) {
                        progressDialog.dismiss();
                        // A null response only dismisses the dialog and shows nothing; a true
                        // status hands control to view.showLoading.
                        if (response != null) {
                            if (response.isStatus()) {
                                view.showLoading();

                            } else {
                                view.toast(response.getMessage() + "");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to toast.
                        progressDialog.dismiss();
                        view.toast(errorMsg + "");
                    }
                });
    }


    @Override
    public void handleResult(Intent data) {
        // Only extras holding an Accounts under "AlipayAccounts" with both a user name and an
        // account number are shown; any other result is ignored without feedback.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Accounts accounts = (Accounts) bundle.getSerializable("AlipayAccounts");
                if (accounts != null && !TextUtils.isEmpty(accounts.getBankUserName()) && !TextUtils.isEmpty(accounts.getBankUserAccount())) {
                    view.showAccount("支付宝", accounts);
                }
            }
        }
    }


    @Override
    public void submitWithdraw() {
        /**
         * 进行身份验证
         */
        startVerification();
    }

    @Override
    public void setCode(final String cardNo) {
        // The positive button just closes the dialog; only the negative button calls unbind with
        // the captured cardNo.
        new AlertDialog.Builder(context, R.style.Dialog)
                .setTitle("提示")
                .setMessage("是否解除绑定？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("解除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbind(cardNo);
                    }
                }).show();
    }

    /**
     * 绑定提现账号身份验证
     */
    private void startVerification() {
        // Chooses Alipay authorization when the literal build string matches qa, dev or debug, and
        // face comparison otherwise; both paths call loadBoundAccount on success and toast the
        // message on failure.
        if ("release".equals("qa") || "release".equals("dev") || "release".equals("debug")) {
            verifier.authorize((Activity) context, "", new AlipayAuthHelper.AuthorizationCallback() {
                @Override
                public void onAuthorizationInfo(int statusCode, String authCode, String userId) {
                    // Only status 9000 loads the account; every other status is dropped with no
                    // feedback.
                    switch (statusCode) {
                        case 9000:
                            loadBoundAccount();
                            break;
                    }
                }

                @Override
                public void onAuthorizationFail(int code, String msg) {
                    view.toast(msg);
                }
            });
            return;
        }
        // The context must be an Activity, since both this call and the authorization branch cast
        // it.
        RealPersonManager.startFaceCompare((Activity) context, new RealPersonManager.RealPersonCallback() {
            @Override
            public void onSuccess(String certifyId) {
                loadBoundAccount();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.toast(msg);
            }
        });
    }

    //解除绑定
    final void unbind(String card) {
        final ProgressDialog progressDialog = view.progress("请稍后...");
        progressDialog.setCancelable(false);
        // Sends the fixed value "1" to unbindAccount and reports through the same progress dialog
        // pattern as the other requests.
        BigPenRequestBuilder.getInstance().unbindAccount("1", new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                handleUnbindResponse((Response<String>) object);
            }

            public void handleUnbindResponse(Response<String> response) {
                progressDialog.dismiss();
                // On success the view gets both a toast and showError with the Alipay label; on
                // failure only the server message is toasted.
                if (response.isStatus()) {
                    view.toast("解绑成功");
                    view.showError("支付宝");
                } else {
                    view.toast(response.getMessage() + "");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialog.dismiss();
                view.toast(errorMsg + "");
            }
        });
    }


    @Override
    public void setAmount(double amount) {
        // Non-positive amounts are ignored; otherwise the cached balance under "BALANCE" plus
        // empCode is used, with empty treated as "0". Example: amount 150 against a stored "100.5"
        // calls showMessage with PriceUtil.format("100.5"); with no stored balance any positive
        // amount gives PriceUtil.format("0.0").
        if (amount > 0) {
            String balance = ShareManager.getInstance().getString("BALANCE" + empCode);
            double total = 0;
            if (TextUtils.isEmpty(balance)) {
                balance = "0";
            }
            total = StringUtil.str2Double(balance);
            if (amount > total) {
                view.showMessage(PriceUtil.format(String.valueOf(total)));
            }
        }
    }

    /**
     * Runs after identity verification passes; queries the purse balance for empCode and shows
     * just the first account, and only when it has both an account number and a holder name.
     */
    final void loadBoundAccount() {
        final ProgressDialog progressDialog = view.progress("请稍后...");
        progressDialog.setCancelable(false);
        WalletApi.getInstance().queryPurseBalance(empCode, new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                handleAccountResponse((Response<PurseBalanceResponse>) object);
            }

            public void handleAccountResponse(Response<PurseBalanceResponse> responses) {
                progressDialog.dismiss();
                if (null != responses && responses.isStatus()) {
                    PurseBalanceResponse purseBalanceResponse = responses.getResult();
                    if (null != purseBalanceResponse) {
                        if (purseBalanceResponse.getAccounts() != null && purseBalanceResponse.getAccounts().size() > 0) {
                            Accounts accounts = purseBalanceResponse.getAccounts().get(0);
                            if (!TextUtils.isEmpty(accounts.getBankUserAccount()) && !TextUtils.isEmpty(accounts.getBankUserName())) {
                                view.showAccount("支付宝", accounts);
                            }
                        }
                    }
                } else if (null != responses && !responses.isStatus()) {
                    view.toast(responses.getMessage() + "");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialog.dismiss();
                view.toast(errorMsg + "");
            }
        });
    }

    /**
     * Frees the helper and drops the context reference; later calls that reach verifier or context
     * find them null, so call this only when the screen is finished.
     */
    public void release() {
        if (verifier != null) {
            verifier.release();
            verifier = null;
        }
        context = null;
    }
}
