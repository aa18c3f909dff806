package com.brivitro.ztohand.pickup.collection.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import server.CourierServer;

/**
 * The pre-deposit account the history sends the courier to when collecting needs more balance,
 * read from the server; and the bottom notice that sends there.
 */
@RunWith(RobolectricTestRunner.class)
public class PreDepositActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        User courier = new User();
        courier.setEmpCode("0201");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getName().equals("getOnLineUser") ? courier
                        : method.getReturnType() == boolean.class ? false : null));
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    @Test
    public void showsTheBalanceFromTheServer() {
        PreDepositActivity activity = Robolectric.buildActivity(PreDepositActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tvPreDepositBalance);
        GatewayConnection.await(() -> balance.getText().length() > 0);
        assertEquals("账户余额：200.00元", balance.getText().toString());
        assertEquals("冻结金额：0.00元", ((TextView) activity.findViewById(R.id.tvPreDepositFrozen)).getText().toString());
        assertEquals("揽件最低余额10元，余额低于50.00元时提醒",
                ((TextView) activity.findViewById(R.id.tvPreDepositLimit)).getText().toString());
    }

    @Test
    public void aNoticeWithoutCancelOnlyGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger ok = new AtomicInteger();
        BottomDialog notice = new BottomDialog(activity);
        notice.setContent("余额不足");
        notice.setEnabledCancel(false);
        notice.setBottomDialogListener(new SimpleBottomDialogListener() {
            @Override
            public void onOkClick() {
                ok.incrementAndGet();
            }
        });
        notice.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvBottomCancel).getVisibility());
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.tvBottomContent)).getText().toString());
        dialog.findViewById(R.id.tvBottomOk).performClick();
        assertEquals(1, ok.get());
        assertFalse(dialog.isShowing());
        assertTrue(AppContext.get(ActivityActivityManager.class) == AppContext.get(ActivityActivityManager.class));
    }
}
