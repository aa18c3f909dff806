package com.brivitro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The zaccount paths other modules reach the accounts by (AccountUtil, the splash screen's
 * queryUserInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBusObjectTest {

    @BeforeClass
    public static void startServer() {
        server.CourierServer.start();
    }

    @Before
    public void connect() {
        AccountTestEnv.connect();
        UserManager users = ManagerContainer.get(UserManager.class);
        for (User user : users.getAllUser()) {
            users.deleteUser(user.getEmpCode());
        }
    }

    @Test
    public void storedUserIsServedAndRefreshedFromTheServer() throws Exception {
        assertNull(AccountUtil.getOnlineUser());
        User user = new User();
        user.setEmpCode("02100.002");
        user.setMobile("13800000002");
        user.setOpenId("open-0002");
        user.setToken("token-0002");
        AccountUtil.addUser(user);
        assertEquals("02100.002", AccountUtil.getOnlineEmpCode());
        assertEquals(1, AccountUtil.getAllUser().size());

        AtomicReference<Object> result = new AtomicReference<>();
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfo", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                result.set(msg);
            }
        }, null);
        AccountTestEnv.waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof User);
        assertEquals("李四", ((User) result.get()).getEmpName());
        assertEquals("token-0002", AccountUtil.getOnlineUser().getToken());
    }
}
