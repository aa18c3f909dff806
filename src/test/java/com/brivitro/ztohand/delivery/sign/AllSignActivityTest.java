package com.brivitro.ztohand.delivery.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * One-key sign (AllSignActivity) as a task screen opens it for its parcels: a signer is picked
 * from the site's list and signing with upload hands the parcels back as signed.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSignActivityTest {

    private ActivityController<AllSignActivity> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        dao().deleteAll();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        dao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static HandQianshouDao dao() {
        return DBManager.getInstance().getDaoSession().getHandQianshouDao();
    }

    private static DeliveryTaskBean task(String billCode) {
        DeliveryTaskBean task = new DeliveryTaskBean();
        task.setBillCode(billCode);
        task.setConsigneeName("张三");
        return task;
    }

    @Test
    public void pickedSignerSignsAllParcels() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AllSignActivity.start(caller, DeliveryTaskBean.bean2AllSignEntity(task("751000000013"), task("751000000014")).toArray(new AllSignEntity[0]));
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(AllSignActivity.class, intent).setup();
        AllSignActivity screen = controller.get();
        assertEquals(screen.getString(R.string.all_sign_count, 2), ((TextView) screen.findViewById(R.id.tvAllSignCount)).getText().toString());

        DeliveryTestSupport.waitFor(() -> !screen.getSignTypeItems().isEmpty());
        screen.findViewById(R.id.llAllSignUser).performClick();
        ListView types = ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.lvSignTypes);
        shadowOf(types).performItemClick(0);
        assertEquals("本人签收", ((TextView) screen.findViewById(R.id.tvAllSignUser)).getText().toString());

        screen.findViewById(R.id.btnAllSignUpload).performClick();
        DeliveryTestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, ((List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("EXTRA_DATA")).size());
    }
}
