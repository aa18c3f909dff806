package com.brivitro.ztohand.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.BluetoothSetActivity;
import com.brivitro.ztohand.printer.PairedPrinter;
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
 * cards go to it without asking, each a label of the card's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class NameCardPrintTest {

    private static final String CARD = "{\"printCount\":1,\"title\":\"我的名片\",\"name\":\"张三\",\"mobile\":\"13800000001\"}";

    @After
    public void release() {
        PairedPrinter.release();
    }

    private static View text(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void printAsksForAPrinterUntilOneIsConnected() throws Exception {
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

        // connected: two cards go to the printer without asking again (none for 0 copies), and the page says printed
        PairedPrinter printer = PairedPrinter.pair(2);
        client.printNamecard("{\"printCount\":0,\"name\":\"周小满\",\"mobile\":\"13912345678\"}");
        client.printNamecard("{\"printCount\":2,\"title\":\"快递名片\",\"name\":\"周小满\",\"mobile\":\"13912345678\",\"address\":\"青浦区华新镇\"}");
        GatewayConnection.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打印成功", ShadowToast.getTextOfLatestToast());
        GatewayConnection.await(() -> printer.text().split("FORM\r\nPRINT\r\n", -1).length >= 3);
        String[] cards = printer.text().split("FORM\r\nPRINT\r\n", -1);
        assertEquals(3, cards.length);
        assertTrue(cards[1], cards[1].matches("(?s).*快递名片.*周小满.*13912345678.*青浦区华新镇.*"));
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> text(d, "尚未连接打印机，是否去连接？") != null).count();
        assertEquals(1, prompts);
    }
}
