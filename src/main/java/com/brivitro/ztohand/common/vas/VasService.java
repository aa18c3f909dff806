package com.brivitro.ztohand.common.vas;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brivitro.base.moduleexport.dto.VasDictionary;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.ui.scanner.DescribeView;

/**
 * 增值服务字典：名称和颜色，派件列表的小标签和详情页的说明行
 */
public class VasService {

    private static final String TEXT_COLOR = "#FF7E00";
    private static final String BACKGROUND = "#FFF4E8";
    private static final VasService INSTANCE = new VasService();

    public static VasService getInstance() {
        return INSTANCE;
    }

    /**
     * 未知类型返回 null
     */
    public VasDictionary getVasDictById(int type) {
        String name = ValueAddedUtil.getVasName(type);
        if (name.isEmpty()) {
            return null;
        }
        VasDictionary dictionary = new VasDictionary();
        dictionary.setType(type);
        dictionary.setName(name);
        dictionary.setNameTextColor(TEXT_COLOR);
        dictionary.setNameBackground(BACKGROUND);
        return dictionary;
    }

    public TextView createVasIcon(Context context, int type) {
        VasDictionary dictionary = getVasDictById(type);
        if (dictionary == null) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(dictionary.getName());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor(dictionary.getNameTextColor()));
        view.setBackgroundColor(Color.parseColor(dictionary.getNameBackground()));
        int padding = (int) (2 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        return view;
    }

    public DescribeView createDescribeView(Context context, AddServiceBean bean) {
        VasDictionary dictionary = bean == null ? null : getVasDictById(bean.getVaType());
        if (dictionary == null) {
            return null;
        }
        return new DescribeView(context).setVasDictionary(dictionary, bean.getVal(), com.evrovel.zto.sys.R.color.C_FF7E00);
    }
}
