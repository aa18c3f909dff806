package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.brivitro.scanner.CameraPreview;
import com.brivitro.scanner.ScannerActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.web.newweb.MinePresenter;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.brivitro.ztohand.web.oldweb.WebActivity;
import com.evrovel.zto.s.ZTOFaceWelcomeActivity;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The H5 container (/web/webView) as WebLauncher opens it: the page loads its address under its
 * title, and the page's JS object "client" sets the title, closes the page, shares the page and
 * binds Alipay, WeChat and the person check, each result handed back to the page.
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

    @Test
    public void aSecurePageLoadsNoPlainSubResources() {
        WebView webView = openPage().findViewById(R.id.webView);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    private static XWebActivity openPage() {
        WebLauncher.open(RuntimeEnvironment.getApplication(), "我的名片", "https://h5.example/mine/card.html");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(XWebActivity.class, intent).setup().visible().get();
    }

    private static MinePresenter client(XWebActivity page) {
        return (MinePresenter) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("client");
    }

    @Test
    public void aCodeScannedForThePageReachesItWhole() throws Exception {
        XWebActivity page = openPage();
        WebView webView = page.findViewById(R.id.webView);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // JS: client.scanCode(...); the code scanned holds an apostrophe
        client(page).scanCode("{\"callBack\":\"onScanned\",\"requestCode\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        java.lang.reflect.Field preview = ScannerActivity.class.getDeclaredField("cameraPreview");
        preview.setAccessible(true);
        DeliveryTestSupport.showToCamera((CameraPreview) preview.get(scanner), "O'NEIL-42");
        assertEquals("javascript:if(typeof onScanned != 'undefined'){ onScanned('O\\'NEIL-42', 1103) }",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void jsShareShowsTheShareButtonWhichSharesThePage() {
        XWebActivity page = openPage();
        View share = page.findViewById(R.id.imgShare);
        // JS: client.share(text) with text no JSON: nothing to share
        client(page).share("名片");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, share.getVisibility());

        client(page).share("{\"zztId\":\"9\",\"zztTitle\":\"我的名片\",\"zztDes\":\"扫码寄件\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, share.getVisibility());
        assertTrue(share.getWidth() > 0);
        share.performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // title, description, then the page's address (Robolectric's WebView reports its last loaded URL)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我的名片\n扫码寄件\n"));
    }

    @Test
    public void jsBindingCommandsHandTheirResultBackToThePage() {
        XWebActivity page = openPage();
        WebView webView = page.findViewById(R.id.webView);
        // JS: client.h5_to_bindingAlipayAccount(signed auth string): the Alipay user authorises it
        client(page).h5_to_bindingAlipayAccount("apiname=com.alipay.account.auth&app_id=2021001&target_id=T1&sign=abc");
        DeliveryTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains("onAlipayAuthorized("));
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"resultStatus\":\"9000\"") && js.contains("\"authCode\":\"2088100000000088.T1\""));
        // an auth string without its signature is refused by Alipay, and the page hears so
        client(page).h5_to_bindingAlipayAccount("apiname=com.alipay.account.auth&app_id=2021001&target_id=T1");
        DeliveryTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains("\"resultStatus\":\"4000\""));

        // no WeChat on this device
        client(page).h5_to_bindingWechatAccount();
        shadowOf(Looper.getMainLooper()).idle();
        js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("onWechatAuthorized(") && js.contains("\"success\":false") && js.contains("请先安装微信"));

        // nobody logged in: the person check cannot start, the page hears it failed
        client(page).h5_to_personAuthentication();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:if(typeof onModuleStatus != 'undefined'){ onModuleStatus('personAuthentication', false) }",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void jsPersonAuthenticationRunsTheFaceCheckForTheCourier() {
        DeliveryTestSupport.login();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
            XWebActivity page = openPage();
            WebView webView = page.findViewById(R.id.webView);
            client(page).h5_to_personAuthentication();
            DeliveryTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            ZTOFaceWelcomeActivity welcome = Robolectric.buildActivity(ZTOFaceWelcomeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            welcome.findViewById(com.evrovel.zto.s.R.id.btn_start).performClick();
            ShadowActivity.IntentForResult liveness = shadowOf(welcome).getNextStartedActivityForResult();
            FaceLivenessActivity engine = Robolectric.buildActivity(FaceLivenessActivity.class, liveness.intent).setup().get();
            shadowOf(welcome).receiveResult(liveness.intent, shadowOf(engine).getResultCode(), shadowOf(engine).getResultIntent());
            DeliveryTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains("onModuleStatus('personAuthentication', true)"));
        } finally {
            DeliveryTestSupport.logout();
        }
    }
}
