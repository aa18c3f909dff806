package com.brivitro.ztohand.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ForceHitResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/**
 * The server's forced notice: S00 shows nothing, S02 a notice that cannot be dismissed, S03 an
 * upgrade notice whose button checks for upgrades; a new notice replaces the one showing.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceHitManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
            new Class<?>[]{IBaseView.class}, (proxy, method, args) -> "obtainActivity".equals(method.getName()) ? activity : null);

    private static ForceHitResponse hit(String code, String message) {
        return new Gson().fromJson("{\"code\":\"" + code + "\",\"message\":\"" + message + "\"}", ForceHitResponse.class);
    }

    @After
    public void release() {
        ForceHitManager.release();
    }

    @Test
    public void noticesByCode() {
        ForceHitManager.getInstance(view).handleForceHit(hit("S00", "无"));
        assertNull(ShadowDialog.getLatestDialog());

        ForceHitManager.getInstance(view).handleForceHit(hit("S02", "请先完成实名认证"));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(org.robolectric.Shadows.shadowOf(notice).isCancelable());

        ForceHitManager.getInstance(view).handleForceHit(hit("S03", "版本过低"));
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse("the earlier notice is closed", notice.isShowing());
        assertEquals("检查升级", upgrade.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(upgrade.isShowing());
    }
}
