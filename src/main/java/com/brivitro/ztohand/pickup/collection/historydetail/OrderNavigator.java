package com.brivitro.ztohand.pickup.collection.historydetail;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

/**
 * Opens the pickup-record detail ({@link OrderRecordDetailActivity}) by bill code or with a
 * record already loaded, and the notices the detail shows.
 * <p>
 * Extras: "billCode" (load by bill code) or "result" (the record); "islanjian" offers the
 * collect button; "checkFlag" runs the collect checks first.
 */
public final class OrderNavigator {

    public static final String EXTRA_BILL_CODE = "billCode";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_COLLECT = "islanjian";
    public static final String EXTRA_CHECK = "checkFlag";
    /** Request code the lists use to open the detail. */
    public static final int REQUEST_DETAIL = 0x51;

    private OrderNavigator() {
    }

    public static Intent intent(Activity activity, String billCode, boolean collect) {
        Intent intent = new Intent(activity, OrderRecordDetailActivity.class);
        intent.putExtra(EXTRA_BILL_CODE, billCode);
        intent.putExtra(EXTRA_COLLECT, collect);
        return intent;
    }

    public static void openByBillCode(Activity activity, String billCode, boolean collect) {
        activity.startActivityForResult(intent(activity, billCode, collect), REQUEST_DETAIL);
    }

    public static void openRecord(Fragment fragment, PickupDetailResponse.ResultBean record, boolean checkFlag) {
        Intent intent = new Intent(fragment.requireContext(), OrderRecordDetailActivity.class);
        intent.putExtra(EXTRA_RESULT, record);
        intent.putExtra(EXTRA_CHECK, checkFlag);
        fragment.startActivityForResult(intent, REQUEST_DETAIL);
    }

    /**
     * Bills of mail type 2 or 3 are big-bag bills (blue or red bag): the courier is told to pack
     * the parcel in that bag before it leaves.
     */
    public static void openBigBlueAndRed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pickup_big_bag_title)
                .setMessage(R.string.pickup_big_bag_message)
                .setPositiveButton(R.string.iKnow, null)
                .show();
    }
}
