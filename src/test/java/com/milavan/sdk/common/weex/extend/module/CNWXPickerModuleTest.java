package com.milavan.sdk.common.weex.extend.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.milavan.sdk.SdkTestSupport;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Weex page's time picker through the SDK's "picker" module: a page that gives no time gets the
 * picker at the current time, and the time set reaches the page; a date given in the page's
 * format comes back in it.
 */
@RunWith(RobolectricTestRunner.class)
public class CNWXPickerModuleTest {

    @Test
    public void aTimePickedWithoutAGivenTimeReachesThePage() throws Exception {
        AtomicReference<Object> answer = callPicker("pickTime", "{}");
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(9, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> map = (Map<?, ?>) answer.get();
        assertEquals("success", map.get("result"));
        assertEquals("09:05", map.get("data"));
    }

    @Test
    public void aDateInThePagesFormatComesBackInIt() throws Exception {
        AtomicReference<Object> answer = callPicker("pickDate", "{\"selectedDate\":\"2024/05/06\",\"dateFormat\":\"yyyy/MM/dd\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024/05/06", ((Map<?, ?>) answer.get()).get("data"));
    }

    /** Calls the picker module from a Weex page; the answer it gives the page lands in the reference. */
    private static AtomicReference<Object> callPicker(String method, String args) throws Exception {
        SdkTestSupport.init();
        WXSDKInstance page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        final AtomicReference<Object> answer = new AtomicReference<>();
        page.callModuleMethod("picker", method, args, new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer.set(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer.set(data);
            }
        });
        return answer;
    }
}
