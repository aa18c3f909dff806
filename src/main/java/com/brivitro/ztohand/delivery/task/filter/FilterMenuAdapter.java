package com.brivitro.ztohand.delivery.task.filter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivitro.base.moduleexport.dto.DispListQueryBean;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownAdapter;
import com.brivitro.ztohand.ui.widget.dropdown.DropDownListener;
import com.evrovel.zto.sys.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 派件任务的筛选菜单：0 日期（配置 disp_list_qurey_client_config）、1 优先级、2 显示方式、3 筛选
 */
public class FilterMenuAdapter implements DropDownAdapter {

    private final Context context;
    private final String[] titles;
    private final DropDownListener listener;

    public FilterMenuAdapter(Context context, String[] titles, DropDownListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public int getItemViewType(int position) {
        return position < 3 ? 0 : 1;
    }

    @Override
    public View getView(int position, FrameLayout mGroup) {
        switch (position) {
            case 0:
                return createList(position, dateTitles());
            case 1:
                return createList(position, context.getResources().getStringArray(R.array.deliveryPriority));
            case 2:
                return createList(position, context.getResources().getStringArray(R.array.deliveryDisplayMode));
            default:
                return new FilterTaskMultipleView(context, position, titles[position], listener);
        }
    }

    private String[] dateTitles() {
        List<DispListQueryBean> beans = JsonUtil.fromJson(ConfigUtil.getConfigData("disp_list_qurey_client_config"),
                new TypeToken<List<DispListQueryBean>>() {
                }.getType());
        List<String> dates = new ArrayList<>();
        if (beans != null) {
            for (DispListQueryBean bean : beans) {
                dates.add(bean.getTitle());
            }
        }
        return dates.toArray(new String[0]);
    }

    private View createList(final int type, final String[] items) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onMenuSelected(type, position, items[position], null, false));
        return listView;
    }
}
