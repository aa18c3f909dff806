package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitro.ztohand.web.newweb.MinePresenter;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.brivitro.ztohand.web.oldweb.WebActivity;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The H5 container (/web/webView) as WebLauncher opens it: the page loads its address under its
 * title, and the page's JS object "client" sets the title and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class XWebActivityTest {

    @Test
    public void pageOpensAndItsJsObjectSetsTheTitleAndClosesThePage() {
        String url = "https://h5.example/carrier/index.html";
        WebLauncher.open(RuntimeEnvironment.getApplication(), "钱包", url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XWebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<XWebActivity> controller = Robolectric.buildActivity(XWebActivity.class, intent).create().start();
        XWebActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        TextView title = activity.findViewById(com.brivitro.voip.R.id.toolbar_title);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        controller.resume().visible();
        assertEquals("钱包", title.getText().toString());

        // JS: client.setTitle("余额明细"); client.closeView("")
        MinePresenter client = (MinePresenter) shadowOf(webView).getJavascriptInterface("client");
        client.setTitle("余额明细");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("余额明细", title.getText().toString());
        assertFalse(activity.isFinishing());
        client.closeView("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jsOpensANativePageByItsZztRoute() {
        WebLauncher.open(RuntimeEnvironment.getApplication(), "发现", "https://h5.example/find/index.html");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        XWebActivity activity = Robolectric.buildActivity(XWebActivity.class, intent).setup().get();
        MinePresenter client = (MinePresenter) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("client");

        // JS: client.startNativePage("zzt://web/old/webView"); an address of another scheme is ignored
        client.startNativePage("https://h5.example/other.html");
        client.startNativePage("zzt://web/old/webView");
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
