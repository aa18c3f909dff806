package com.brivitro.ztohand.query.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

import java.util.List;

/**
 * 查询历史：单号和状态
 */
public class HistoryAdapter<T extends HistoryBean> extends BaseAdapter {

    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public HistoryAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        T bean = getItem(position);
        ((TextView) view.findViewById(R.id.tv_history_billCode)).setText(bean.getBillCode());
        ((TextView) view.findViewById(R.id.tv_history_status)).setText(TextUtils.isEmpty(bean.getStatus()) ? "" : bean.getStatus());
        return view;
    }
}
