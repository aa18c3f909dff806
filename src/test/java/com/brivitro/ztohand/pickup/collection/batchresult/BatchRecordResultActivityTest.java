package com.brivitro.ztohand.pickup.collection.batchresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.pickup.collection.history.NewPickupHistoryActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The result of printing several waybills, opened by its route as the print preview opens it:
 * the counts, the order's value-added rows, and the failed prints sent to the history's
 * to-print tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchRecordResultActivityTest {

    private static LudanRequest waybill(String billCode, boolean printed) {
        LudanRequest request = new LudanRequest();
        request.setBillCode(billCode);
        request.setPrintSuccess(printed);
        JsonData data = new JsonData();
        ValueAddedInfo collect = new ValueAddedInfo();
        collect.setType(2);
        collect.setDetail("12.5");
        data.setValueAddedInfos(new ArrayList<>(Collections.singletonList(collect)));
        request.setJsonData(data);
        return request;
    }

    @Test
    public void countsThePrintsAndSendsTheFailedOnesToTheToPrintTab() {
        ArrayList<LudanRequest> list = new ArrayList<>();
        list.add(waybill("73100000001", true));
        list.add(waybill("73100000002", false));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPrint", true);
        bundle.putSerializable("data", list);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/pickup/record/result/mul", bundle);
        BatchRecordResultActivity activity = Robolectric.buildActivity(BatchRecordResultActivity.class, intent).setup().get();

        assertEquals("共2单，打印成功1单，失败1单",
                ((TextView) activity.findViewById(R.id.tv_record_result)).getText().toString());
        LinearLayout vas = activity.findViewById(R.id.ll_vas_show);
        assertEquals(1, vas.getChildCount());
        assertEquals("代收货款：￥12.50", ((TextView) vas.getChildAt(0)).getText().toString());

        View failForm = activity.findViewById(R.id.tv_print_fail_form);
        assertEquals(View.VISIBLE, failForm.getVisibility());
        failForm.performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPickupHistoryActivity.class.getName(), history.getComponent().getClassName());
        NewPickupHistoryActivity opened = Robolectric.buildActivity(NewPickupHistoryActivity.class, history).setup().get();
        assertEquals(com.brivitro.ztohand.pickup.collection.history.PickupHistoryFragment.FilterType.FILTER_TO_BE_PRINTED,
                opened.getCurrentFragment().getFilter());
    }
}
