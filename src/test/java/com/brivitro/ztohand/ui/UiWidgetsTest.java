package com.brivitro.ztohand.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.base.api.FilterDataBean;
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;
import com.brivitro.ztohand.ui.widget.dialog.ZtoVerticalDialogFragment;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListPopupWindow;
import com.brivitro.ztohand.ui.widget.dropdown.MultiGridFilterPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared list and dialog widgets other screens build on: the vertical-button dialog reports the
 * button tapped, the drop-down filter its single choice, the grid filter each group's choices, and
 * an upload row shows a problem record's time and failure.
 */
@RunWith(RobolectricTestRunner.class)
public class UiWidgetsTest {

    @Test
    public void theVerticalDialogReportsTheTappedButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZtoVerticalDialogFragment.DialogData data = new ZtoVerticalDialogFragment.DialogData();
        data.setTitle("使用剪贴板地址");
        data.setMessage("名字：张三");
        data.addButton(new ZtoVerticalDialogFragment.DialogButton("1", "寄件人地址"));
        data.addButton(new ZtoVerticalDialogFragment.DialogButton("2", "收件人地址"));
        ZtoVerticalDialogFragment dialog = new ZtoVerticalDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ZtoVerticalDialogFragment.EXTRA_DATA, data);
        dialog.setArguments(args);
        AtomicReference<Object[]> result = new AtomicReference<>();
        List<String> closed = new ArrayList<>();
        dialog.setOnResultListener(new ZtoVerticalDialogFragment.OnResultListener() {
            @Override
            public void onResult(Object[] values) {
                result.set(values);
            }

            @Override
            public void onClose() {
                closed.add("closed");
            }
        });
        dialog.showSafe(activity.getSupportFragmentManager(), "paste");
        shadowOf(Looper.getMainLooper()).idle();

        View button = dialog.getDialog().getWindow().getDecorView().findViewWithTag("2");
        assertEquals("收件人地址", ((TextView) button).getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", result.get()[0]);
        assertEquals(1, result.get()[2]);
        assertTrue(closed.isEmpty());
    }

    private static FilterDataBean filter(String title, String value) {
        FilterDataBean bean = new FilterDataBean();
        bean.setTitle(title);
        bean.setValue(value);
        return bean;
    }

    @Test
    public void theDropDownFilterKeepsOneChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DropDownListPopupWindow popup = new DropDownListPopupWindow(activity);
        List<FilterDataBean> chosen = new ArrayList<>();
        popup.setOnFilterSelectListener(new DropDownListPopupWindow.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(FilterDataBean filterDataBean) {
                chosen.add(filterDataBean);
            }
        });
        popup.setFilterData(Arrays.asList(filter("近3天", "3"), filter("近7天", "7")));
        popup.select(0);
        popup.select(1);
        assertEquals("7", chosen.get(1).getValue());
        assertFalse(popup.getItems().get(0).isSelected());
        assertTrue(popup.getItems().get(1).isSelected());
    }

    @Test
    public void theGridFilterReportsEachGroupsChoices() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiGridFilterPopWindow popup = new MultiGridFilterPopWindow(activity);
        List<MultiGridFilterPopWindow.FilterItem> items = new ArrayList<>();
        items.add(new MultiGridFilterPopWindow.FilterItem("1", true, "渠道"));
        for (String[] v : new String[][]{{"官网", "11"}, {"淘宝", "12"}}) {
            MultiGridFilterPopWindow.FilterValue value = new MultiGridFilterPopWindow.FilterValue();
            value.setTitle(v[0]);
            value.setValue(v[1]);
            items.add(new MultiGridFilterPopWindow.FilterItem("1", false, "渠道", value));
        }
        items.add(new MultiGridFilterPopWindow.FilterItem("2", true, "类型"));
        popup.setFilterItems(items);
        AtomicReference<FilterDataBean[]> result = new AtomicReference<>();
        popup.setOnFilterSelectListener(new MultiGridFilterPopWindow.OnFilterSelectListener() {
            @Override
            public void onFilterSeleted(FilterDataBean first, FilterDataBean second) {
                result.set(new FilterDataBean[]{first, second});
            }

            @Override
            public void OnResetDataSeleted(FilterDataBean first, FilterDataBean second) {
                result.set(null);
            }
        });
        popup.toggle(items.get(1));
        popup.toggle(items.get(2));
        popup.confirm();
        assertEquals("11,12", result.get()[0].getValue());
        assertNull(result.get()[1]);
    }

    @Test
    public void anUploadRowShowsAProblemRecordsTimeAndFailure() {
        HandWenti problem = new HandWenti();
        problem.setYD_number("751000000004");
        problem.setScan_Time(new Date(0));
        problem.setFailreason("运单已签收，不能登记问题件");
        DataItem item = new DataItem(problem);
        assertEquals("751000000004", item.getyD_number());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new Date(0)), item.getSaoMiaoTime());
        assertEquals("运单已签收，不能登记问题件", item.getFailReason());
    }
}
