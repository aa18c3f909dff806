package com.brivitro.ztohand.pickup.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.other.OrderRefuseBean;

import java.util.List;

/**
 * 取消原因列表：点一行在选中与未选中间切换，交给 RefuseCallback
 */
public class RefuseReasonAdapter extends BaseAdapter {

    /**
     * 原因的选中与取消
     */
    public interface RefuseCallback {
        void onReasonSelected(int position);

        void onReasonDeselected(int position);
    }

    private final Context context;
    private final List<OrderRefuseBean> reasons;
    private final RefuseCallback callback;

    public RefuseReasonAdapter(Context context, List<OrderRefuseBean> reasons, RefuseCallback callback) {
        this.context = context;
        this.reasons = reasons;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public OrderRefuseBean getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_refuse_reason, parent, false));
        final OrderRefuseBean reason = reasons.get(position);
        view.setText(reason.getName());
        view.setChecked(reason.isChecked());
        view.setOnClickListener(v -> {
            if (reason.isChecked()) {
                callback.onReasonDeselected(position);
            } else {
                callback.onReasonSelected(position);
            }
        });
        return view;
    }
}
