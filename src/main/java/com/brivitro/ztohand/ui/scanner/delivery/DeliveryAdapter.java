/*
 * Binds each delivery scan row in the list: bill code, status, a shortened name field, an optional
 * tag label and a row of value-added-service icons. Colours switch between select mode and normal
 * mode through the inherited selectMode flag. The linVas icon container is cleared and refilled on
 * every bind, because a recycled row still holds the children of the item it showed before.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.scanner.base.ScanBaseAdapter;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.ui.scanner.IconTextView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas.Entity;

public class DeliveryAdapter extends ScanBaseAdapter {

  /**
   * Every item is cast to ShowDeliveryBean, so any other item type in the adapter's data throws
   * ClassCastException.
   */
  @Override protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (ShowDeliveryBean) item);
  }

  public DeliveryAdapter() {
    super(R.layout.item_base_scan);
  }

  protected void bindItem(BaseViewHolder helper, ShowDeliveryBean item) {
    // In select mode the row is transparent with white bill-code text. Otherwise it has a white
    // background with dark C_333 text. The icon colour in addVasIcon follows the same rule.
    int bgResId = selectMode ? android.R.color.transparent : com.brivitro.ui.R.color.white;
    helper.setBackgroundColor(R.id.clParent, ContextCompat.getColor(mContext, bgResId));
    int textColor = selectMode ? com.brivitro.ui.R.color.white : com.brivitro.scanner.R.color.C_333;
    helper.setTextColor(R.id.tvBillCode, ContextCompat.getColor(mContext, textColor));
    // The delete button and the checkbox are registered with addOnClickListener, so their clicks
    // go to the adapter's child-click listener rather than the row click. setVisible hides an
    // empty status as INVISIBLE, so it still keeps its layout space.
    helper.setText(R.id.tvBillCode, item.getBillCode())
            .setText(R.id.tvStatus, item.getStatus())
            .setVisible(R.id.tvStatus, !TextUtils.isEmpty(item.getStatus()))
            .setChecked(R.id.cb_item_selected, item.isChecked())
            .addOnClickListener(R.id.itemDelete)
            .addOnClickListener(R.id.cb_item_selected);
    // getSanDuanMa must not be null, or length() throws. Values longer than three characters are
    // cut to three plus an ellipsis: "ABCDE" becomes "ABC...", while "ABC" is left unchanged.
    String deliveryName = item.getSanDuanMa();
    if (deliveryName.length() > 3) {
      deliveryName = deliveryName.substring(0, 3) + "...";
    }
    helper.setText(R.id.tvSalesmanName, deliveryName);
    // The tag label is shown only when tag info exists and its display rule is non-empty.
    boolean show = item.getTagInfo() != null && !TextUtils.isEmpty(item.getTagInfo().getTagDisplayRule());
    if (show) {
      String displayRule = item.getTagInfo().getTagDisplayRule();
      // A rule equal to the send_request_g string is shown in red; any other rule is
      // orange-yellow.
      if (displayRule.equals(mContext.getString(R.string.send_request_g))) {
        helper.setTextColor(R.id.tv_send_request, ContextCompat.getColor(mContext, com.brivitro.sso.R.color.red));
      } else {
        helper.setTextColor(R.id.tv_send_request, ContextCompat.getColor(mContext, com.brivitro.scanner.R.color.orange_yellow));
      }
      helper.setText(R.id.tv_send_request, displayRule);
    } else {
      // The text is cleared so a recycled row cannot keep the previous item's label.
      helper.setText(R.id.tv_send_request, "");
    }
    // setGone makes the view VISIBLE when show is true and GONE otherwise.
    helper.setGone(R.id.tv_send_request, show);
    LinearLayout tagLLayout = helper.getView(R.id.linVas);
    tagLLayout.removeAllViews();
    if (!CollectionUtil.isEmpty(item.getVasList())) {
      for (Entity e : item.getVasList()) {
        // Entries with an icon id of zero or less get no icon.
        if (e.getIconId() > 0) {
          addVasIcon(helper, e);
        }
      }
    }
  }

  /**
   * Appends one IconTextView for the entry to linVas. The base colour matches the bill-code text
   * colour.
   */
  private void addVasIcon(BaseViewHolder helper, Entity e) {
    int colorResId = selectMode ? com.brivitro.ui.R.color.white : com.brivitro.scanner.R.color.C_333;
    switch (e.getType()) {
      case 1:
      case 2:
        // Only types 1 and 2 can turn orange (C_FF8A00), and only when their description contains
        // the fixed marker character. Every other type keeps the base colour.
        boolean unfinished = !TextUtils.isEmpty(e.getDescribe()) && e.getDescribe().contains("未");
        colorResId = unfinished ? R.color.C_FF8A00 : colorResId;
        LinearLayout vasLayout1 = helper.getView(R.id.linVas);
        vasLayout1.addView(new IconTextView(helper.itemView.getContext())
                .bind(e.getIconId(), e.getDescribe(), colorResId));
        break;
      case 20:
        LinearLayout vasLayout2 = helper.getView(R.id.linVas);
        vasLayout2.addView(new IconTextView(helper.itemView.getContext())
                .bind(e.getIconId(), e.getDescribe(), colorResId));
        break;
      default:
        LinearLayout vasLayout3 = helper.getView(R.id.linVas);
        vasLayout3.addView(new IconTextView(helper.itemView.getContext())
                .bind(e.getIconId(), e.getDescribe(), colorResId));
        break;
    }
  }
}
