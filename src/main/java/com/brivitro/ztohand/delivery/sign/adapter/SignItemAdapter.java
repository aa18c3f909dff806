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

/**
 * Row adapter for sign records. Scanner rows show a position number and white text. Other rows
 * show a select icon and gray text.
 */
public class SignItemAdapter
  extends CommonAdapter<SignAdapterEntity>
{
  SignItemListener listener;
  
  public SignItemAdapter(Context paramContext, List<SignAdapterEntity> paramList, SignItemAdapter.SignItemListener paramSignItemListener)
  {
    super(paramList, paramContext, R.layout.item_value_added);
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.listener = paramSignItemListener;
  }
  
  /**
   * A row delete from this listener form reports the removed entity; the other row callbacks are
   * ignored.
   */
  public SignItemAdapter(Context paramContext, final List<SignAdapterEntity> paramList, final CommonAdapter.OnItemDeleteListener<SignAdapterEntity> deleteListener)
  {
    this(paramContext, paramList, new SignItemListener() {
      @Override
      public void onItemClick(int position) {
      }

      @Override
      public void onItemDelete(int position) {
        if (position >= 0 && position < paramList.size()) {
          deleteListener.onItemDelete(null, paramList.get(position), position);
        }
      }

      @Override
      public void onItemSelectChanged(boolean selected, int position) {
      }
    });
  }

  @Override
  public void convert(CommonViewHolder paramCommonViewHolder, SignAdapterEntity paramSignAdapterEntity, int paramInt)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // White is used only for the support-value icon on scanner rows.
    int j = com.brivitro.ui.R.color.white;
    if (paramSignAdapterEntity.isScanner())
    {
      // The number and the select icon never show together.
      paramCommonViewHolder.getHelper().getView(R.id.iv_adapter_select).setVisibility(View.GONE);
      TextView localTextView = (TextView)paramCommonViewHolder.getHelper().getView(R.id.tv_item_number);
      localTextView.setVisibility(View.VISIBLE);
      // numbered from the end of the list
      localTextView.setText("" + (this.mDatas.size() - paramInt));
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.waybill, com.brivitro.ui.R.color.white);
      paramCommonViewHolder.getHelper().setBackgroundRes(R.id.bill_status, R.drawable.shape_hollow_rounded_rectangle_white);
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.bill_status, com.brivitro.ui.R.color.white);
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.salesmanName, com.brivitro.ui.R.color.white);
    }
    else
    {
      paramCommonViewHolder.getHelper().getView(R.id.tv_item_number).setVisibility(View.GONE);
      ImageView localSelectView = (ImageView)paramCommonViewHolder.getHelper().getView(R.id.iv_adapter_select);
      localSelectView.setVisibility(View.VISIBLE);
      if (paramSignAdapterEntity.isSelected()) {
        localSelectView.setImageResource(R.mipmap.chose);
      } else {
        localSelectView.setImageResource(R.mipmap.no_chose);
      }
      // A listener is created on each bind, so it carries the position this row has now.
      localSelectView.setOnClickListener(new SignItemAdapter$1(this, paramSignAdapterEntity, paramInt));
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.waybill, com.brivitro.sso.R.color.gray_9);
      paramCommonViewHolder.getHelper().setBackgroundRes(R.id.bill_status, R.drawable.shape_hollow_rounded_rectangle_g9);
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.bill_status, com.brivitro.sso.R.color.gray_9);
      paramCommonViewHolder.getHelper().setTextColorRes(R.id.salesmanName, com.brivitro.sso.R.color.gray_9);
    }
    paramCommonViewHolder.getHelper().setText(R.id.waybill, paramSignAdapterEntity.getBillcode());
    if (TextUtils.isEmpty(paramSignAdapterEntity.getBillCodeStatus()))
    {
      paramCommonViewHolder.getHelper().setVisibility(R.id.bill_status, View.GONE);
    }
    else
    {
      paramCommonViewHolder.getHelper().setVisibility(R.id.bill_status, View.VISIBLE);
      paramCommonViewHolder.getHelper().setText(R.id.bill_status, paramSignAdapterEntity.getBillCodeStatus());
    }
    // getHandQianshou() must not be null, or binding throws.
    paramCommonViewHolder.getHelper().setText(R.id.salesmanName, paramSignAdapterEntity.getHandQianshou().getQianshou_Type());
    ImageView localImageView = (ImageView)paramCommonViewHolder.getHelper().getView(R.id.img);
    // The signature image shows only on non-scanner rows with a non-empty path, which is read as a
    // local file.
    if ((!TextUtils.isEmpty(paramSignAdapterEntity.getHandQianshou().getQianshouren())) && (!paramSignAdapterEntity.isScanner()))
    {
      localImageView.setVisibility(View.VISIBLE);
      File localFile = new File(paramSignAdapterEntity.getHandQianshou().getQianshouren());
      ImageLoader.getInstance().displayImage(localFile, localImageView);
    }
    else
    {
      localImageView.setVisibility(View.GONE);
    }
    // The click listener is set even when the image is hidden.
    localImageView.setOnClickListener(new SignItemAdapter$2(this, paramInt));
    paramCommonViewHolder.getHelper().setOnClickListener(R.id.delete, new SignItemAdapter$3(this, paramInt));
    LinearLayout localShowLayout = (LinearLayout)paramCommonViewHolder.getHelper().getView(R.id.ll_mvas_show);
    if (paramSignAdapterEntity.getValueAddedEntiviy() == null)
    {
      localShowLayout.setVisibility(View.GONE);
    }
    else
    {
      localShowLayout.setVisibility(View.VISIBLE);
      LinearLayout localLinearLayout = (LinearLayout)paramCommonViewHolder.getHelper().getView(R.id.ll_mvas_icon);
      // Row views are reused, so old icons are cleared first. Without this, icons from an earlier
      // entity would pile up.
      localLinearLayout.removeAllViews();
      if (paramSignAdapterEntity.getValueAddedEntiviy().isIntercept()) {
        // Icons are added in a fixed order. Each icon getter returns an Integer that is unboxed,
        // so a null icon for a set flag throws.
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getInterceptIcon().intValue(), null));
      }
      if (!TextUtils.isEmpty(paramSignAdapterEntity.getValueAddedEntiviy().getCollection())) {
        // The text color is C_FF8A00 when the value is checked. Otherwise it is white on scanner
        // rows and C_333333 on the rest.
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getCollectionIcon().intValue(), paramSignAdapterEntity.getValueAddedEntiviy().getCollection(), paramSignAdapterEntity.getValueAddedEntiviy().isCollectionCheck() ? R.color.C_FF8A00 : paramSignAdapterEntity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (!TextUtils.isEmpty(paramSignAdapterEntity.getValueAddedEntiviy().getTo_the_paymeny())) {
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getToThePaymenyIcon().intValue(), paramSignAdapterEntity.getValueAddedEntiviy().getTo_the_paymeny(), paramSignAdapterEntity.getValueAddedEntiviy().isToThePaymenyCheck() ? R.color.C_FF8A00 : paramSignAdapterEntity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (!TextUtils.isEmpty(paramSignAdapterEntity.getValueAddedEntiviy().getSubscribe_time())) {
        // Subscribe time has no checked state, so its color depends only on isScanner.
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getSubscribeTimeIcon().intValue(), paramSignAdapterEntity.getValueAddedEntiviy().getSubscribe_time(), paramSignAdapterEntity.isScanner() ? com.brivitro.ui.R.color.white : com.brivitro.sso.R.color.C_333333));
      }
      if (paramSignAdapterEntity.getValueAddedEntiviy().isPriority_to_send()) {
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getPriorityToSendIcon().intValue(), null));
      }
      if (paramSignAdapterEntity.getValueAddedEntiviy().isSign_the_bill_to_return()) {
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getSignReturnIcon().intValue(), null));
      }
      if (paramSignAdapterEntity.getValueAddedEntiviy().isVIP()) {
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getVipIcon().intValue(), null));
      }
      if (paramSignAdapterEntity.getValueAddedEntiviy().isSupportValue()) {
        // This passes C_333333 for non-scanner rows and white (j) for scanner rows, the same
        // result as the other icons.
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getSupportValueIcon().intValue(), null, !paramSignAdapterEntity.isScanner() ? com.brivitro.sso.R.color.C_333333 : j));
      }
      if (paramSignAdapterEntity.getValueAddedEntiviy().isDelivery_same_day()) {
        localLinearLayout.addView(new IconTextView(this.mContext).setup(paramSignAdapterEntity.getValueAddedEntiviy().getDeliverySameDayIcon().intValue(), null));
      }
    }
  }
  
  /**
   * Row callbacks. Positions are the adapter positions at bind time.
   */
  public static abstract interface SignItemListener
  {
    public abstract void onItemClick(int paramInt);
    
    public abstract void onItemDelete(int paramInt);
    
    public abstract void onItemSelectChanged(boolean paramBoolean, int paramInt);
  }
}
