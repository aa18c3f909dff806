/*
 * Holds pickup history records in one static list shared by every caller, and opens the pickup
 * history web page for them. Both shorter overloads end in the six-argument method. That method
 * stores the records, builds the page address from the first record and the flags, launches the
 * page and then logs the address. getPickupHistoryList returns the live list, so later set or
 * clear calls change what its holders see.
 */
package com.brivitro.ztohand.pickup.collection.history;

import android.app.Activity;
import android.content.Context;

import com.telrovik.RecordLogger;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PickupHistoryHelper {
    private static final List<PickupHistoryItem> pickupHistoryList = new ArrayList<>();

    public static List<PickupHistoryItem> getPickupHistoryList() {
        return pickupHistoryList;
    }

    public static void setPickupHistoryList(List<PickupHistoryItem> pickupHistoryList) {
        PickupHistoryHelper.pickupHistoryList.clear();
        // The list is cleared first, so a null or empty argument leaves it empty rather than
        // keeping old records.
        if (pickupHistoryList != null && pickupHistoryList.size() > 0) {
            PickupHistoryHelper.pickupHistoryList.addAll(pickupHistoryList);
        }
    }

    public static void clearPickupHistoryList() {
        pickupHistoryList.clear();
    }

    public static void openPickupHistory(Context context, boolean isFromHome, List<PickupHistoryItem> data, int requestCode) {
        openPickupHistoryWithChannel(context, isFromHome, false, data, requestCode);
    }

    public static void openPickupHistoryWithChannel(Context context, boolean isFromHome, boolean channelCollect, List<PickupHistoryItem> data, int requestCode) {
        openPickupHistoryWithChannel(context, isFromHome, channelCollect, data, requestCode, null);
    }

    /** As above, with more query parameters (already encoded, joined by "&") added to the page address. */
    public static void openPickupHistoryWithChannel(Context context, boolean isFromHome, boolean channelCollect, List<PickupHistoryItem> data, int requestCode, String extraQuery) {
        // Null or empty data returns at once, so nothing is stored, opened or logged.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        setPickupHistoryList(data);

        String url = WebUrls.PICKUP_HISTORY_URL;
        // A query is only added when isFromHome is set. The first record's partner id chooses the
        // value: an id containing the marker string gives 1, an empty id gives 2, and a null or
        // any other id adds nothing. channelCollect switches the parameter name to
        // channelCollection.
        if (isFromHome && channelCollect
                && data.get(0) != null && data.get(0).getPartnerId() != null && data.get(0).getPartnerId().contains("wechatMiniZtoHelper")) {
            //微信小程序
            url = url + "?channelCollection=1";
        } else if (isFromHome && channelCollect
                && data.get(0) != null && "".equals(data.get(0).getPartnerId())) {
            url = url + "?channelCollection=2";
        } else if (isFromHome && data.get(0) != null && data.get(0).getPartnerId() != null && data.get(0).getPartnerId().contains("wechatMiniZtoHelper")) {
            //微信小程序
            url = url + "?channel=1";
        } else if (isFromHome && data.get(0) != null && "".equals(data.get(0).getPartnerId())) {
            url = url + "?channel=2";
        }
        if (extraQuery != null && !extraQuery.isEmpty()) {
            // If a query already exists this joins with "&", so "?channel=2" plus "a=b" gives
            // "?channel=2&a=b"; otherwise it starts the query with "?".
            url = url + (url.contains("?") ? "&" : "?") + extraQuery;
        }
        // A result is only requested when requestCode is positive and the context is an Activity.
        if (requestCode > 0 && context instanceof Activity) {
            WebLauncher.openForResult((Activity) context, "", url, requestCode);
        } else {
            WebLauncher.open(context, "", url);
        }

        /*记录打开的地址和时间*/
        Date date = new Date();
        RecordLogger.record(PickupHistoryHelper.class.getName(), "", "", date, null, "" + url);
    }
}
