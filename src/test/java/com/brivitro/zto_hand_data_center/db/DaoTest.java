package com.brivitro.zto_hand_data_center.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.app.BaseApp;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DaoTest {

    @After
    public void closeDb() {
        DBManager.close();
    }

    @Test
    public void scanRowsRoundTripAndQueryByProperties() {
        HandReceiveDao dao = DBManager.getInstance().getDaoSession().getHandReceiveDao();
        HandReceive row = new HandReceive();
        row.setYD_number("73100000001");
        row.setScanner_Id("E001");
        row.setScan_Time(new Date(1700000000000L));
        row.setIsWeight(true);
        row.setWeight("1.5");
        assertTrue(dao.insert(row) > 0);
        assertNotNull(row.getId());
        HandReceive other = new HandReceive();
        other.setYD_number("73100000002");
        other.setScanner_Id("E002");
        dao.insert(other);

        dao.detachAll();
        List<HandReceive> mine = dao.queryBuilder()
                .where(HandReceiveDao.Properties.YD_number.eq("73100000001"),
                        HandReceiveDao.Properties.Scanner_Id.eq("E001")).list();
        assertEquals(1, mine.size());
        HandReceive read = mine.get(0);
        assertEquals(new Date(1700000000000L), read.getScan_Time());
        assertTrue(read.getIsWeight());
        assertEquals("1.5", read.getWeight());
        assertNull(read.getVasJson());

        read.setExpressStatus("2");
        dao.update(read);
        dao.detachAll();
        assertEquals("2", dao.load(read.getId()).getExpressStatus());

        dao.queryBuilder().where(HandReceiveDao.Properties.Scanner_Id.eq("E001")).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        assertEquals(1, dao.count());
    }

    @Test
    public void usersAreKeyedByMobile() {
        UserDao dao = DBManager.getInstance().getDaoSession().getUserDao();
        User user = new User();
        user.setMobile("13800000000");
        user.setEmpCode("E001");
        dao.insertOrReplace(user);
        User again = new User();
        again.setMobile("13800000000");
        again.setEmpCode("E009");
        dao.insertOrReplace(again);
        dao.detachAll();
        assertEquals(1, dao.count());
        assertEquals("E009", dao.load("13800000000").getEmpCode());
        assertFalse(dao.load("13800000000").getIfRealName());
    }
}
