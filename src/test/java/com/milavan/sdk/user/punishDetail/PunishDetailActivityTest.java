package com.milavan.sdk.user.punishDetail;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.common.helper.OrderMonitor;
import com.milavan.sdk.common.model.DialogModel;
import com.milavan.sdk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A punishment push's dialog opens cp://punishdetail: the freeze state it was handed above the
 * courier's punishments from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PunishDetailActivityTest {

    @Test
    public void thePunishmentDialogOpensTheFreezeStateAndThePunishments() throws Exception {
        SdkTestSupport.init();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        // the bundle as the taking list builds it for a punishment push (message type 200)
        Bundle bundle = new Bundle();
        bundle.putString("intent.action.freeze.date", "2026-12-20");
        bundle.putInt("intent.action.freeze.status", 2);
        OrderMonitor.getInstance().showDialog(host, new DialogModel("", "您已被扣分", bundle, "cp://punishdetail"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PunishDetailActivity.class.getName(), intent.resolveActivity(host.getPackageManager()).getClassName());

        final PunishDetailActivity page = Robolectric.buildActivity(PunishDetailActivity.class, intent).setup().get();
        assertEquals("冻结中，2026-12-20解冻", page.freezeState.getText().toString());
        waitFor(() -> page.punishes.size() == 2);
        RecyclerView list = (RecyclerView) ((ViewGroup) page.freezeState.getParent()).getChildAt(1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("虚假签收", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("-3分", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
    }
}
