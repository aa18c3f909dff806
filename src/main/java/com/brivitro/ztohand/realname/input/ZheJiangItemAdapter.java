/*
 * List adapter for scanned waybill rows. Each row shows the bill code, an editable receiver mobile
 * and a delete button. getView wires a fresh ItemTextWatcher and ItemClickListener with the row's
 * position on every call. The previous watcher is kept in the EditText's tag so it can be detached
 * before a recycled row is rebound.
 */
package com.brivitro.ztohand.realname.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class ZheJiangItemAdapter extends BaseListAdapter {
    private static final String STRING_POOL = "~";

    public ZheJiangItemAdapter(Context context, List<ZheJiangItemBean> list) {
        super(context, list, R.layout.item_realname_scan_gj);
    }

    /**
     * convert hands the raw item to this method, which sets the code text and syncs the mobile
     * field with the bean.
     */
    public void convertItem(AdapterViewHolder holder, ZheJiangItemBean item) {
        ((TextView) holder.getView(R.id.tv_billcode)).setText(item.getBillCode());
        EditText phone = (EditText) holder.getView(R.id.edt_receiver_mobile);
        // The text is set only when it differs, so rebinding after notifyDataSetChanged does not
        // reset a field the user is editing.
        if (!phone.getText().toString().equals(item.getReceiverMobile())) {
            phone.setText(item.getReceiverMobile());
        }
    }

    @Override
    public void convert(AdapterViewHolder holder, Object item) {
        convertItem(holder, (ZheJiangItemBean) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The old watcher is removed before super.getView rebinds the row. Otherwise the setText
        // in convertItem would write the new item's number into the old position's bean.
        if (convertView != null) {
            EditText old = convertView.findViewById(R.id.edt_receiver_mobile);
            Object oldWatcher = old.getTag();
            if (oldWatcher instanceof TextWatcher) {
                old.removeTextChangedListener((TextWatcher) oldWatcher);
            }
        }
        View view = super.getView(position, convertView, parent);
        EditText phone = view.findViewById(R.id.edt_receiver_mobile);
        // The watcher is added after binding, so the initial setText is not reported back as an
        // edit. The tag lets the next rebind find and remove it.
        TextWatcher watcher = new ItemTextWatcher(this, position);
        phone.addTextChangedListener(watcher);
        phone.setTag(watcher);
        view.findViewById(R.id.iv_delete).setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
