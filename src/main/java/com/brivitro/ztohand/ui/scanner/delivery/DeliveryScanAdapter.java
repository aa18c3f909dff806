/*
 * Binds one delivery scan row: it casts the item to ShowDeliveryBean, applies theme colors from
 * the inherited darkTheme flag, fills the bill code, status, checkbox, shortened three-segment
 * code and tag label, then rebuilds the value-added service strip. For each service entity,
 * addVasView picks a text color by entity type, and createVasView picks how the DescribeView is
 * built, from the entity's dictionary if it has one or else from its type code.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.scanner.base.BaseScanAdapter;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.ui.scanner.DescribeView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

/**
 * @ClassName: DeliveryScanAdapter
 * @Description: 派件扫描列表的Adapter
 */
public class DeliveryScanAdapter extends BaseScanAdapter {

    /**
     * Uses the same item_base_scan layout as the receive adapter, so both fill the same view ids.
     */
    public DeliveryScanAdapter() {
        super(R.layout.item_base_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in this adapter must be a ShowDeliveryBean, or the cast throws
        // ClassCastException.
        bindDelivery(helper, (ShowDeliveryBean) item);
    }

    protected void bindDelivery(BaseViewHolder helper, ShowDeliveryBean item) {
        // darkTheme comes from BaseScanAdapter: rows are transparent with white bill text in dark
        // theme, and white with C_333 text otherwise.
        helper.setBackgroundColor(R.id.clParent, darkTheme ? ContextCompat.getColor(mContext, android.R.color.transparent) : ContextCompat.getColor(mContext, R.color.white));
        helper.setTextColor(R.id.tvBillCode, darkTheme ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.C_333));
        // An empty status is hidden with setVisible, which keeps its layout space. The two click
        // listeners send delete and checkbox taps to the adapter's child-click callback, not to
        // the row.
        helper.setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvStatus, item.getStatus())
                .setVisible(R.id.tvStatus, !TextUtils.isEmpty(item.getStatus()))
                .setChecked(R.id.cb_item_selected, item.isChecked())
                .addOnClickListener(R.id.itemDelete)//清除数据
                .addOnClickListener(R.id.cb_item_selected);//选择框选中改变

        //显示三段码，超过3位时截断
        String sanDuanMa = item.getSanDuanMa();
        // getSanDuanMa must be non-null. Values longer than three characters are cut, so "12345"
        // shows as "123..." while "12" shows unchanged.
        helper.setText(R.id.tvSalesmanName, sanDuanMa.length()>3?sanDuanMa.substring(0, 3)+"...":sanDuanMa);

        //显示标签
        boolean isGone = item.getTagInfo() != null && !TextUtils.isEmpty(item.getTagInfo().getTagDisplayRule());
        // isGone is true only when a non-empty display rule exists. setGone below treats it as the
        // visible flag, so the label shows only in that case.
        if (isGone) {
            String text = item.getTagInfo().getTagDisplayRule();
            // A rule equal to the send_request_g string is shown in red, and any other rule in
            // orange-yellow.
            if (text.equals(mContext.getString(R.string.send_request_g))) {
                helper.setTextColor(R.id.tv_send_request, ContextCompat.getColor(mContext, R.color.red));
            } else {
                helper.setTextColor(R.id.tv_send_request, ContextCompat.getColor(mContext, R.color.orange_yellow));
            }
            helper.setText(R.id.tv_send_request, text);
        } else {
            // The text is cleared so a recycled row does not keep an earlier item's label.
            helper.setText(R.id.tv_send_request, "");
        }
        helper.setGone(R.id.tv_send_request, isGone);

        //添加增值服务
        LinearLayout linVas = helper.getView(R.id.linVas);
        // Holders are reused, so old service views must be removed first, or each rebind would add
        // more views to the strip.
        linVas.removeAllViews();
        if (!CollectionUtil.isEmpty(item.getVasList())) {
            for (Vas.Entity vas : item.getVasList()) {
                addVasView(helper, vas);
            }
        }
    }

    /**
     * 添加增值服务的view
     * @param entity
     */
    private void addVasView(BaseViewHolder helper, Vas.Entity entity) {
        if (entity != null) {
            int color = darkTheme ? R.color.white : R.color.C_333;
            DescribeView vasView;
            // Types 1 and 2 switch to C_FF8A00 when the description contains "未". All other types
            // always use the theme color. The color is passed on as a resource id.
            switch (entity.getType()) {
                case 1:
                case 2:
                    boolean isNo = !TextUtils.isEmpty(entity.getDescribe()) && entity.getDescribe().contains("未");
                    vasView = createVasView(helper.itemView.getContext(), entity, entity.getDescribe(), isNo ? R.color.C_FF8A00 : color);
                    if (vasView != null) {
                        LinearLayout vas = helper.getView(R.id.linVas);
                        vas.addView(vasView);
                    }
                    break;
                default:
                    vasView = createVasView(helper.itemView.getContext(), entity, entity.getDescribe(), color);
                    if (vasView != null) {
                        LinearLayout vas = helper.getView(R.id.linVas);
                        vas.addView(vasView);
                    }
                    break;
            }
        }
    }

    private DescribeView createVasView(Context context, Vas.Entity entity, String describe, int textColor) {
        DescribeView view;
        // Entities without a dictionary are rendered by their type code. Otherwise the dictionary
        // drives the view.
        if (entity.getVasDictionary() == null) {
            //dto中没有字典内容
            view = new DescribeView(context).setVasType(entity.getType(), describe, textColor);
        } else {
            view = new DescribeView(context).setVasDictionary(entity.getVasDictionary(), describe, textColor);
        }
        return view;
    }
}
