package com.brivitro.ztohand.bigpen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Price and big-pen query as the pickup screens open it: the route with a query posts
 * BIG_PEN_PRICE_QUERY and shows price, time, big pen and bag; incomplete or unpriced queries are
 * refused with the screen's or the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BigPenPriceQueryTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static ReqBpQueryBean request(String receiveProvince, String weight) {
        ReqBpQueryBean request = new ReqBpQueryBean();
        request.setSend_province("上海市");
        request.setSend_city("上海市");
        request.setReceive_province(receiveProvince);
        request.setReceive_city("杭州市");
        request.setWeight(weight);
        return request;
    }

    private static BigPenQueryActivity open(ReqBpQueryBean request) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BigPenQueryActivity.EXTRA_KEY, request);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/pickup/bigPenPriceQuery", bundle);
        return Robolectric.buildActivity(BigPenQueryActivity.class, intent).setup().get();
    }

    @Test
    public void priceAndBigPenOfALineAreShown() {
        BigPenQueryActivity activity = open(request("浙江省", "2.5"));
        TextView price = activity.findViewById(R.id.tv_system_offer);
        GatewayConnection.await(() -> price.getText().length() > 0);
        // first kg 8, then 2 for each started kg: 8 + 2 * 2
        assertEquals("12.00", price.getText().toString());
        assertEquals("24 小时", ((TextView) activity.findViewById(R.id.tv_estimateTime)).getText().toString());
        assertEquals("300-W01 A12", ((TextView) activity.findViewById(R.id.tv_bigPen)).getText().toString());
        assertEquals("杭州中心包", ((TextView) activity.findViewById(R.id.tv_focus_package_address)).getText().toString());
    }

    @Test
    public void incompleteOrBadQueriesAreRefused() {
        ReqBpQueryBean noDestination = request("", "1");
        noDestination.setReceive_city("");
        assertEquals("请选择目的地", noDestination.jugeRequestBean());
        ReqBpQueryBean badWeight = request("浙江省", "-3");
        badWeight.resetWeight();
        assertEquals("1", badWeight.getWeight());

        // a query handed in without a destination goes straight to the server, which refuses it
        BigPenQueryActivity activity = open(request("", "1"));
        GatewayConnection.await(() -> "请选择寄件地和目的地".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_system_offer)).getText().toString());
    }
}
