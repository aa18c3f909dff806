package com.brivitro.ztohand.delivery.problemparts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Problem-parcel registration opened by its route (/scanner/problem) with a chosen type and
 * reason: the bills scanned in (event 1200, as the scan and PDA input pages send them) are kept
 * as the courier's problem rows with that type and reason, a bill scanned twice once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemRegisterTest {

    private ActivityController<ProblemRegisterActivity> controller;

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

    private static HandWentiDao dao() {
        return DBManager.getInstance().getDaoSession().getHandWentiDao();
    }

    @Test
    public void scannedBillsAreRegisteredWithTheChosenTypeAndReason() {
        ProblemTypeEntity type = new ProblemTypeEntity();
        type.setProblemCode("02");
        type.setProblemName("地址错误");
        type.setProblemType("1");
        ProblemTypeAndReasonEntity chosen = new ProblemTypeAndReasonEntity();
        chosen.setTypeEntity(type);
        chosen.setId("0201");
        chosen.setReason("地址不详");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/scanner/problem")
                .withSerializable(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY, chosen)
                .navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(ProblemRegisterActivity.class, intent).setup().visible();

        EventBusUtil.sendEvent(new Event<>(1200, new ArrayList<>(Arrays.asList("751000000013", "751000000014"))));
        EventBusUtil.sendEvent(new Event<>(1200, new ArrayList<>(Arrays.asList("751000000013"))));
        ShadowLooper.idleMainLooper();

        dao().detachAll();
        List<HandWenti> rows = dao().queryBuilder().where(HandWentiDao.Properties.Scanner_Id.eq(DeliveryTestSupport.EMP_CODE))
                .orderAsc(HandWentiDao.Properties.YD_number).list();
        assertEquals(2, rows.size());
        assertEquals("751000000013", rows.get(0).getYD_number());
        assertEquals("02", rows.get(0).getWenti_number());
        assertEquals("地址不详", rows.get(1).getWenti_detail());
        assertEquals(2, controller.get().presenter.getDataList().size());
    }

    @Test
    public void cancelInTheTwoButtonDialogRunsTheCallersCancel() {
        controller = Robolectric.buildActivity(ProblemRegisterActivity.class).setup();
        List<String> taps = new ArrayList<>();
        controller.get().showAlertDialog("问题件类型及原因不能为空", "取消", dialog -> taps.add("cancel"), "马上去", dialog -> taps.add("go"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cancel"), taps);
    }
}
