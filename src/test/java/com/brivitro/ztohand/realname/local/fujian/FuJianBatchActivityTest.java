package com.brivitro.ztohand.realname.local.fujian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.ui.adapter.bean.DaiChuliInnerItem;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Fujian completion as the pickup detail opens it: the bill's goods name must be filled in
 * before the list goes back to the pickup, which then goes on with the name.
 */
@RunWith(RobolectricTestRunner.class)
public class FuJianBatchActivityTest {

    @Test
    public void goodsNameIsFilledBeforeThePickupGoesOn() {
        DaiChuLiItem item = new DaiChuLiItem();
        item.setBillCode("731234567841");
        DaiChuliInnerItem inner = new DaiChuliInnerItem();
        inner.setDaiChuLiItem(item);
        List<List<DaiChuliInnerItem>> results = new ArrayList<>();

        Activity pickup = Robolectric.buildActivity(Activity.class).setup().get();
        FuJianBatchActivity.start(pickup, results::add, new ArrayList<>(Collections.singletonList(inner)));
        Intent intent = shadowOf(pickup).getNextStartedActivity();
        ActivityController<FuJianBatchActivity> controller = Robolectric.buildActivity(FuJianBatchActivity.class, intent).setup();
        FuJianBatchActivity activity = controller.get();
        LinearLayout rows = activity.findViewById(R.id.ll_items);
        assertEquals("731234567841", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_billcode)).getText().toString());

        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写物品名称", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals("", item.getGoodName());

        ((EditText) rows.getChildAt(0).findViewById(R.id.et_goods_name)).setText(" 茶叶 ");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, results.size());
        assertEquals("茶叶", results.get(0).get(0).getDaiChuLiItem().getGoodName());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
