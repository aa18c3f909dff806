package com.milavan.sdk.common.template;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.model.SmsTemplate;

import java.util.ArrayList;

/**
 * The courier's SMS templates (cp://smstemplate, route delivery_sms_template): a template tapped
 * is sent, after a confirmation, to the customers handed in under EXTRA_CUSTOMER_INFOS (a list).
 */
public class SmsTemplateActivity extends AppCompatActivity {
    public static final String METHOD = "milavan.yima.sms.template.list";
    public static final String EXTRA_CUSTOMER_INFOS = "customer_infos";
    ListRecyclerViewAdapter<SmsTemplate> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Custom> extra = getIntent().getParcelableArrayListExtra(EXTRA_CUSTOMER_INFOS);
        final Custom[] customers = extra == null ? null : extra.toArray(new Custom[0]);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        adapter = new ListRecyclerViewAdapter<SmsTemplate>() {
            @Override
            public VolleyLoader getNetworkLoader() {
                return new VolleyLoader<SmsTemplate[]>(SmsTemplate.class, METHOD, null) {
                };
            }

            @Override
            protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
                return new SmsTemplateViewHolder(context, parent, customers);
            }

            @Override
            protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
                ((SmsTemplateViewHolder) holder).setTemplate(getList().get(position));
            }
        };
        list.setAdapter(adapter);
    }
}
