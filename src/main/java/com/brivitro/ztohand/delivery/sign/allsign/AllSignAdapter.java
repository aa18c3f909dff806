/*
 * Binds each row of the all-sign list: bill code, signer, a delete-button click, and a strip of
 * value-added-service icons. convert casts the raw item and hands it to bindItemView, which
 * rebuilds the strip on every bind. Collection or arrival money labels are added first. Then icons
 * come either from the entity's service list, filtered and mapped through ValueAddedUtil, or, when
 * that list is empty, from a single type code plus an air icon for bills matching
 * RuleUtil.isStarUnionCode.
 */
package com.brivitro.ztohand.delivery.sign.allsign;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.ui.scanner.IconTextView;

import java.util.Iterator;
import java.util.List;

/**
 * @Description: 全部签收适配器
 */
public class AllSignAdapter extends BaseQuickAdapter {
    public AllSignAdapter(@Nullable List data) {
        super(R.layout.item_all_sign, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of the data list must be an AllSignEntity, or this cast throws
        // ClassCastException.
        bindItemView(helper, (AllSignEntity) item);
    }

    /**
     * 绑定条目视图
     *
     * @param view
     * @param item
     */
    protected void bindItemView(BaseViewHolder view, AllSignEntity item) {
        // An empty signer becomes null, so the TextView shows no text. The delete button's clicks
        // reach the adapter's child-click listener rather than being handled here.
        view.setText(R.id.tv_bill_code, item.getBillCode())
                .setText(R.id.tv_sign_user, StringUtil.isEmpty(item.getSignUser())?null:item.getSignUser())
                .addOnClickListener(R.id.img_btn_delete);

        //增值服务标志
        LinearLayout ll_vas = view.getView(R.id.ll_vas_show);
        // Row views are recycled, so icons from a previous item must be cleared or they would pile
        // up across binds.
        ll_vas.removeAllViews();

        // Only types 2 and 1 add a label; other positive values add nothing. For example, type 1,
        // unpaid, amount 12 shows "到付金额：" followed by the unpaid string and 12 in orange; once
        // paid, it shows in gray.
        if (item.getCollectionType() > 0) {//代收单
            if (item.getCollectionType() == 2) {
                ll_vas.addView(new IconTextView(view.itemView.getContext())
                .build(R.mipmap.icon_proxy
                ,"代收金额："+ (item.isPay()? mContext.getString(R.string.paid)+item.getCollectionMoney():
                                mContext.getString(R.string.unpaid)+item.getCollectionMoney())
                ,item.isPay()?R.color.gray_hint:R.color.orange_all));
            } else if (item.getCollectionType() == 1) {
                ll_vas.addView(new IconTextView(view.itemView.getContext())
                .build(R.mipmap.icon_arrive
                ,"到付金额："+ (item.isPay()? mContext.getString(R.string.paid)+item.getCollectionMoney():
                                mContext.getString(R.string.unpaid)+item.getCollectionMoney())
                ,item.isPay()?R.color.gray_hint:R.color.orange_all));
            }
        }
        //根据增值服务列表显示增值服务标志
        if (!CollectionUtil.isEmpty(item.getBeanList())) {
            // Entries with vaType 1 or 2 are removed through the iterator, which avoids
            // ConcurrentModificationException. The removal changes the entity's own list, so the
            // filtering persists for later binds of the same item.
            Iterator<AddServiceBean> itr = item.getBeanList().iterator();
            while (itr.hasNext()) {
                AddServiceBean temp = itr.next();
                if (temp.getVaType() == 1 || temp.getVaType() == 2)
                    itr.remove();
            }
            addServiceIcons(ll_vas, item.getBeanList());
        } else {
            // This fallback runs only when the service list is empty. Codes not listed add no
            // icon, and each listed code adds exactly one icon with no text.
            switch (item.getVadType()) {
                case 3:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_intercept, null));
                    break;

                case 4:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_timing,null));
                    break;
                case 5:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_excellent,null));
                    break;
                case 6:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.vip,null));
                    break;
                case 8:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.promise_arrival,null));
                    break;
                case 10:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_sign_return,null));
                    break;
                case 18:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_protected_price,null));
                    break;
                case 19:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.relate,null));
                    break;
                case 23:
                    ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_store_delivery,null));
                    break;
            }
            //航运单特殊判断
            if (RuleUtil.isStarUnionCode(item.getBillCode())) {
                ll_vas.addView(new IconTextView(view.itemView.getContext()).build(R.mipmap.icon_air, null));
            }
        }
    }

    //根据服务类型添加服务icon
    private void addServiceIcons(LinearLayout ll, List<AddServiceBean> serviceList) {
        // Icons are added in the order ValueAddedUtil returns them; an empty result leaves only
        // the money label, if any.
        List<Integer> iconList = ValueAddedUtil.getVasIcons(serviceList);
        if (!CollectionUtil.isEmpty(iconList)) {
            for (Integer i : iconList) {
                ll.addView(createIconView(i, ll.getContext()));
            }
        }
    }

    //创建icon
    private ImageView createIconView(int id, Context context) {
        ImageView iv = new ImageView(context);
        iv.setImageResource(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not dp, so the 5-pixel right, top and bottom gaps look
        // smaller on dense screens; there is no left gap.
        params.setMargins(0, 5, 5, 5);
        iv.setLayoutParams(params);
        return iv;
    }
}
