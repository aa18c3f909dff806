/*
 * Binds one receive scan row: it casts the item to ShowReceiveBean, applies theme colors, and
 * fills the bill code, salesman, weight, status and checkbox. The service strip shows at most one
 * DescribeView, for the first entity of type 8, 66 or 67 whose dictionary can be resolved, either
 * from the entity itself or from VasService by its type.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.moduleexport.dto.VasDictionary;
import com.brivitro.scanner.base.BaseScanAdapter;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.common.vas.VasService;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.ui.scanner.DescribeView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

/**
 * @ClassName: ReceiveScanAdapter
 * @Description: 揽件扫描列表的Adapter
 */
public class ReceiveScanAdapter extends BaseScanAdapter {

    public ReceiveScanAdapter() {
        super(R.layout.item_base_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ShowReceiveBean, or the cast throws ClassCastException.
        bindReceive(helper, (ShowReceiveBean) item);
    }

    protected void bindReceive(BaseViewHolder helper, ShowReceiveBean item) {
        // Becomes true when a matching entity has no resolvable dictionary. It then decides the
        // strip's visibility if nothing is rendered.
        boolean showVas = false;
        helper.setBackgroundColor(R.id.clParent, darkTheme ? ContextCompat.getColor(mContext, android.R.color.transparent) : ContextCompat.getColor(mContext, R.color.white));
        helper.setTextColor(R.id.tvBillCode, darkTheme ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.C_333));
        // A weight of 0 shows as blank, and 2.5 shows as "2.5kg".
        helper.setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvSalesmanName, item.getSalesmanName())
                .setText(R.id.tvWeight, item.getWeight() == 0 ? "" : item.getWeight() + "kg")
                .setText(R.id.tvStatus, item.getStatus())
                .setVisible(R.id.tvStatus, !TextUtils.isEmpty(item.getStatus()))
                .setChecked(R.id.cb_item_selected, item.isChecked())
                .addOnClickListener(R.id.itemDelete)//清除数据
                .addOnClickListener(R.id.cb_item_selected);//选择框选中改变

        // Old views are removed only inside this branch. With an empty list the final
        // setGone(false) hides the strip instead.
        if (!CollectionUtil.isEmpty(item.getVasEntitys())) {
            // The color is a resource id: white in dark theme, C_333 otherwise.
            int color = darkTheme ? R.color.white : R.color.C_333;
            LinearLayout linVas = helper.getView(R.id.linVas);
            linVas.removeAllViews();

            // 只显示类型为8、66、67的第一个增值服务
            for (Vas.Entity vas : item.getVasEntitys()) {
                if (8 == vas.getType() || 66 == vas.getType()
                        || 67 == vas.getType()) {
                    VasDictionary vasDictionary;
                    if (vas.getVasDictionary() == null) {
                        // Without its own dictionary, the entity's type code is looked up in
                        // VasService.
                        vasDictionary = VasService.getInstance().getVasDictById(vas.getType());
                    } else {
                        vasDictionary = vas.getVasDictionary();
                    }
                    // An unresolved entity is skipped, and later matching entities are still
                    // tried.
                    if (vasDictionary == null) {
                        showVas = true;
                        continue;
                    }
                    DescribeView vasView = new DescribeView(helper.itemView.getContext()).setVasDictionary(vasDictionary, vas.getDescribe(), color);
                    if (vasView != null) {
                        linVas.addView(vasView);
                    }
                    // After one view has been rendered the strip is shown and binding ends, so
                    // later entities are ignored and the final setGone is skipped.
                    helper.setGone(R.id.linVas, true);
                    return;
                }
            }
        }
        // Reached only when nothing was rendered. The strip stays visible, and empty, only if a
        // matching type lacked a dictionary.
        helper.setGone(R.id.linVas, showVas);
    }
}
