package com.brivitro.ztohand.pickup.collection.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.ObstructedBillQuery;

import java.util.Locale;

/**
 * The courier's pre-deposit account: balance, frozen amount, the least balance collecting needs
 * and the balance under which the courier is warned. Opened when the history refuses to collect
 * for lack of balance; the courier tops the account up in the wallet.
 */
public class PreDepositActivity extends ZZTActivity {

    private TextView tvBalance;
    private TextView tvFrozen;
    private TextView tvLimit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pre_deposit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_pre_deposit_title));
        tvBalance = findViewById(R.id.tvPreDepositBalance);
        tvFrozen = findViewById(R.id.tvPreDepositFrozen);
        tvLimit = findViewById(R.id.tvPreDepositLimit);
        load();
    }

    void load() {
        showProgress(R.string.please_waiting);
        ObstructedBillQuery.queryPreDepositBalance(new NetCallback<PreDepositBalance>() {
            @Override
            public void onSuccess(PreDepositBalance balance) {
                dismiss();
                show(balance);
            }

            @Override
            public void onFailure(String message) {
                dismiss();
                toast(message);
            }
        });
    }

    void show(PreDepositBalance balance) {
        if (balance == null) {
            return;
        }
        tvBalance.setText(getString(R.string.pickup_pre_deposit_balance, String.format(Locale.ROOT, "%.2f", balance.getBalanceAmount())));
        tvFrozen.setText(getString(R.string.pickup_pre_deposit_frozen,
                TextUtils.isEmpty(balance.getFrozenAmount()) ? "0.00" : balance.getFrozenAmount()));
        tvLimit.setText(getString(R.string.pickup_pre_deposit_limit, balance.getPickupMinBalanceLimit(),
                String.format(Locale.ROOT, "%.2f", balance.getPickupMinBalanceRemind())));
    }
}
