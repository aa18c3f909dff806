package com.brivitro.ztohand.asset.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.api.entity.response.Accounts;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 我的钱包：余额、入账与出账合计（点开账单），提现到绑定的账号，提现规则
 */
public class MyWalletActivity extends BaseActivity implements WalletContract.BalanceView {

    private WalletContract.BalancePresenter presenter;
    private TextView tvBalance;
    private TextView tvIn;
    private TextView tvOut;
    private Accounts account;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "my_wallet_page";
        tvBalance = findViewById(R.id.tv_wallet_balance);
        tvIn = findViewById(R.id.tv_wallet_in);
        tvOut = findViewById(R.id.tv_wallet_out);
        presenter = new BalancePresenterImpl(this, this);
        tvBalance.setOnClickListener(v -> presenter.loadBalance());
        tvIn.setOnClickListener(v -> presenter.openInBills());
        tvOut.setOnClickListener(v -> presenter.openBills());
        findViewById(R.id.btn_wallet_withdraw).setOnClickListener(v -> presenter.openWithdraw(account));
        findViewById(R.id.tv_wallet_rules).setOnClickListener(v -> presenter.openWithdrawRules());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提现回来后余额已变，每次回到本页都重新取
        showProgress(R.string.wait);
        presenter.attachView(this);
    }

    @Override
    public void showBalance(String balance, String in, String out, List<Accounts> alipayAccounts) {
        tvBalance.setText(balance);
        tvIn.setText(getString(R.string.wallet_in, in));
        tvOut.setText(getString(R.string.wallet_out, out));
        account = alipayAccounts != null && !alipayAccounts.isEmpty() ? alipayAccounts.get(0) : null;
        presenter.saveBalance(balance);
    }
}
