package com.milavan.one.hybrid.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The one-hybrid date picker: a date given in the caller's format is shown and comes back in it.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

    @Test
    public void aDateInTheCallersFormatComesBackInIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> picked = new AtomicReference<>();
        DatePickerView.pickDate(activity, "日期", "2024/05/06", null, null, "yyyy/MM/dd", true, (confirm, result) -> picked.set(result));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024/05/06", picked.get());
    }
}
