package com.brivitro.ztohand.pickup.task.pendingpickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.config.ConfigBusObject;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CourierServer;

/**
 * Editing the goods of a pending order (with the client configs loaded, as after login): paying
 * now needs a freight; on monthly payment the goods typed in are handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGoodsInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        // the limits (freight, weight) come with the client configs, as after login
        ConfigBusObject.queryConfig();
        GatewayConnection.await(() -> !TextUtils.isEmpty(ConfigUtil.getConfigData("max_input_value_client_config")));
    }

    @After
    public void disconnect() {
        ConfigBusObject.resetAll();
        GatewayConnection.disconnect();
    }

    /** A tap, then the frame ends (ButterKnife lets the next tap through after it). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payingNowNeedsAFreightMonthlyPaymentHandsTheGoodsBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGoodsInfoActivity.class)
                .putExtra("send_name", "李四").putExtra("send_mobile", "13900000001");
        EditGoodsInfoActivity activity = Robolectric.buildActivity(EditGoodsInfoActivity.class, intent).setup().get();
        activity.etGoodName.setText("茶叶");

        click(activity.btnConfirm);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(com.brivitro.ztohand.R.string.freight_not_empty_or_zero), ShadowToast.getTextOfLatestToast());

        click(activity.tv_payMonth);
        click(activity.btnConfirm);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GoodInfoBean goods = (GoodInfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("EXTRA_DATA");
        assertEquals("茶叶", goods.getGoodName());
        assertEquals(3, goods.getPaymentMethod());
    }
}
