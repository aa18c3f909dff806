package com.brivitro.ztohand.user.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.app.BaseApp;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stored accounts: one online account at a time, found by its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DataManagerTest {

    private final DataManager data = DataManager.getInstance();

    @After
    public void closeDb() {
        DBManager.close();
    }

    private static User user(String empCode, String mobile) {
        User user = new User();
        user.setEmpCode(empCode);
        user.setMobile(mobile);
        user.setEmpName("name " + empCode);
        return user;
    }

    @Test
    public void onlyOneAccountIsOnline() {
        data.addOnlineUser(user("02100.001", "13800000001"));
        data.addOnlineUser(user("02100.002", "13800000002"));
        assertEquals(2, data.getAllUser().size());
        assertEquals("02100.002", data.getOnLineUser().getEmpCode());
        assertFalse(data.getUserByEmpCode("02100.001").isOnLine());

        data.addOnlineUser(data.getUserByEmpCode("02100.001"));
        assertEquals("02100.001", data.getOnLineUser().getEmpCode());
        assertFalse(data.getUserByEmpCode("02100.002").isOnLine());

        data.deleteOnlineUserWithLogout("02100.001");
        assertNull(data.getOnLineUser());
        assertTrue(data.isExist("02100.002"));
        assertFalse(data.isExist("02100.001"));
    }
}
