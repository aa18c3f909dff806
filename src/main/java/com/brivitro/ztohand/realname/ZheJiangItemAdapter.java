/*
 * Shows one item_realname row per bill, on top of BaseListAdapter with ZheJiangItemBean data. Each
 * row shows the bill code, the goods name and a receiver phone that can be edited only when
 * allowed. Phone edits, deletions, goods-name changes and completed receiver details all write to
 * the row's bean and are passed to RealNameBindPresenter.updateItem, so the presenter hears of
 * each change.
 */
package com.brivitro.ztohand.realname;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.local.zhejiang.ZhejiangActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBCDataBean;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class ZheJiangItemAdapter extends BaseListAdapter {
  /**
   * Applies only to the phone field; the delete, goods-name and bill-code clicks stay active
   * either way.
   */
  boolean editable = false;
  RealNameBindPresenter listener;

  public ZheJiangItemAdapter(Context context, List<ZheJiangItemBean> data, boolean editable, RealNameBindPresenter listener) {
    super(context, data, R.layout.item_realname);
    this.editable = editable;
    this.listener = listener;
  }

  private static final String SEPARATOR = "~";

  /**
   * Accessors used by the row handler classes; both context accessors return the same mContext.
   */
  static Context access$3400(ZheJiangItemAdapter adapter) {
    return adapter.mContext;
  }

  static Context access$3500(ZheJiangItemAdapter adapter) {
    return adapter.mContext;
  }

  static List access$3600(ZheJiangItemAdapter adapter) {
    return adapter.mDatas;
  }

  public void bindItem(AdapterViewHolder holder, ZheJiangItemBean bean) {
    ((TextView) holder.getView(R.id.tv_billcode)).setText(bean.getBillCode());
    ((TextView) holder.getView(R.id.tv_goods_name)).setText(bean.getGoodsName());
    EditText mobile = (EditText) holder.getView(R.id.edt_receiver_mobile);
    // Rows are recycled, so the watcher that the previous bean left on this EditText is removed
    // first. Otherwise setText below would fire it and write this bean's phone into the old bean,
    // and later typing would update both beans.
    Object oldWatcher = mobile.getTag();
    if (oldWatcher instanceof TextWatcher) {
      mobile.removeTextChangedListener((TextWatcher) oldWatcher);
    }
    // The text is set while no watcher is attached, so binding a row does not itself call
    // updateItem.
    mobile.setText(bean.getReceiverMobile());
    mobile.setEnabled(editable);
    TextWatcher watcher = new ZheJiangItemAdapter$2(this, bean);
    mobile.addTextChangedListener(watcher);
    mobile.setTag(watcher);
    holder.getView(R.id.iv_delete).setOnClickListener(new ZheJiangItemAdapter$1(this, bean));
    holder.getView(R.id.tv_goods_name).setOnClickListener(new ZheJiangItemAdapter$3(this, bean));
    holder.getView(R.id.tv_billcode).setOnClickListener(v -> completeReceiver(bean));
  }

  /**
   * 补全信息: the bill's receiver (phone, province, city, district, address) on the Zhejiang completion screen.
   */
  void completeReceiver(final ZheJiangItemBean bean) {
    // Only the phone and street address are passed in. On completion the callback overwrites the
    // bean's phone, province, city, district and address from the result, then reports the bean
    // and redraws the list.
    RealNameBCDataBean data = new RealNameBCDataBean();
    data.setShouPhone(bean.getReceiverMobile());
    data.setAddress(bean.getReceiverAddress());
    ZhejiangActivity.start((BaseActivity) mContext, data, completed -> {
      bean.setReceiverMobile(completed.getShouPhone());
      bean.setReceiverProv(completed.getAdrResult().getProvince());
      bean.setReceiverCity(completed.getAdrResult().getCity());
      bean.setReceiverCounty(completed.getAdrResult().getArea());
      bean.setReceiverAddress(completed.getAddress());
      listener.updateItem(bean);
      notifyDataSetChanged();
    });
  }

  @Override
  public void convert(AdapterViewHolder holder, Object item) {
    bindItem(holder, (ZheJiangItemBean) item);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return super.getView(position, convertView, parent);
  }
}
