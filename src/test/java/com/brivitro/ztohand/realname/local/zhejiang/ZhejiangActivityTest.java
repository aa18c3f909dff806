package com.brivitro.ztohand.realname.local.zhejiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBCDataBean;
import com.evrovel.zto.sys.R;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Zhejiang completion of a bill's receiver: a malformed phone or a missing district is refused,
 * a complete receiver goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhejiangActivityTest {

    /** The screen that opens the completion (any of the app's activities). */
    public static class Host extends BaseActivity {
        @Override
        public void initView(Bundle saveInstanceState) {
        }

        @Override
        public int getContentViewId() {
            return R.layout.activity_realname_fujian_batch;
        }
    }

    /** Presses complete; ButterKnife takes the next click once the looper has run. */
    private static void click(ZhejiangActivity activity) {
        activity.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completeReceiverGoesBackAndBadOnesAreRefused() {
        List<RealNameBCDataBean> results = new ArrayList<>();
        RealNameBCDataBean bill = new RealNameBCDataBean();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ZhejiangActivity.start(host, bill, results::add);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ZhejiangActivity> controller = Robolectric.buildActivity(ZhejiangActivity.class, intent).setup();
        ZhejiangActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.edt_shouPhone)).setText("12ab");
        ((EditText) activity.findViewById(R.id.edt_address)).setText("文三路1号");
        click(activity);
        assertEquals("收件人电话不合法", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_shouPhone)).setText("13700000003");
        click(activity);
        assertEquals("请选择收件人省市区", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());

        SelectAdrResult district = new SelectAdrResult();
        district.setProvince("浙江省");
        district.setCity("杭州市");
        district.setArea("西湖区");
        bill.setAdrResult(district);
        click(activity);
        assertEquals(1, results.size());
        assertEquals("13700000003", results.get(0).getShouPhone());
        assertEquals("文三路1号", results.get(0).getAddress());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
