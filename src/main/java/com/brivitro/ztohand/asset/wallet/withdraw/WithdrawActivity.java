package com.brivitro.ztohand.asset.wallet.withdraw;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.entity.response.Accounts;
import com.brivitro.ztohand.asset.wallet.WalletContract;
import com.evrovel.zto.sys.R;

/**
 * 提现：钱包页带来的提现账号（"AlipayAccounts"），未绑定时先身份验证再取回绑定的账号；
 * 填写金额（超过余额时提示可提现余额）后提交，已绑定的账号可解除绑定。
 */
public class WithdrawActivity extends BaseActivity implements WalletContract.WithdrawView {

    private WithdrawPresenterImpl presenter;
    private Accounts account;
    private TextView tvAccount;
    private TextView tvBind;
    private TextView tvHint;
    private EditText etAmount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "withdraw_page";
        tvAccount = findViewById(R.id.tv_withdraw_account);
        tvBind = findViewById(R.id.tv_withdraw_bind);
        tvHint = findViewById(R.id.tv_withdraw_hint);
        etAmount = findViewById(R.id.et_withdraw_amount);
        presenter = new WithdrawPresenterImpl(this, this);
        showError("支付宝");
        presenter.handleResult(getIntent());
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvHint.setText("");
                presenter.setAmount(StringUtil.str2Double(s.toString()));
            }
        });
        tvBind.setOnClickListener(v -> {
            if (account == null) {
                presenter.submitWithdraw();
            } else {
                presenter.setCode(account.getBankUserAccount());
            }
        });
        findViewById(R.id.btn_withdraw_submit).setOnClickListener(v ->
                presenter.bindAccount(new WithdrawParams(account), etAmount.getText().toString().trim()));
        findViewById(R.id.tv_withdraw_rules).setOnClickListener(v -> presenter.loadAccounts());
    }

    @Override
    public void showAccount(String s, Accounts mAccount) {
        account = mAccount;
        tvAccount.setText(s + " " + mAccount.getBankUserName() + " " + mAccount.getBankUserAccount());
        tvBind.setText(R.string.withdraw_unbind);
    }

    @Override
    public void showAmount(String format) {
        etAmount.setText(format);
    }

    /**
     * 没有可用的提现账号（解绑后）：显示未绑定，可重新绑定
     */
    @Override
    public void showError(String msg) {
        account = null;
        tvAccount.setText(msg + " " + getString(R.string.withdraw_unbound));
        tvBind.setText(R.string.withdraw_bind);
    }

    /**
     * 提现申请已受理
     */
    @Override
    public void showLoading() {
        toast(R.string.withdraw_submitted);
        finish();
    }

    /**
     * 金额超过余额：提示可提现的余额
     */
    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvHint.setText(getString(R.string.withdraw_over_balance, msg));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }
}
