package com.brivitro.ztohand.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.data.bean.DBSignBean;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.data.bean.ShowSignBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The scan screens' local store: bills scanned by the logged-in courier are kept, listed newest
 * first and removed by bill code.
 */
@RunWith(RobolectricTestRunner.class)
public class DBRepositoryTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
        renewRepository();
    }

    /** DBRepository takes its tables when its class loads: give it this test's database. */
    public static void renewRepository() {
        try {
            java.lang.reflect.Constructor<DBRepository> create = DBRepository.class.getDeclaredConstructor();
            create.setAccessible(true);
            java.lang.reflect.Field instance = DBRepository.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, create.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void logout() {
        DBManager.close();
        DeliveryTestSupport.logout();
    }

    @Test
    public void scannedBillsAreKeptListedAndRemoved() {
        DBRepository repository = DBRepository.getInstance();
        assertTrue(repository.insertReceive("E001", "李四", "751000000001", 2.5f, true));
        assertTrue(repository.hasReceive("751000000001"));
        ShowReceiveBean received = repository.queryReceive().get(0);
        assertEquals("751000000001", received.getBillCode());
        assertEquals("李四", received.getSalesmanName());
        assertEquals(2.5f, received.getWeight(), 0f);
        assertTrue(received.isWeight());
        assertTrue(repository.deleteReceive("751000000001"));
        assertFalse(repository.hasReceive("751000000001"));

        repository.insertSignList(Arrays.asList(
                new DBSignBean("751000000002", "本人签收", "王五", "121.47", "31.23"),
                new DBSignBean("751000000003", "门卫签收", "门卫", "121.47", "31.23")));
        assertTrue(repository.hasSign("751000000003"));
        ShowSignBean first = null;
        for (ShowSignBean bean : repository.querySign()) {
            if (bean.getBillCode().equals("751000000002")) {
                first = bean;
            }
        }
        assertEquals("本人签收", first.getSignType());
        assertEquals("王五", first.getSignName());
    }
}
