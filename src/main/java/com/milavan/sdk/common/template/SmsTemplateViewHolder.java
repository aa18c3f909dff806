package com.milavan.sdk.common.template;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.model.SmsTemplate;
import com.milavan.sdk.user.R;

/** A template row: its title and filled-in content; a tap offers to send it to customerInfos. */
public class SmsTemplateViewHolder extends BaseViewHolder {
    final Custom[] customerInfos;

    public SmsTemplateViewHolder(Context context, ViewGroup parent, Custom[] customerInfos) {
        super(context, parent, R.layout.cn_sms_template_item);
        this.customerInfos = customerInfos;
    }

    public void setTemplate(SmsTemplate template) {
        ((TextView) findViewById(R.id.template_title_tv)).setText(template.getTitle());
        ((TextView) findViewById(R.id.template_content_tv)).setText(template.getRealContent());
        getView().setOnClickListener(new SmsTemplateClickListener(this, template));
    }
}
