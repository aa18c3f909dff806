package com.brivitro.ztohand.delivery.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.mapview.MapTaskManager;
import com.brivitro.ztohand.delivery.task.mapview.signpreview.SignPreviewPresenter;
import com.brivitro.ztohand.delivery.task.mapview.signpreview.SignPreviewView;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.web.WebLauncher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The map's sign preview: the bills picked on the map page (H5) are matched to the map's tasks; an
 * electronic-receipt bill is held back unless all are signed; a deletion is confirmed first.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPreviewTest {

    /** The lost preview screen: what the presenter shows, kept in a map. */
    private final Map<String, Object> shown = new HashMap<>();

    private SignPreviewView view(Activity host) {
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "obtainContext":
                case "obtainActivity":
                    return host;
                case "toast":
                    host.runOnUiThread(() -> android.widget.Toast.makeText(host, (Integer) args[0], 0).show());
                    return null;
                case "getTotalCount":
                case "getSelectedCount":
                case "isSelectMode":
                    return shown.getOrDefault(method.getName().replaceFirst("get|is", ""), method.getReturnType() == int.class ? 0 : false);
                default:
                    if (method.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, method, args);
                    }
                    shown.put(method.getName().replaceFirst("set|show|enter", ""), args == null || args.length != 1 ? true : args[0]);
                    return null;
            }
        };
        return (SignPreviewView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SignPreviewView.class}, handler);
    }

    private static DeliveryTaskBean task(String billCode, String receiptCode) {
        DeliveryTaskBean task = new DeliveryTaskBean();
        task.setBillCode(billCode);
        if (receiptCode != null) {
            AddServiceBean receipt = new AddServiceBean();
            receipt.setVaType(10);
            receipt.setVal(receiptCode);
            task.setAddService(Collections.singletonList(receipt));
        }
        return task;
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MapTaskManager.getInstance().setTaskList(null);
        DeliveryTestSupport.logout();
    }

    @Test
    public void thePickedBillsAreSignedOrDeleted() {
        DeliveryTestSupport.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryTaskBean plain = task("751000000001", null);
        DeliveryTaskBean receipt = task("751000000002", "HD0001");
        MapTaskManager.getInstance().setTaskList(Arrays.asList(plain, receipt, task("751000000003", null)));
        SignPreviewPresenter presenter = new SignPreviewPresenter(view(host));
        Bundle picked = new Bundle();
        picked.putString(WebLauncher.EXTRA_DATA, "[{\"billCode\":\"751000000001\"},{\"billCode\":\"751000000002\"},{\"billCode\":\"999\"}]");
        presenter.initWithArguments(picked);
        assertEquals(Arrays.asList(plain, receipt), shown.get("MatchedTasks"));
        assertEquals(2, shown.get("SelectedCount"));

        shown.clear();
        presenter.signTasks(Arrays.asList(plain, receipt));
        AlertDialog held = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("所选运单中有1票电子回单件，需扫描回单码后签收", ((TextView) held.findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        AllSignEntity[] first = (AllSignEntity[]) shown.get("startSign");
        assertEquals(1, first.length);
        assertEquals("751000000001", first[0].getBillCode());

        presenter.confirmDelete(Collections.singletonList(plain));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("751000000002", "751000000003"), bills(MapTaskManager.getInstance().getTaskList()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchCountsItsHitsAndDeletedBillsLeaveThePreview() {
        DeliveryTestSupport.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryTaskBean one = task("751000000001", null);
        DeliveryTaskBean two = task("751000000002", null);
        MapTaskManager.getInstance().setTaskList(Arrays.asList(one, two));
        SignPreviewPresenter presenter = new SignPreviewPresenter(view(host));
        Bundle picked = new Bundle();
        picked.putString(WebLauncher.EXTRA_DATA, "[{\"billCode\":\"751000000001\"},{\"billCode\":\"751000000002\"}]");
        presenter.initWithArguments(picked);
        presenter.search("751000000002");
        assertEquals(1, shown.get("SelectedCount"));

        presenter.confirmDelete(Arrays.asList(one, two));
        press(DialogInterface.BUTTON_POSITIVE);
        presenter.checkEmpty();
        assertEquals(true, shown.get("NoWaybillHint"));
    }

    private static List<String> bills(List<DeliveryTaskBean> tasks) {
        List<String> bills = new ArrayList<>();
        for (DeliveryTaskBean task : tasks) {
            bills.add(task.getBillCode());
        }
        return bills;
    }
}
