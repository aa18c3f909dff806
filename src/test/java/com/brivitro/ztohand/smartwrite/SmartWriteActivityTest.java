package com.brivitro.ztohand.smartwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.CourierServer;

/**
 * Smart fill: the typed line is parsed on the server into name, mobile and address and handed
 * back; a line without a mobile is refused and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartWriteActivityTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    @Test
    public void parsedLineGoesBackAndALineWithoutMobileStays() {
        SmartWriteActivity activity = Robolectric.buildActivity(SmartWriteActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.etAddressContent);
        assertFalse(activity.findViewById(R.id.btnSubmit).isEnabled());

        content.setText("张三 浙江省杭州市西湖区文一路1号");
        activity.findViewById(R.id.btnSubmit).performClick();
        GatewayConnection.await(() -> !activity.findViewById(R.id.btnSubmit).isEnabled() || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未识别到手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        content.setText("张三，13900001111，浙江省杭州市西湖区文一路1号");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.btnSubmit).performClick();
        GatewayConnection.await(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ResponseZhiNeng result = (ResponseZhiNeng) shadow.getResultIntent().getSerializableExtra(SmartWriteActivity.EXTRA_DATA);
        assertEquals("张三", result.getName());
        assertEquals("13900001111", result.getPhone());
        assertEquals("浙江省", result.getAddress().getProvince());
        assertEquals("杭州市", result.getAddress().getCity());
        assertEquals("西湖区", result.getAddress().getDistrict());
        assertTrue(result.getAddress().getAddress().startsWith("文一路"));
    }
}
