package com.brivitro.ztohand.main.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.setting.convenient.manager.ConvenientModeManager;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 设置页列表：标题、右侧文字、开关或箭头；开关的状态按标题存在本地，便捷模式的开关即 ConvenientModeManager 的状态
 */
public class SettingAdapter extends BaseAdapter {

    private final List<SettingItem> items;

    public SettingAdapter(List<SettingItem> items) {
        this.items = items;
    }

    /**
     * 带开关的设置项当前是否打开
     */
    public static boolean isSwitchOn(int titleRes) {
        return ShareManager.getInstance().getBoolean(switchKey(titleRes), false);
    }

    private static String switchKey(int titleRes) {
        return "KEY_SETTING_SWITCH_" + titleRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        final SettingItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_setting_title)).setText(item.titleRes);
        TextView value = view.findViewById(R.id.tv_setting_value);
        value.setText(item.value == null ? "" : item.value);
        CompoundButton toggle = view.findViewById(R.id.sw_setting);
        View arrow = view.findViewById(R.id.iv_setting_arrow);
        toggle.setOnCheckedChangeListener(null);
        toggle.setVisibility(item.showSwitch ? View.VISIBLE : View.GONE);
        arrow.setVisibility(item.showSwitch ? View.GONE : View.VISIBLE);
        if (item.showSwitch) {
            final boolean convenient = item.titleRes == R.string.setting_convenient;
            toggle.setChecked(convenient ? ConvenientModeManager.isActive(parent.getContext()) : isSwitchOn(item.titleRes));
            toggle.setOnCheckedChangeListener((button, checked) -> {
                if (convenient) {
                    ConvenientModeManager.setActive(checked);
                } else {
                    ShareManager.getInstance().putBoolean(switchKey(item.titleRes), checked);
                }
            });
        }
        return view;
    }
}
