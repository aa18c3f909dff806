/*
 * Feeds a list of SmsNotificationInfo rows for one SendRecord, placed after two header rows.
 * Header 0 shows the record through SendRecordStatusViewHolder, and header 1 shows its failed and
 * total counts. Items are loaded by a VolleyLoader whose request value and cache key are both the
 * record's request id.
 */
package com.milavan.sdk.smsrecord;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.common.constants.KeyConstant;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.SendRecord;
import com.milavan.sdk.module.SmsNotificationInfo;
import com.milavan.sdk.sendrecord.SendRecordStatusViewHolder;

import java.util.TreeMap;

public class SmsNotificationDetailAdapter extends ListRecyclerViewAdapter<SmsNotificationInfo> {
    /**
     * The network loader reads this record's request id, so it must be non-null before loading;
     * setNotifyCount checks it for null.
     */
    SendRecord mSendRecord;

    public SmsNotificationDetailAdapter(SendRecord record) {
        mSendRecord = record;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
        return new SmsNotificationInfoViewHolder(context, parent, R.layout.cn_sms_notification_info);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder viewHolder, int position) {
        SmsNotificationInfo info = getList().get(position);
        if (viewHolder instanceof SmsNotificationInfoViewHolder) {
            ((SmsNotificationInfoViewHolder) viewHolder).setData(info);
        }
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0 and 1 produce a holder; any other value returns null.
        if (viewType == 0) {
            // needStatus is never called on this holder, so its status area, section header and
            // status line stay hidden, and the counts come from header 1 instead.
            return new SendRecordStatusViewHolder(parent.getContext(), parent, R.layout.cn_sendrecord_item);
        } else if (viewType == 1) {
            return new BaseViewHolder(parent.getContext(), parent, R.layout.cn_sms_notification_count);
        } else {
            return null;
        }


    }

    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        if (position == 0) {
            if (holder != null && holder instanceof SendRecordStatusViewHolder) {
                ((SendRecordStatusViewHolder) holder).setRecord(mSendRecord);
            }
        } else if (position == 1) {
            // The count header is a plain BaseViewHolder, so its TextView is found by id on each
            // bind.
            if (holder != null) {
                setNotifyCount((TextView) holder.findViewById(R.id.notify_count));
            }
        }
    }

    private void setNotifyCount(TextView countTextView) {
        if (countTextView != null && mSendRecord != null) {
            // Html.fromHtml turns the markup into styled text, so the failed count and the text
            // after it get two different font colours; with 2 failed of 10, "2" shows in the first
            // colour and the phrase carrying 10 in the second.
            countTextView.setText(Html.fromHtml("<font color='#ff4c4a'>" + mSendRecord.getFailedNum() + "<///font><font color='#001a33'>条发送失败/已发送" + mSendRecord.getTotalNum() + "条<///font>"));
        }
    }


    @Override
    protected int getHeaderViewCount() {
        // Must stay in step with the two header cases handled in onCreateHeaderViewHolder and
        // onBindHeaderViewHolder.
        return 2;
    }

    @Override
    public VolleyLoader getNetworkLoader() {
        // The loader is built for SmsNotificationInfo items, the notification-list operation and
        // the send-record id parameter.
        return new VolleyLoader<SmsNotificationInfo>(SmsNotificationInfo.class,
                KeyConstant.OPERATION_SMS_NOTIFICATION_LIST,
                KeyConstant.PARAM_SENDRECORD_ID) {


            // Supplies the value for the send-record id parameter.
            @Override
            public String getReqKeyValue() {
                return mSendRecord.getRequestId();
            }

            // The cache key ignores the params, so the cache entry depends only on the record's
            // request id.
            @Override
            protected String onContructCacheKey(TreeMap<String, String> params) {
                return mSendRecord.getRequestId();
            }
        };
    }
}
