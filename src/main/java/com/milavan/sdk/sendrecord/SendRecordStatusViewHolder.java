/*
 * Binds one SendRecord into a list row: template colour and name, title, rich-text content,
 * creation time, an optional section header and an optional sent/failed status area. The layout-id
 * constructor looks up the child views once, and setRecord fills them on each bind. needStatus
 * must be called before setRecord, because setRecord reads that flag to decide whether the status
 * area, the section header and the status line are shown.
 */
package com.milavan.sdk.sendrecord;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.SendRecord;
import com.milavan.sdk.router.Router;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendRecordStatusViewHolder extends BaseViewHolder{


    private ImageView mTemplateTypeImg;
    private TextView mTemplateTypeTV;
    private TextView mTemplateTitleTV;
    private SendRecordRichTextView mTemplateContentTV;
    private ImageView mSendMsgErrorImg;
    private TextView mSendMsgErrorCountTv;
    private TextView mSendMsgDescTv;
    private TextView mSendMsgInfoTv;
    private TextView mSectionTv;
    private TextView mTimeTv;
    private View mSendRecordStatusLay;
    
    /**
     * Defaults to false, so unless needStatus(true) is called first, setRecord hides the status
     * area, the section header and the status line.
     */
    private boolean mNeedStatus;
    
    /**
     * Takes an already inflated view and, unlike the layout-id constructor, does not call
     * setupViews, so the view fields stay unassigned.
     */
    public SendRecordStatusViewHolder(View itemView) {
        super(itemView);
    }
    
    public SendRecordStatusViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
        setupViews();
    }
    
    public void needStatus(boolean need) {
    	this.mNeedStatus = need;
    }

    /**
     * Every id must exist in the inflated layout, and the rich-text id must be a
     * SendRecordRichTextView, or the cast fails.
     */
    private void setupViews() {
        mTemplateTypeImg = (ImageView) this.findViewById(R.id.template_type_img);
        mTemplateTypeTV = (TextView) this.findViewById(R.id.template_type_tv);
        mTemplateTitleTV = (TextView) this.findViewById(R.id.template_title_tv);
        mTemplateContentTV = (SendRecordRichTextView) this.findViewById(R.id.template_content_tv);
        mSectionTv = (TextView) this.findViewById(R.id.section_tv);
        mSendMsgErrorImg = (ImageView) this.findViewById(R.id.send_msg_error_img);
        mSendMsgErrorCountTv = (TextView) this.findViewById(R.id.send_msg_error_count_tv);
        mSendMsgDescTv = (TextView) this.findViewById(R.id.send_msg_desc_tv);
        mSendMsgInfoTv = (TextView) this.findViewById(R.id.send_msg_info_tv);
        mTimeTv = (TextView) this.findViewById(R.id.time_tv);
        mSendRecordStatusLay = this.findViewById(R.id.send_record_status_lay);
    }

    /**
     * Both branches of each check set a value, so a reused row never keeps the title, content,
     * visibility or counts of an earlier record.
     */
    public void setRecord(final SendRecord record) {
        mTemplateTypeImg.setBackgroundColor(record.getTemplateColor());
        mTemplateTypeTV.setText(record.getTemplateName());
        if (!TextUtils.isEmpty(record.getTemplateTitle())) {
            mTemplateTitleTV.setText(record.getTemplateTitle());
        } else {
            mTemplateTitleTV.setText("");
        }
        if (!TextUtils.isEmpty(record.getContext())) {
            mTemplateContentTV.setRichText(record.getContext());
        } else {
            mTemplateContentTV.setText("");
        }
        // The creation time goes to Date(long), so it is read as milliseconds since the epoch;
        // both dates are compared as yy-MM-dd in the default time zone, so a record from 14:30
        // today shows "14:30", and one from an earlier day shows the full year, date and time.
        Date dt = new Date(record.getCreateTime());
        Date d = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat sdf1 = null;
        // records created today show only the time
        if (sdf2.format(dt).equals(sdf2.format(d))) {
            sdf1 = new SimpleDateFormat("HH:mm");
        } else {
            sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        mTimeTv.setText(sdf1.format(dt));
        // The listener is replaced on every bind and captures this record, which the route
        // receives as a Parcelable under KEY_SEND_RECORD.
        mSendMsgInfoTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(SendRecord.KEY_SEND_RECORD, record);
                Router.startBy(SendRecordStatusViewHolder.this.getContext(), "milavan_sms_notification_list", bundle);
            }
        });
        if (record.isSection()) {
            mSectionTv.setVisibility(View.VISIBLE);
            mSectionTv.setText(record.getTimeDesc());
        } else {
            mSectionTv.setVisibility(View.GONE);
        }
        
        // This block runs after the section logic above, so when the status is not needed the
        // section header is hidden even for a section record.
        if(mNeedStatus) {
        	mSendRecordStatusLay.setVisibility(View.VISIBLE);
        	// With failures, the failed count is shown in its own view and the description adds
        	// the total; with none, the icon and count are hidden and only the total is shown.
        	if(record.getFailedNum() > 0) {
        		mSendMsgErrorImg.setVisibility(View.VISIBLE);
        		mSendMsgErrorCountTv.setVisibility(View.VISIBLE);
        		mSendMsgErrorCountTv.setText(String.valueOf(record.getFailedNum()));
        		mSendMsgDescTv.setText("条发送失败 / 已发送"+record.getTotalNum()+"条");
        	} else {
        		mSendMsgErrorImg.setVisibility(View.GONE);
        		mSendMsgErrorCountTv.setVisibility(View.GONE);
        		mSendMsgDescTv.setText("已发送"+record.getTotalNum()+"条");
        	}
        } else {
        	mSendRecordStatusLay.setVisibility(View.GONE);
        	mSectionTv.setVisibility(View.GONE);
        	findViewById(R.id.send_record_status_line).setVisibility(View.GONE);
        }

    }
}
