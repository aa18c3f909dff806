package com.brivitro.ztohand.asset.wallet.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.BigPenRequestBuilder;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.CourierServer;

/**
 * The withdraw screen as the wallet opens it (the bound account in "AlipayAccounts"): an amount over
 * the balance is pointed out, a valid one is sent to the bound account and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void loggedIn() {
        GatewayConnection.connect();
        User user = new User();
        user.setOpenId("open-0001");
        user.setEmpCode("02100.001");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == User.class ? user : null));
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private Object call(java.util.function.Consumer<NetCallback> request) {
        int size = results.size();
        request.accept(new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                results.add(data);
            }

            @Override
            public void onFail(int code, String message) {
                results.add(message);
            }
        });
        GatewayConnection.await(() -> results.size() > size);
        return results.get(size);
    }

    @Test
    public void aValidAmountIsWithdrawnToTheBoundAccount() {
        call(c -> WalletApi.getInstance().bindAlipayAccount("auth-code", "2088000", c));
        PurseBalanceResponse wallet = ((Response<PurseBalanceResponse>) call(
                c -> WalletApi.getInstance().queryPurseBalance("02100.001", c))).getResult();

        // the wallet screen keeps the balance it showed
        ShareManager.getInstance().putString("BALANCE02100.001", wallet.getBalanceMoney());
        Intent intent = new Intent().putExtra("AlipayAccounts", wallet.getAccounts().get(0));
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, intent).setup();
        WithdrawActivity activity = controller.get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_withdraw_account)).getText().toString().contains("2088000"));

        EditText amount = activity.findViewById(R.id.et_withdraw_amount);
        amount.setText("200");
        assertEquals("超出可提现余额 " + wallet.getBalanceMoney() + " 元", ((TextView) activity.findViewById(R.id.tv_withdraw_hint)).getText().toString());

        amount.setText("28.50");
        activity.findViewById(R.id.btn_withdraw_submit).performClick();
        GatewayConnection.await(activity::isFinishing);
        PurseBalanceResponse after = ((Response<PurseBalanceResponse>) call(
                c -> WalletApi.getInstance().queryPurseBalance("02100.001", c))).getResult();
        assertEquals(new java.math.BigDecimal(wallet.getBalanceMoney()).subtract(new java.math.BigDecimal("28.50")).toPlainString(),
                after.getBalanceMoney());

        // the account is unbound again (as the screen's 解除 does)
        assertTrue(((Response<?>) call(c -> BigPenRequestBuilder.getInstance().unbindAccount("1", c))).isStatus());
        assertTrue(((Response<PurseBalanceResponse>) call(
                c -> WalletApi.getInstance().queryPurseBalance("02100.001", c))).getResult().getAccounts().isEmpty());
    }
}
