/*
 * Binds each receive-scan row of a scan list. The generic convert hook casts the item to
 * ShowReceiveBean, then fills bill code, salesman, weight, status and checkbox, with colors picked
 * by the inherited darkMode flag. Delete and checkbox taps are registered as child clicks for the
 * hosting list to handle. A value-added-service strip shows at most one icon, for the first
 * service whose type is listed.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.scanner.base.ScanBaseAdapter;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.ui.scanner.IconTextView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

public class ReceiveAdapter extends ScanBaseAdapter {

    public ReceiveAdapter() {
        // Every row inflates the shared item_base_scan layout.
        super(R.layout.item_base_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the adapter's data must be a ShowReceiveBean, or this cast throws
        // ClassCastException.
        bindItem(helper, (ShowReceiveBean) item);
    }

    protected void bindItem(BaseViewHolder holder, ShowReceiveBean item) {
        // Dark mode gives a transparent background with white text; otherwise the background is
        // white and the text is C_333.
        int backgroundColor = darkMode ? android.R.color.transparent : com.brivitro.ui.R.color.white;
        int colorId1 = darkMode ? com.brivitro.ui.R.color.white : com.brivitro.scanner.R.color.C_333;
        holder.setBackgroundColor(R.id.clParent, darkMode ? ContextCompat.getColor(mContext, backgroundColor) : ContextCompat.getColor(mContext, backgroundColor));
        holder.setTextColor(R.id.tvBillCode, darkMode ? ContextCompat.getColor(mContext, colorId1) : ContextCompat.getColor(mContext, colorId1));
        holder.setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvSalesmanName, item.getSalesmanName())
                .setText(R.id.tvWeight, item.getWeight() == 0 ? "" : item.getWeight() + "kg")
                .setText(R.id.tvStatus, item.getStatus())
                .setVisible(R.id.tvStatus, !TextUtils.isEmpty(item.getStatus()))
                .setChecked(R.id.cb_item_selected, item.isChecked())
                .addOnClickListener(R.id.itemDelete)
                .addOnClickListener(R.id.cb_item_selected);

        if (!CollectionUtil.isEmpty(item.getVasEntitys())) {
            boolean isNeedShowIconTextView = false;
            int color2 = darkMode ? com.brivitro.ui.R.color.white : com.brivitro.scanner.R.color.C_333;
            LinearLayout linearLayout = holder.getView(R.id.linVas);
            // Rows are recycled, so icons added for an earlier item are removed before this item's
            // icon is added.
            linearLayout.removeAllViews();
            for (Vas.Entity e : item.getVasEntitys()) {
                // 只有类型 8、66、67 的增值服务才展示
                if (8 == e.getType() || 66 == e.getType() || 67 == e.getType()) {
                    isNeedShowIconTextView = true;
                    // A matching service without a positive icon id still counts as found, so the
                    // strip becomes visible but stays empty.
                    if (e.getIconId() > 0) {
                        linearLayout.addView(new IconTextView(holder.itemView.getContext()).build(e.getIconId(), e.getDescribe(), color2));
                    }
                    // Here setGone takes true to show the strip, so it is shown as soon as a
                    // matching type is found.
                    holder.setGone(R.id.linVas, isNeedShowIconTextView);
                    //只展示第一个匹配的增值服务
                    return;
                }
            }

            // Reached only when no entry had type 8, 66 or 67, so the flag is still false and the
            // strip is hidden.
            holder.setGone(R.id.linVas, isNeedShowIconTextView);
        } else {
            // A null or empty service list hides the strip.
            holder.setGone(R.id.linVas, false);
        }
    }
}
