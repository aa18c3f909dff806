package com.brivitro.ztohand.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.List;

/**
 * 描述：Android 7.1+ 桌面动态快捷方式（长按图标）
 */
public class ShortcutHelper {
    private Context context;
    /**
     * Stays null below API 25 (N_MR1), because ShortcutManager only exists from that level on.
     */
    private ShortcutManager shortcutManager;

    public ShortcutHelper(Context context) {
        this.context = context;
        // Dynamic launcher shortcuts came with Android 7.1. On older devices the constructor only
        // stores the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = this.context.getSystemService(ShortcutManager.class);
        }
    }

    /**
     * 创建快捷方式
     *
     * @param intent    跳转意图
     * @param shortcutId 快捷方式唯一标识
     * @param label     显示名称
     * @param icon      图标
     * @return ShortcutInfo 快捷方式信息
     */
    public ShortcutInfo createShortcut(Intent intent, String shortcutId, String label, Icon icon) {
        return (ShortcutInfo) com.security.inner.enhance.x.l(83887115, this, intent, shortcutId, label, icon);
    }

    /**
     * 获取已有的快捷方式
     *
     * @return List<ShortcutInfo> 当前所有动态快捷方式
     */
    public List<ShortcutInfo> getDynamicShortcuts() {
        return (List<ShortcutInfo>) com.security.inner.enhance.x.l(83887116, this);
    }

    /**
     * 上报快捷方式使用
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void reportShortcut(ShortcutInfo shortcutInfo) {
        com.security.inner.enhance.x.v(83887117, this, shortcutInfo);
    }

    /**
     * 动态设置快捷方式
     *
     * @param shortcutInfos 快捷方式信息列表
     */
    public void setDynamicShortcuts(List<ShortcutInfo> shortcutInfos) {
        com.security.inner.enhance.x.v(83887118, this, shortcutInfos);
    }

    /**
     * 更新快捷方式
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void updateShortcut(ShortcutInfo shortcutInfo) {
        com.security.inner.enhance.x.v(83887119, this, shortcutInfo);
    }

    /**
     * 移除快捷方式
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void removeShortcut(ShortcutInfo shortcutInfo) {
        com.security.inner.enhance.x.v(83887120, this, shortcutInfo);
    }
}
