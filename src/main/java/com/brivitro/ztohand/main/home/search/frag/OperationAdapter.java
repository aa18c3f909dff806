package com.brivitro.ztohand.main.home.search.frag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitro.ztohand.api.entity.response.Operation;
import com.evrovel.zto.sys.R;

/**
 * 搜索无结果时的可选操作列表
 */
class OperationAdapter extends BaseQuickAdapter<Operation, BaseViewHolder> {

    OperationAdapter() {
        super(R.layout.item_search_operation);
    }

    @Override
    protected void convert(BaseViewHolder helper, Operation item) {
        helper.setText(R.id.tv_operation, item.getName());
    }
}
