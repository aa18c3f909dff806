package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.brivitro.ble.print.listener.PrinterCallback;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.printer.manager.BluetoothPrintManager;
import com.brivitro.ztohand.printer.manager.PrinterManager;
import com.brivitro.ztohand.web.newweb.MinePresenter;
import com.brivitro.ztohand.web.newweb.XWebActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The H5 name card print (client.printNamecard): with Bluetooth on but no printer connected the
 * page asks to connect one and leads to the printer settings; once a printer is connected the
 * card goes to it without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class NameCardPrintTest {

    private static final String CARD = "{\"printCount\":1,\"title\":\"我的名片\",\"name\":\"张三\",\"mobile\":\"13800000001\"}";

    @After
    public void release() {
        PrinterManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    private static View text(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void printAsksForAPrinterUntilOneIsConnected() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WebLauncher.open(app, "我的名片", "https://h5.example/mine/card.html");
        XWebActivity page = Robolectric.buildActivity(XWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        MinePresenter client = (MinePresenter) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("client");

        client.printNamecard(CARD);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        Button connect = prompt.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, text(prompt, "尚未连接打印机，是否去连接？") != null && connect.getWidth() > 0);
        assertEquals("去连接", connect.getText().toString());
        connect.performClick();
        GatewayConnection.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(BluetoothSetActivity.class.getName(), settings.getComponent().getClassName());

        boolean[] connected = {false};
        BluetoothPrintManager.getInstance(app).connect("HM-A300", "00:11:22:33:44:88", 10000, new PrinterCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
            }

            @Override
            public void onConnected(boolean result) {
                connected[0] = result;
            }
        });
        GatewayConnection.await(() -> connected[0]);
        // connected: the card goes to the printer without asking again, and its result comes back
        client.printNamecard(CARD);
        GatewayConnection.await(() -> ShadowToast.getTextOfLatestToast() != null);
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> text(d, "尚未连接打印机，是否去连接？") != null).count();
        assertEquals(1, prompts);
    }
}
