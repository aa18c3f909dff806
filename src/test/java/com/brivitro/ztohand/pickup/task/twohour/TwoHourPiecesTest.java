package com.brivitro.ztohand.pickup.task.twohour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.base.utils.SPUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.pickup.task.twohour.receiver.TwoHourReceiverPresenter;
import com.brivitro.ztohand.pickup.task.twohour.receiver.TwoHourReceiverView;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckBean;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckSheetDialogFragment;

import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Pieces of the two-hour order screen: editing the sender or receiver (checks, leaving with
 * changes), the VIP goods count, the pickup time choice and the two-hour period dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoHourPiecesTest {

    /** A form that records what its presenter did and answers with the fields given. */
    private static TwoHourReceiverView form(Map<String, Object> calls, Map<String, String> fields) {
        return (TwoHourReceiverView) Proxy.newProxyInstance(TwoHourReceiverView.class.getClassLoader(),
                new Class<?>[]{TwoHourReceiverView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReceiverName":
                            return fields.get("name");
                        case "getPhone":
                            return fields.get("phone");
                        case "getDetailAddress":
                            return fields.get("address");
                        case "obtainContext":
                            return RuntimeEnvironment.getApplication();
                        default:
                            calls.put(method.getName(), args == null ? null : args[0]);
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    private static Bundle person() {
        PersonBean person = new PersonBean();
        person.setName("王五");
        person.setPhone("13700000001");
        person.setProvince("浙江省");
        person.setCity("杭州市");
        person.setCounty("西湖区");
        person.setAddress("文三路 8 号");
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_DATA", person);
        extras.putString("EXTRA_ARGS1", "收件人信息");
        return extras;
    }

    @Test
    public void anEditedPersonGoesBackOnlyWhenItsFieldsHold() {
        Map<String, Object> calls = new HashMap<>();
        Map<String, String> fields = new HashMap<>();
        TwoHourReceiverPresenter presenter = new TwoHourReceiverPresenter(form(calls, fields));
        presenter.loadData(person());
        assertEquals("收件人信息", calls.get("showTitle"));
        assertTrue(calls.containsKey("fillForm"));

        presenter.save("王五", "12345", "文三路 8 号");
        assertEquals(R.string.phone_error, calls.get("toast"));
        assertFalse(calls.containsKey("returnResult"));

        presenter.save(" ", "13700000002", "文三路 8 号");
        assertEquals(R.string.name_is_error, calls.get("toast"));

        presenter.setArea("上海市", "上海市", "浦东新区");
        presenter.save("王六", "13700000002", "世纪大道 1 号");
        PersonBean saved = (PersonBean) calls.get("returnResult");
        assertEquals("王六", saved.getName());
        assertEquals("13700000002", saved.getPhone());
        assertEquals("浦东新区", saved.getCounty());
    }

    @Test
    public void leavingAsksOnlyWhenSomethingChanged() {
        Map<String, Object> calls = new HashMap<>();
        Map<String, String> fields = new HashMap<>();
        fields.put("name", "王五");
        fields.put("phone", "13700000001");
        fields.put("address", "文三路 8 号");
        TwoHourReceiverPresenter presenter = new TwoHourReceiverPresenter(form(calls, fields));
        presenter.loadData(person());
        assertFalse(presenter.handleBack());
        assertFalse(calls.containsKey("showAlertDialog"));

        fields.put("address", "文三路 9 号");
        assertTrue(presenter.handleBack());
        assertEquals("是否放弃本次编辑", calls.get("showAlertDialog"));
    }

    @Test
    public void theVipCountGoesOnOnlyWhenEveryKindIsCounted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<List<VIPCheckBean>> counted = new AtomicReference<>();
        VIPCheckSheetDialogFragment sheet = VIPCheckSheetDialogFragment.newInstance(
                Arrays.asList(new VIPCheckBean("酒", 2), new VIPCheckBean("茶叶", 1)));
        sheet.setCallback(counted::set);
        sheet.showSafe(activity.getSupportFragmentManager(), "vipcheck");
        ShadowLooper.idleMainLooper();
        LinearLayout rows = sheet.getView().findViewById(R.id.llVipCheckItems);
        assertFalse(sheet.getView().findViewById(R.id.tvVipCheckConfirm).isEnabled());
        rows.getChildAt(0).findViewById(R.id.tvVipCheckAdd).performClick();
        rows.getChildAt(0).findViewById(R.id.tvVipCheckAdd).performClick();
        rows.getChildAt(0).findViewById(R.id.tvVipCheckAdd).performClick();
        assertFalse(sheet.getView().findViewById(R.id.tvVipCheckConfirm).isEnabled());
        rows.getChildAt(1).findViewById(R.id.tvVipCheckAdd).performClick();
        assertTrue(sheet.getView().findViewById(R.id.tvVipCheckConfirm).isEnabled());
        sheet.getView().findViewById(R.id.tvVipCheckConfirm).performClick();
        assertEquals(2, counted.get().get(0).getCurrentNumber());
        assertEquals(1, counted.get().get(1).getCurrentNumber());
    }

    @Test
    public void thePickupTimeChoiceIsInMinutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTimePopup popup = new EditTimePopup(activity, R.layout.pop_selector_time);
        assertTrue(popup.prepare());
        AtomicInteger chosen = new AtomicInteger();
        popup.setOnTimeSelectedListener(chosen::set);
        LinearLayout choices = popup.getContentView().findViewById(R.id.llEditTimeChoices);
        assertEquals(EditTimePopup.CHOICES.length, choices.getChildCount());
        choices.getChildAt(1).performClick();
        assertEquals(60, chosen.get());
        choices.getChildAt(choices.getChildCount() - 1).performClick();
        assertEquals(-1, chosen.get());
    }

    @Test
    public void thePeriodDialogOffersTheConfiguredTwoHourPeriods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClientConfig.getInstance().reset();
        // one period: today's until it begins, then tomorrow's
        SPUtil.putString("two_hours_express_period", "[\"23:00\"]");
        TwoHourTimeDialog dialog = new TwoHourTimeDialog(activity, R.layout.dialog_two_hour_time);
        assertTrue(dialog.isAvailable());
        AtomicReference<String> chosen = new AtomicReference<>();
        dialog.setListener((start, end) -> chosen.set(start + "/" + end));
        dialog.show();
        assertEquals(Arrays.asList("23:00~25:00"), ((WheelView<?>) dialog.findViewById(R.id.wv_time)).getData());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(chosen.get(), chosen.get().matches("\\d{4}-\\d\\d-\\d\\d 23:00:00/\\d{4}-\\d\\d-\\d\\d 25:00:00"));

        SPUtil.putString("two_hours_express_period", "[\"9:00\"]");
        ClientConfig.getInstance().reset();
        assertFalse(new TwoHourTimeDialog(activity, R.layout.dialog_two_hour_time).isAvailable());
    }
}
