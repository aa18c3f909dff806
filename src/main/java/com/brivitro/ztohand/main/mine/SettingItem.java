package com.brivitro.ztohand.main.mine;

/**
 * 设置页的一行：标题、右侧文字（如版本号），以及是否带开关（带开关的行点击不跳转）
 */
public class SettingItem {
    public final int titleRes;
    public final String value;
    public final boolean showSwitch;

    public SettingItem(int titleRes) {
        this(titleRes, null, false);
    }

    public SettingItem(int titleRes, boolean showSwitch) {
        this(titleRes, null, showSwitch);
    }

    public SettingItem(int titleRes, String value) {
        this(titleRes, value, false);
    }

    private SettingItem(int titleRes, String value, boolean showSwitch) {
        this.titleRes = titleRes;
        this.value = value;
        this.showSwitch = showSwitch;
    }
}
