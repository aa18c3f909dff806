package com.brivitro.ztohand.smssend.tabpager.systemtemplate;

import android.os.Bundle;
import android.view.View;

import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.tabpager.TemplateListFragment;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 系统模板：点模板填写或去发送
 */
public class SystemTemplateFragment extends TemplateListFragment<SpeechTemplateResponse> implements SystemTemplateView {

    private SystemTemplatePresenterImpl presenter;

    @Override
    protected BaseQuickAdapter<SpeechTemplateResponse, BaseViewHolder> createAdapter() {
        presenter = new SystemTemplatePresenterImpl(this);
        final BaseQuickAdapter<SpeechTemplateResponse, BaseViewHolder> templates =
                new BaseQuickAdapter<SpeechTemplateResponse, BaseViewHolder>(R.layout.item_sms_template) {
                    @Override
                    protected void convert(BaseViewHolder helper, SpeechTemplateResponse item) {
                        helper.setText(R.id.tv_template_title, item.getTitle());
                        helper.setText(R.id.tv_template_text, TemplateCodec.decode(item.getContent()));
                    }
                };
        templates.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.selectTemplate(templates.getItem(position));
            }
        });
        return templates;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        presenter.readArguments(arguments);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }
}
