package com.brivitro.ztohand.pickup.collection.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;

/**
 * 打开手工录单页（路由 /pickup/manual/record）：带上待录的订单（寄收件人、物品等已填），录单类型（EXTRA_ARGS1，4 为补录）与来源页。
 * requestCode 为负时不等结果。
 */
public class RecordNavigator {

    /**
     * "from" of a record opened from the pending-pickup task list (the list passes its class
     * name); the record screens close straight back to that list once the waybill is saved.
     * Kept as text so the record screens do not depend on the list's classes.
     */
    public static final String FROM_PENDING_PICKUP = "com.brivitro.ztohand.pickup.task.pendingpickup.PendingPickupFragment";
    /** The same for the older copy of that list. */
    public static final String FROM_PICKUP_TASK = "com.brivitro.ztohand.pickup.task.pendingpickup.PickupTaskFragment";

    /** Whether "from" names the pending-pickup task list (either copy). */
    public static boolean isFromTaskList(String from) {
        return FROM_PENDING_PICKUP.equals(from) || FROM_PICKUP_TASK.equals(from);
    }

    /** Route of the manual record screen ({@code RecordInfoActivity}). */
    public static final String PATH_MANUAL_RECORD = "/pickup/manual/record";

    private RecordNavigator() {
    }

    static Intent intent(Context context, DaiChuLiItem item, int sourceType, String from) {
        Intent intent = RouterUtil.getIntent(context, PATH_MANUAL_RECORD);
        if (item != null) {
            intent.putExtra("data", item);
        }
        intent.putExtra("EXTRA_ARGS1", sourceType);
        if (from != null) {
            intent.putExtra("from", from);
        }
        return intent;
    }

    public static void navigate(Activity activity, DaiChuLiItem item, int sourceType, int requestCode) {
        Intent intent = intent(activity, item, sourceType, null);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void start(Activity activity, DaiChuLiItem item, int sourceType, int requestCode) {
        navigate(activity, item, sourceType, requestCode);
    }

    public static void navigate(Fragment fragment, DaiChuLiItem item, int sourceType, String from, int requestCode) {
        Intent intent = intent(fragment.requireContext(), item, sourceType, from);
        if (requestCode < 0) {
            fragment.startActivity(intent);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void open(Fragment fragment, DaiChuLiItem item, int sourceType, String from, int requestCode) {
        navigate(fragment, item, sourceType, from, requestCode);
    }
}
