package com.brivitro.ztohand.pickup.collection.history;

import android.app.Activity;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the freight-collection page for records (the page is web; {@link PickupHistoryHelper}
 * holds the records it reads). Two ways in: a new collection of records not collected, or a
 * reminder for records whose payment was already asked for. The courier's collection account
 * status and whether the freight can be paid (or the invoice flag) travel with it.
 */
public final class CollectPaymentLauncher {

    private CollectPaymentLauncher() {
    }

    /**
     * A reminder for records whose payment was asked for.
     *
     * @param accountStatus the courier's collection account status
     * @param type          which page part to open (1 the payment asked)
     * @param invoiceFlag   "0" when the freight is invoiced
     */
    public static void startPendingCollect(Activity activity, boolean fromHome, boolean channelCollect,
                                           List<PickupHistoryItem> items, int requestCode, int accountStatus,
                                           int type, String invoiceFlag) {
        open(activity, fromHome, channelCollect, items, requestCode, accountStatus, type, invoiceFlag);
    }

    /**
     * A new collection of records not collected.
     *
     * @param payFlag "0" when the freight can be paid online, "1" when not
     */
    public static void startCollect(Activity activity, boolean fromHome, List<PickupHistoryItem> items,
                                    int requestCode, int accountStatus, int type, String payFlag) {
        open(activity, fromHome, false, items, requestCode, accountStatus, type, payFlag);
    }

    private static void open(Activity activity, boolean fromHome, boolean channelCollect,
                             List<PickupHistoryItem> items, int requestCode, int accountStatus,
                             int type, String flag) {
        if (activity == null || CollectionUtil.isEmpty(items)) {
            return;
        }
        List<PickupHistoryItem> copy = new ArrayList<>(items);
        PickupHistoryHelper.openPickupHistoryWithChannel(activity, fromHome, channelCollect, copy, requestCode,
                "accountStatus=" + accountStatus + "&type=" + type + "&flag=" + (flag == null ? "" : flag));
    }
}
