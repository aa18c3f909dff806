package com.brivitro.account.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import com.brivitro.account.AccountTestEnv;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account list at route /account/manager: switch to another stored account, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        server.CourierServer.start();
    }

    @Before
    public void connect() {
        AccountTestEnv.connect();
    }


    private UserManager users;

    /** The logout's call ends the account's sessions on the server when it lands: wait for it, put them back. */
    @After
    public void reseedSessions() throws InterruptedException {
        okhttp3.Dispatcher calls = com.brivitro.base.net.ZTONet.client().getOkhttp().dispatcher();
        AccountTestEnv.waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        server.AccountActionsAccess.reseed();
    }

    @Before
    public void twoStoredAccounts() {
        AccountTestEnv.connect();
        users = ManagerContainer.get(UserManager.class);
        for (User user : users.getAllUser()) {
            users.deleteUser(user.getEmpCode());
        }
        users.addUser(account("02100.002", "13800000002", "open-0002", "token-0002"));
        users.addUser(account("02100.001", "13800000001", "open-0001", "token-0001"));
    }

    private static User account(String empCode, String mobile, String openId, String token) {
        User user = new User();
        user.setEmpCode(empCode);
        user.setMobile(mobile);
        user.setOpenId(openId);
        user.setToken(token);
        user.setEmpName(empCode);
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int row(androidx.recyclerview.widget.RecyclerView list, String empCode) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (empCode.equals(((User) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(i)).getEmpCode())) {
                return i;
            }
        }
        throw new AssertionError(empCode);
    }

    @Test
    public void managerSwitchesAndLogsOut() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/manager");
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        activity.accountRecycleView.measure(0, 0);
        activity.accountRecycleView.layout(0, 0, 1000, 2000);
        idle();
        activity.accountRecycleView.findViewHolderForAdapterPosition(row(activity.accountRecycleView, "02100.002")).itemView.performClick();
        idle();
        assertEquals("02100.002", users.getOnLineUser().getEmpCode());

        activity.tvLogout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(users.getOnLineUser());
        assertFalse(users.isExist("02100.002"));
        assertTrue(users.isExist("02100.001"));
    }
}
