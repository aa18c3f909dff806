/*
 * Binds sign records into rows of the value-added item layout, always in one style: row number
 * shown, select icon hidden, gray text. Each row shows the bill code, an optional status badge,
 * the sign type, a photo loaded from a file path, and a strip of value-added icons. The photo
 * appears only for non-scanner records that have a path. Row callbacks go through a
 * ScannerItemListener. A caller either passes one in, or the second constructor builds one that
 * removes the row from the given list and reports its bill code.
 */
package com.brivitro.ztohand.delivery.sign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.CommonAdapter;
import com.brivitro.ztohand.ui.CommonViewHolder;
import com.brivitro.ztohand.ui.scanner.IconTextView;

import java.io.File;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ScannerSignItemAdapter
  extends CommonAdapter<SignAdapterEntity>
{
  /**
   * Assigned by whichever constructor ran; the first constructor stores whatever it is given,
   * including null.
   */
  ScannerItemListener listener;
  
  public ScannerSignItemAdapter(Context context, List<SignAdapterEntity> list, ScannerSignItemAdapter.ScannerItemListener itemListener)
  {
    super(list, context, R.layout.item_value_added);
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.listener = itemListener;
  }
  
  /**
   * The removed row's bill code goes to this listener form after the row is taken out of the list.
   */
  public ScannerSignItemAdapter(Context context, final List<SignAdapterEntity> list, final OnBillRemovedListener removedListener)
  {
    // Delegates with a null listener and then replaces it, so in this form the field ends up
    // non-null.
    this(context, list, (ScannerItemListener) null);
    this.listener = new ScannerItemListener() {
      @Override
      public void onItemClick(int position) {
      }

      @Override
      public void onItemDelete(int position) {
        // Out-of-range positions, such as a stale index after an earlier removal, are ignored
        // rather than throwing.
        if (position >= 0 && position < list.size()) {
          SignAdapterEntity removed = list.remove(position);
          notifyDataSetChanged();
          // notifyDataSetChanged is called before this, so the redraw is requested before the
          // listener runs; a null removedListener would throw only after the row is already gone.
          removedListener.onBillRemoved(removed.getBillcode());
        }
      }

      @Override
      public void onItemSelectChanged(boolean selected, int position) {
      }
    };
  }

  /**
   * Told the bill code of a row the courier deleted.
   */
  public interface OnBillRemovedListener
  {
    /**
     * Receives the code read from the removed entity via getBillcode().
     */
    void onBillRemoved(String billcode);
  }

  @Override
  public void convert(CommonViewHolder holder, SignAdapterEntity entity, int position)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Dark text color, used below for the support-value icon on non-scanner records.
    int j = com.brivitro.sso.R.color.C_333333;
    // Every row hides the select icon and shows a number; this adapter never switches style on
    // isScanner.
    holder.getHelper().getView(R.id.iv_adapter_select).setVisibility(View.GONE);
    TextView numberView = (TextView)holder.getHelper().getView(R.id.tv_item_number);
    holder.getHelper().setTextColorRes(R.id.tv_item_number, com.brivitro.sso.R.color.gray_9);
    // With 3 rows, position 0 shows 3 and position 2 shows 1.
    numberView.setVisibility(View.VISIBLE);
    // numbered from the end of the list
    numberView.setText("" + (this.mDatas.size() - position));
    holder.getHelper().setTextColorRes(R.id.waybill, com.brivitro.sso.R.color.gray_9);
    holder.getHelper().setBackgroundRes(R.id.bill_status, R.drawable.shape_hollow_rounded_rectangle_g9);
    holder.getHelper().setTextColorRes(R.id.bill_status, com.brivitro.sso.R.color.gray_9);
    holder.getHelper().setTextColorRes(R.id.salesmanName, com.brivitro.sso.R.color.gray_9);
    holder.getHelper().setText(R.id.waybill, entity.getBillcode());
    // A null or empty status hides the badge; both branches set visibility because a reused row
    // may carry the other state.
    if (TextUtils.isEmpty(entity.getBillCodeStatus()))
    {
      holder.getHelper().setVisibility(R.id.bill_status, View.GONE);
    }
    else
    {
      holder.getHelper().setVisibility(R.id.bill_status, View.VISIBLE);
      holder.getHelper().setText(R.id.bill_status, entity.getBillCodeStatus());
    }
    // Assumes getHandQianshou() returns a record, since this line and the photo check both call
    // into it.
    holder.getHelper().setText(R.id.salesmanName, entity.getHandQianshou().getQianshou_Type());
    ImageView imageView = (ImageView)holder.getHelper().getView(R.id.img);
    // The sign-person value is used as a local file path for the thumbnail; scanner records never
    // show it.
    if ((!TextUtils.isEmpty(entity.getHandQianshou().getQianshouren())) && (!entity.isScanner()))
    {
      imageView.setVisibility(View.VISIBLE);
      File file = new File(entity.getHandQianshou().getQianshouren());
      ImageLoader.getInstance().displayImage(file, imageView);
    }
    else
    {
      imageView.setVisibility(View.GONE);
    }
    // New handlers are created on each bind with the current position, so they hold the position
    // at bind time.
    imageView.setOnClickListener(new ScannerSignItemAdapter$1(this, position));
    holder.getHelper().setOnClickListener(R.id.delete, new ScannerSignItemAdapter$2(this, position));
    LinearLayout showLayout = (LinearLayout)holder.getHelper().getView(R.id.ll_mvas_show);
    if (entity.getValueAddedEntiviy() == null)
    {
      showLayout.setVisibility(View.GONE);
    }
    else
    {
      showLayout.setVisibility(View.VISIBLE);
      LinearLayout iconLayout = (LinearLayout)holder.getHelper().getView(R.id.ll_mvas_icon);
      // Clearing first keeps icons from a recycled row from piling up on each bind.
      iconLayout.removeAllViews();
      // Icons are added in a fixed order: intercept, payment, collection, subscribe time,
      // priority, sign return, VIP, support value, same day.
      if (entity.getValueAddedEntiviy().isIntercept()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getInterceptIcon().intValue(), null));
      }
      if (!TextUtils.isEmpty(entity.getValueAddedEntiviy().getTo_the_paymeny())) {
        // Text is orange when the payment is checked; otherwise white for scanner records and dark
        // for the rest.
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getToThePaymenyIcon().intValue(), entity.getValueAddedEntiviy().getTo_the_paymeny(), entity.getValueAddedEntiviy().isToThePaymenyCheck() ? R.color.C_FF8A00 : entity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (!TextUtils.isEmpty(entity.getValueAddedEntiviy().getCollection())) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getCollectionIcon().intValue(), entity.getValueAddedEntiviy().getCollection(), entity.getValueAddedEntiviy().isCollectionCheck() ? R.color.C_FF8A00 : entity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (!TextUtils.isEmpty(entity.getValueAddedEntiviy().getSubscribe_time())) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getSubscribeTimeIcon().intValue(), entity.getValueAddedEntiviy().getSubscribe_time(), entity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (entity.getValueAddedEntiviy().isPriority_to_send()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getPriorityToSendIcon().intValue(), null));
      }
      if (entity.getValueAddedEntiviy().isSign_the_bill_to_return()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getSignReturnIcon().intValue(), null));
      }
      if (entity.getValueAddedEntiviy().isVIP()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getVipIcon().intValue(), null));
      }
      if (entity.getValueAddedEntiviy().isSupportValue()) {
        // White for scanner records, otherwise j, the dark color.
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getSupportValueIcon().intValue(), null, entity.isScanner() ? com.brivitro.ui.R.color.white : j));
      }
      if (entity.getValueAddedEntiviy().isDelivery_same_day()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getDeliverySameDayIcon().intValue(), null));
      }
    }
  }
  
  /**
   * Row callbacks keyed by adapter position; the listener built by the second constructor acts
   * only on onItemDelete.
   */
  public static abstract interface ScannerItemListener
  {
    public abstract void onItemClick(int position);
    
    public abstract void onItemDelete(int position);
    
    public abstract void onItemSelectChanged(boolean selected, int position);
  }
}
