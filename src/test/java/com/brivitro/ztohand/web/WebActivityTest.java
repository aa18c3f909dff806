package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.web.oldweb.WebActivity;
import com.evrovel.zto.sys.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CourierServer;

/**
 * The legacy H5 container (/web/old/webView) as the app's screens open it: the page address built
 * from the H5 base URL loads under the given title; the WeChat print page offers its tutorial; the
 * back key walks the page history before it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    private static ActivityController<WebActivity> open(String title, String url) {
        WebActivity.launch(RuntimeEnvironment.getApplication(), title, url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    @Test
    public void pageLoadsUnderItsTitleAndBackWalksHistory() {
        String url = WebUrls.EXPRESS_QUERY_URL + "7300012345678";
        ActivityController<WebActivity> controller = open("快件查询", url);
        WebActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);

        assertTrue(url.startsWith(CourierServer.get().url() + "/h5/"));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("快件查询", ((TextView) activity.findViewById(com.brivitro.voip.R.id.toolbar_title)).getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).pushEntryToHistory(WebUrls.TRACE_QUERY_URL + "7300012345678");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("one step back, still open", activity.isFinishing());
        assertEquals("快件查询", ((TextView) activity.findViewById(com.brivitro.voip.R.id.toolbar_title)).getText().toString());
        activity.findViewById(com.brivitro.voip.R.id.ivClose).performClick();
        // ButterKnife's click debouncing is re-armed by a task on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatPrintPageOffersItsTutorial() {
        WebActivity activity = open("微信打印", WebUrls.WECHAT_PRINT).get();
        TextView right = activity.findViewById(com.brivitro.ui.R.id.toolbar_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("微信打印教程", right.getText().toString());

        right.performClick();
        Intent tutorial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(tutorial);
        assertEquals("微信打印教程", tutorial.getStringExtra("title"));
        assertEquals("", ShareManager.getInstance().getString("CUSTOMER_TABLE_POP"));
    }
}
