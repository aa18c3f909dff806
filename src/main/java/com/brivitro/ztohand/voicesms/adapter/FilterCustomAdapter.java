package com.brivitro.ztohand.voicesms.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;

import java.util.List;

/**
 * 常用时间/地址的标签列表，选中的一项高亮
 */
public class FilterCustomAdapter extends BaseQuickAdapter<SpeechConstantInfo, BaseViewHolder> {

    public FilterCustomAdapter(List<SpeechConstantInfo> data) {
        super(R.layout.item_sms_custom_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeechConstantInfo item) {
        helper.setText(R.id.tvFilter, item.getContent());
        helper.getView(R.id.tvFilter).setSelected(item.isChecked());
    }
}
