package com.brivitro.ztohand.expressbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The nearby express-box map as H5 opens it ("/nearArk/map" with the boxes as JSON): the current
 * box's free compartments are shown, every box is a marker, and tapping a marker shows that box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class NearbyExpressMapTest {

    private static final String BOXES = "{\"edTitle\":\"附近快递柜\",\"edCode\":\"B002\",\"edList\":["
            + "{\"edCode\":\"B001\",\"bulidingName\":\"文一小区\",\"address\":\"文一路 1 号\",\"latitude\":\"30.28\",\"longitude\":\"120.12\","
            + "\"bigBoxCount\":0,\"middleBoxCount\":2,\"smallBoxCount\":5,\"hallType\":1},"
            + "{\"edCode\":\"B002\",\"bulidingName\":\"文二大厦\",\"address\":\"文二路 2 号\",\"latitude\":\"30.29\",\"longitude\":\"120.13\","
            + "\"bigBoxCount\":3,\"middleBoxCount\":0,\"smallBoxCount\":1,\"hallType\":0}]}";

    private static NearbyExpressMapActivity open(String json) {
        Bundle bundle = new Bundle();
        bundle.putString(WebLauncher.EXTRA_TEXT, json);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/nearArk/map", bundle);
        return Robolectric.buildActivity(NearbyExpressMapActivity.class, intent).setup().get();
    }

    private static String text(NearbyExpressMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void currentBoxIsShownAndAMarkerTapShowsItsBox() {
        NearbyExpressMapActivity activity = open(BOXES);
        assertEquals("文二大厦", text(activity, R.id.tv_BulidingName));
        assertEquals("（编号：B002）", text(activity, R.id.tv_edCode));
        assertEquals("3", text(activity, R.id.tv_bigBoxCount));
        assertEquals(View.GONE, activity.findViewById(R.id.boxLayout).getVisibility());

        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        List<Overlay> markers = map.getOverlays();
        assertEquals(2, markers.size());
        // the selected box is drawn on top of the others
        assertEquals(2, markers.get(1).getZIndex());

        assertTrue(map.performMarkerClick((Marker) markers.get(0)));
        assertEquals("文一小区", text(activity, R.id.tv_BulidingName));
        assertEquals("0", text(activity, R.id.tv_bigBoxCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boxLayout).getVisibility());
        assertEquals(2, map.getOverlays().get(0).getZIndex());
    }

    @Test
    public void withoutBoxDataTheMapSaysSo() {
        open(null);
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
    }
}
