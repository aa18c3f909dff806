package com.brivitro.ztohand.delivery.task.filter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.ztohand.ui.widget.dropdown.DropDownListener;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 派件任务的多选筛选：增值服务、客户标签、电联结果；确定后把所选条件（同类以逗号分隔的编码）交给菜单监听，
 * 重置则清空条件
 */
public class FilterTaskMultipleView extends LinearLayout {

    static final String KEY_VALUE_ADDED = "valueAddedType";
    static final String KEY_CUSTOMER_TAG = "customerTagType";
    static final String KEY_CONTACT = "telContactResult";

    private final int type;
    private final String title;
    private final DropDownListener listener;
    private final List<CheckBox> valueAdded = new ArrayList<>();
    private final List<CheckBox> customerTags = new ArrayList<>();
    private final List<CheckBox> contacts = new ArrayList<>();

    public FilterTaskMultipleView(Context context, int type, String title, DropDownListener listener) {
        super(context);
        this.type = type;
        this.title = title;
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        addGroup(R.string.filter_value_added, R.array.filterValueAddedNames, R.array.filterValueAddedCodes, valueAdded);
        addGroup(R.string.filter_customer_tag, R.array.filterCustomerTagNames, R.array.filterCustomerTagCodes, customerTags);
        addGroup(R.string.filter_contact, R.array.filterContactNames, R.array.filterContactCodes, contacts);
        LinearLayout buttons = new LinearLayout(context);
        TextView reset = button(R.string.filter_reset);
        TextView confirm = button(R.string.filter_confirm);
        reset.setOnClickListener(v -> {
            for (CheckBox box : all()) {
                box.setChecked(false);
            }
            listener.onMenuSelected(type, 0, title, new HashMap<String, String>(), false);
        });
        confirm.setOnClickListener(v -> listener.onMenuSelected(type, 0, title, getSelected(), false));
        buttons.addView(reset, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    private TextView button(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(android.view.Gravity.CENTER);
        return view;
    }

    private void addGroup(int name, int names, int codes, List<CheckBox> boxes) {
        TextView label = new TextView(getContext());
        label.setText(name);
        addView(label);
        String[] labels = getResources().getStringArray(names);
        String[] values = getResources().getStringArray(codes);
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < labels.length; i++) {
            CheckBox box = new CheckBox(getContext());
            box.setText(labels[i]);
            box.setTag(values[i]);
            boxes.add(box);
            row.addView(box);
        }
        addView(row);
    }

    private List<CheckBox> all() {
        List<CheckBox> boxes = new ArrayList<>(valueAdded);
        boxes.addAll(customerTags);
        boxes.addAll(contacts);
        return boxes;
    }

    /**
     * 所选条件：键 valueAddedType、customerTagType、telContactResult
     */
    public HashMap<String, String> getSelected() {
        HashMap<String, String> params = new HashMap<>();
        put(params, KEY_VALUE_ADDED, valueAdded);
        put(params, KEY_CUSTOMER_TAG, customerTags);
        put(params, KEY_CONTACT, contacts);
        return params;
    }

    private static void put(HashMap<String, String> params, String key, List<CheckBox> boxes) {
        StringBuilder codes = new StringBuilder();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                codes.append(codes.length() == 0 ? "" : ",").append(box.getTag());
            }
        }
        if (codes.length() > 0) {
            params.put(key, codes.toString());
        }
    }

    /**
     * 首页进入时默认筛选全部增值件；notify 为 true 时立即应用
     */
    public void setDefaultCheck(boolean notify) {
        for (CheckBox box : valueAdded) {
            box.setChecked(true);
        }
        if (notify) {
            listener.onMenuSelected(type, 0, title, getSelected(), false);
        }
    }
}
