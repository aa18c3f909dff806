package com.brivitro.ztohand.realname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

public class ZheJiangItemAdapter extends BaseListAdapter {
  boolean editable = false;
  RealNamePresenter2 listener;

  public ZheJiangItemAdapter(Context context, List<ZheJiangItemBean> data, boolean editable, RealNamePresenter2 listener) {
    super(context, data, R.layout.item_realname);
    this.editable = editable;
    this.listener = listener;
  }

  private static final String SEPARATOR = "~";

  static Context access$3400(ZheJiangItemAdapter adapter) {
    return (Context) x.l(83886092, adapter);
  }

  static Context access$3500(ZheJiangItemAdapter adapter) {
    return (Context) x.l(83886093, adapter);
  }

  static List access$3600(ZheJiangItemAdapter adapter) {
    return (List) x.l(83886094, adapter);
  }

  public void bindItem(AdapterViewHolder holder, ZheJiangItemBean bean) {
    x.v(83886095, this, holder, bean);
  }

  @Override
  public void convert(AdapterViewHolder holder, Object item) {
    x.v(83886096, this, holder, item);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return (View) x.l(83886097, this, position, convertView, parent);
  }
}
