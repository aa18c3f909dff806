package com.milavan.sdk.common.template;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.base.CPJsonObjectRequest;

import org.json.JSONObject;

import java.util.TreeMap;

/** "完成": the template goes to every customer of the holder (milavan.yima.sms.send). */
class SmsTemplatePositiveListener implements DialogInterface.OnClickListener {
    static final String METHOD = "milavan.yima.sms.send";
    final SmsTemplateClickListener click;

    SmsTemplatePositiveListener(SmsTemplateClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SmsTemplateViewHolder holder = click.holder;
        StringBuilder phones = new StringBuilder();
        for (Custom customer : holder.customerInfos) {
            if (phones.length() > 0) {
                phones.append(',');
            }
            phones.append(customer.getPhone());
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("method", METHOD);
        params.put("template_id", click.smsTemplate.getTemplateId());
        params.put("content", click.smsTemplate.getRealContent());
        params.put("receiver_phones", phones.toString());
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest(METHOD.replace(".", "_") + "_response",
                params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        holder.dismissProgressDialog();
                        if (jsonObject != null && holder.getContext() instanceof Activity) {
                            Toast.makeText(holder.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                            ((Activity) holder.getContext()).setResult(Activity.RESULT_OK);
                            ((Activity) holder.getContext()).finish();
                        }
                    }
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
        holder.showProgressDialog("发送中...");
    }
}
