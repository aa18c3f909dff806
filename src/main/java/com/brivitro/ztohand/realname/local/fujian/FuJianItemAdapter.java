package com.brivitro.ztohand.realname.local.fujian;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * Read-only rows of the bills to register (bill code, goods name, receiver phone); tapping a row
 * hands its item to the listener.
 */
public class FuJianItemAdapter extends BaseListAdapter<ZheJiangItemBean> {

    public interface ItemClickListener {
        void onItemSelected(ZheJiangItemBean item);
    }

    private final ItemClickListener listener;

    public FuJianItemAdapter(Context context, List<ZheJiangItemBean> data, ItemClickListener listener) {
        super(context, data, R.layout.item_realname_fujian);
        this.listener = listener;
    }

    @Override
    public void convert(AdapterViewHolder holder, final ZheJiangItemBean item) {
        ((TextView) holder.getView(R.id.tv_billcode)).setText(item.getBillCode());
        ((TextView) holder.getView(R.id.tv_goods_name)).setText(item.getGoodsName());
        ((TextView) holder.getView(R.id.tv_receiver_mobile)).setText(item.getReceiverMobile());
        holder.getView(R.id.tv_billcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });
    }
}
