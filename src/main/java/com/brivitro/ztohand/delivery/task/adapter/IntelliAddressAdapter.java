package com.brivitro.ztohand.delivery.task.adapter;

import com.brivitro.ztohand.delivery.task.api.data.IntelligentAddresstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 智能外呼常用语（地址、原因）的标签，选中的一个高亮
 */
public class IntelliAddressAdapter extends BaseQuickAdapter<IntelligentAddresstBean, BaseViewHolder> {

    public IntelliAddressAdapter(List<IntelligentAddresstBean> data) {
        super(R.layout.item_intelli_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntelligentAddresstBean item) {
        helper.setText(R.id.tvIntelliAddress, item.getUserAddress());
        helper.getView(R.id.tvIntelliAddress).setSelected(item.isChecked());
    }
}
