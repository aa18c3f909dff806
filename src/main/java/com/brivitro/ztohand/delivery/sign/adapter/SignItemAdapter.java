/*
 * Binds sign records into rows of the value-added item layout, choosing one of two styles per
 * record by isScanner. Scanner records get a number counted from the end and white text. Other
 * records get a select icon that reflects isSelected, and gray text. Every row then shows the bill
 * code, an optional status badge, the sign type, a photo for non-scanner records that have a file
 * path, and value-added icons. A SignItemListener carries row callbacks; the second constructor
 * builds one that hands deletes to a CommonAdapter delete listener.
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

public class SignItemAdapter
  extends CommonAdapter<SignAdapterEntity>
{
  /**
   * Set once by the constructor; in the second form it is the forwarding listener built there.
   */
  SignItemListener listener;
  
  public SignItemAdapter(Context context, List<SignAdapterEntity> list, SignItemAdapter.SignItemListener itemListener)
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
   * A row delete from this listener form reports the removed entity; the other row callbacks are
   * ignored.
   */
  public SignItemAdapter(Context context, final List<SignAdapterEntity> list, final CommonAdapter.OnItemDeleteListener<SignAdapterEntity> deleteListener)
  {
    // The list is not changed here; removing the row and refreshing are left to the delete
    // listener.
    this(context, list, new SignItemListener() {
      @Override
      public void onItemClick(int position) {
      }

      @Override
      public void onItemDelete(int position) {
        if (position >= 0 && position < list.size()) {
          // The first argument is null, so the delete listener gets no view; position 2 in a 5-row
          // list passes the third entity and 2.
          deleteListener.onItemDelete(null, list.get(position), position);
        }
      }

      @Override
      public void onItemSelectChanged(boolean selected, int position) {
      }
    });
  }

  @Override
  public void convert(CommonViewHolder holder, SignAdapterEntity entity, int position)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // White, used below for the support-value icon on scanner records.
    int j = com.brivitro.ui.R.color.white;
    // Each branch sets every color and visibility it touches, because a recycled row may still
    // carry the other style.
    if (entity.isScanner())
    {
      // The number and the select icon never show together.
      holder.getHelper().getView(R.id.iv_adapter_select).setVisibility(View.GONE);
      TextView numberView = (TextView)holder.getHelper().getView(R.id.tv_item_number);
      // With 4 rows, position 0 shows 4 and position 3 shows 1.
      numberView.setVisibility(View.VISIBLE);
      // numbered from the end of the list
      numberView.setText("" + (this.mDatas.size() - position));
      holder.getHelper().setTextColorRes(R.id.waybill, com.brivitro.ui.R.color.white);
      holder.getHelper().setBackgroundRes(R.id.bill_status, R.drawable.shape_hollow_rounded_rectangle_white);
      holder.getHelper().setTextColorRes(R.id.bill_status, com.brivitro.ui.R.color.white);
      holder.getHelper().setTextColorRes(R.id.salesmanName, com.brivitro.ui.R.color.white);
    }
    else
    {
      holder.getHelper().getView(R.id.tv_item_number).setVisibility(View.GONE);
      ImageView selectView = (ImageView)holder.getHelper().getView(R.id.iv_adapter_select);
      selectView.setVisibility(View.VISIBLE);
      // The icon follows the entity's current isSelected on every bind.
      if (entity.isSelected()) {
        selectView.setImageResource(R.mipmap.chose);
      } else {
        selectView.setImageResource(R.mipmap.no_chose);
      }
      // The select handler is given the entity and its bind-time position.
      selectView.setOnClickListener(new SignItemAdapter$1(this, entity, position));
      holder.getHelper().setTextColorRes(R.id.waybill, com.brivitro.sso.R.color.gray_9);
      holder.getHelper().setBackgroundRes(R.id.bill_status, R.drawable.shape_hollow_rounded_rectangle_g9);
      holder.getHelper().setTextColorRes(R.id.bill_status, com.brivitro.sso.R.color.gray_9);
      holder.getHelper().setTextColorRes(R.id.salesmanName, com.brivitro.sso.R.color.gray_9);
    }
    holder.getHelper().setText(R.id.waybill, entity.getBillcode());
    // A null or empty status hides the badge.
    if (TextUtils.isEmpty(entity.getBillCodeStatus()))
    {
      holder.getHelper().setVisibility(R.id.bill_status, View.GONE);
    }
    else
    {
      holder.getHelper().setVisibility(R.id.bill_status, View.VISIBLE);
      holder.getHelper().setText(R.id.bill_status, entity.getBillCodeStatus());
    }
    holder.getHelper().setText(R.id.salesmanName, entity.getHandQianshou().getQianshou_Type());
    ImageView imageView = (ImageView)holder.getHelper().getView(R.id.img);
    // The sign-person value is read as a local file path; scanner rows never show the photo.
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
    // The photo click handler is set even when the image is hidden.
    imageView.setOnClickListener(new SignItemAdapter$2(this, position));
    holder.getHelper().setOnClickListener(R.id.delete, new SignItemAdapter$3(this, position));
    LinearLayout showLayout = (LinearLayout)holder.getHelper().getView(R.id.ll_mvas_show);
    if (entity.getValueAddedEntiviy() == null)
    {
      showLayout.setVisibility(View.GONE);
    }
    else
    {
      showLayout.setVisibility(View.VISIBLE);
      LinearLayout iconLayout = (LinearLayout)holder.getHelper().getView(R.id.ll_mvas_icon);
      // Clearing first keeps icons of a recycled row from accumulating.
      iconLayout.removeAllViews();
      // Order here is intercept, collection, payment, subscribe time, priority, sign return, VIP,
      // support value, same day; collection precedes payment, the reverse of
      // ScannerSignItemAdapter.
      if (entity.getValueAddedEntiviy().isIntercept()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getInterceptIcon().intValue(), null));
      }
      if (!TextUtils.isEmpty(entity.getValueAddedEntiviy().getCollection())) {
        // Orange when checked; otherwise white for scanner records and dark for the rest.
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getCollectionIcon().intValue(), entity.getValueAddedEntiviy().getCollection(), entity.getValueAddedEntiviy().isCollectionCheck() ? R.color.C_FF8A00 : entity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (!TextUtils.isEmpty(entity.getValueAddedEntiviy().getTo_the_paymeny())) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getToThePaymenyIcon().intValue(), entity.getValueAddedEntiviy().getTo_the_paymeny(), entity.getValueAddedEntiviy().isToThePaymenyCheck() ? R.color.C_FF8A00 : entity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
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
        // Dark for non-scanner records, otherwise j, which is white.
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getSupportValueIcon().intValue(), null, !entity.isScanner() ? com.brivitro.sso.R.color.C_333333 : j));
      }
      if (entity.getValueAddedEntiviy().isDelivery_same_day()) {
        iconLayout.addView(new IconTextView(this.mContext).setup(entity.getValueAddedEntiviy().getDeliverySameDayIcon().intValue(), null));
      }
    }
  }
  
  /**
   * Row callbacks keyed by adapter position; the listener built by the second constructor forwards
   * only onItemDelete.
   */
  public static abstract interface SignItemListener
  {
    public abstract void onItemClick(int position);
    
    public abstract void onItemDelete(int position);
    
    public abstract void onItemSelectChanged(boolean selected, int position);
  }
}
