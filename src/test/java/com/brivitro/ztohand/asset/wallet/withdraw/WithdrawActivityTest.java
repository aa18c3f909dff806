package com.brivitro.ztohand.asset.wallet.withdraw;

import static com.milavan.sdk.SdkTestSupport.tap;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.account.AccountTestEnv;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.asset.wallet.MyWalletActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.evrovel.zto.sys.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.CourierServer;

/**
 * 提现 as the program reaches it: courier 57100.001 (李四, whose seeded wallet holds a bound Alipay
 * account) logs in on the login screen, 我的 -> wallet -> 提现; an amount above the balance is refused,
 * each amount withdrawn lowers the balance by it, and after 解除 提现 asks for an account.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        AccountTestEnv.connect();
    }

    /** The next screen the activity opened, once it has opened one of that class. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) throws Exception {
        Intent[] next = {null};
        waitFor(() -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            next[0] = started != null && screen.getName().equals(started.getComponent().getClassName()) ? started : next[0];
            return next[0] != null;
        });
        return Robolectric.buildActivity(screen, next[0]).setup().visible();
    }

    private static WithdrawActivity withdraw(MyWalletActivity wallet) throws Exception {
        tap(wallet.findViewById(R.id.btn_wallet_withdraw));
        return opened(wallet, WithdrawActivity.class).get();
    }

    private static void submit(WithdrawActivity page, String amount) {
        ((EditText) page.findViewById(R.id.et_withdraw_amount)).setText(amount);
        tap(page.findViewById(R.id.btn_withdraw_submit));
    }

    @Test
    public void theSeededCourierWithdrawsWithinTheBalanceThenUnbinds() throws Exception {
        Activity login = Robolectric.buildActivity(com.brivitro.account.login.LoginActivity.class,
                RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/login")).setup().visible().get();
        ((EditText) login.findViewById(R.id.account_et)).setText("57100.001");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("654321");
        com.brivitro.base.utils.Util.isFastDoubleClick(android.view.View.NO_ID); // a login tap of an earlier test
        tap(login.findViewById(R.id.login_bt));
        MainActivity main = opened(login, MainActivity.class).get();
        tap(main.findViewById(R.id.tab_mine));
        waitFor(() -> main.findViewById(R.id.Mine_Assets_Purse_LinearLayout) != null
                && main.findViewById(R.id.Mine_Assets_Purse_LinearLayout).isShown());
        tap(main.findViewById(R.id.Mine_Assets_Purse_LinearLayout));
        ActivityController<MyWalletActivity> walletScreen = opened(main, MyWalletActivity.class);
        TextView balance = walletScreen.get().findViewById(R.id.tv_wallet_balance);
        waitFor(() -> balance.length() > 0);

        WithdrawActivity page = withdraw(walletScreen.get());
        assertEquals("支付宝 李四 2088100000000004", ((TextView) page.findViewById(R.id.tv_withdraw_account)).getText().toString());
        BigDecimal left = new BigDecimal(balance.getText().toString());
        BigDecimal over = left.add(new BigDecimal("0.01"));
        submit(page, over.toPlainString());
        assertEquals("超出可提现余额 " + balance.getText() + " 元", ((TextView) page.findViewById(R.id.tv_withdraw_hint)).getText().toString());
        waitFor(() -> "提现金额超出余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        for (String amount : new String[]{"20", "6.40"}) {
            submit(page, amount);
            waitFor(page::isFinishing);
            assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
            // back on the wallet, which fetches the balance again
            walletScreen.pause().resume();
            BigDecimal expected = left.subtract(new BigDecimal(amount));
            waitFor(() -> expected.toPlainString().equals(balance.getText().toString()));
            left = expected;
            page = withdraw(walletScreen.get());
        }

        tap(page.findViewById(R.id.tv_withdraw_bind));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否解除绑定？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        tap(confirm.findViewById(android.R.id.button2));
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝 （未绑定）", ((TextView) page.findViewById(R.id.tv_withdraw_account)).getText().toString());

        // the wallet holds no account now: back on the wallet, a new 提现 page has none to send to
        page.finish();
        walletScreen.pause().resume();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        WithdrawActivity again = withdraw(walletScreen.get());
        assertEquals("支付宝 （未绑定）", ((TextView) again.findViewById(R.id.tv_withdraw_account)).getText().toString());
        submit(again, "1");
        assertEquals("请先绑定提现账号", ShadowToast.getTextOfLatestToast());
    }
}
