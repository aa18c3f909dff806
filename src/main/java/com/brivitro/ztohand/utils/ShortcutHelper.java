/*
 * Wraps ShortcutManager for dynamic launcher shortcuts. The manager is fetched only on Android 7.1
 * (API 25) and later. On older systems it stays null and every method does nothing: createShortcut
 * returns null and getDynamicShortcuts returns an empty list. Single shortcuts are put into
 * one-element lists, or their ids into id lists, because the manager's update and remove calls
 * take lists.
 */
package com.brivitro.ztohand.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.List;
import java.util.ArrayList;

/**
 * 描述：Android 7.1+ 桌面动态快捷方式（长按图标）
 */
public class ShortcutHelper {
    private Context context;
    private ShortcutManager shortcutManager;

    public ShortcutHelper(Context context) {
        this.context = context;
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
        if (shortcutManager == null) {
            return null;
        }
        // This changes the caller's intent object and replaces any action it had; ShortcutInfo
        // requires an intent that has an action.
        intent.setAction(Intent.ACTION_VIEW);
        // The same text is used for both the short and the long label.
        return new ShortcutInfo.Builder(context, shortcutId)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(icon)
                .setIntent(intent)
                .build();
    }

    /**
     * 获取已有的快捷方式
     *
     * @return List<ShortcutInfo> 当前所有动态快捷方式
     */
    public List<ShortcutInfo> getDynamicShortcuts() {
        if (shortcutManager == null) {
            return new ArrayList<>();
        }
        return shortcutManager.getDynamicShortcuts();
    }

    /**
     * 上报快捷方式使用
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void reportShortcut(ShortcutInfo shortcutInfo) {
        if (shortcutManager != null && shortcutInfo != null) {
            shortcutManager.reportShortcutUsed(shortcutInfo.getId());
        }
    }

    /**
     * 动态设置快捷方式
     *
     * @param shortcutInfos 快捷方式信息列表
     */
    public void setDynamicShortcuts(List<ShortcutInfo> shortcutInfos) {
        if (shortcutManager != null && shortcutInfos != null) {
            // Replaces the whole set of dynamic shortcuts: an empty list clears them, while a null
            // list is ignored.
            shortcutManager.setDynamicShortcuts(shortcutInfos);
        }
    }

    /**
     * 更新快捷方式
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void updateShortcut(ShortcutInfo shortcutInfo) {
        if (shortcutManager != null && shortcutInfo != null) {
            List<ShortcutInfo> list = new ArrayList<>();
            list.add(shortcutInfo);
            // updateShortcuts only changes shortcuts already published under the same id; it does
            // not add new ones.
            shortcutManager.updateShortcuts(list);
        }
    }

    /**
     * 移除快捷方式
     *
     * @param shortcutInfo 快捷方式信息
     */
    public void removeShortcut(ShortcutInfo shortcutInfo) {
        if (shortcutManager != null && shortcutInfo != null) {
            List<String> ids = new ArrayList<>();
            ids.add(shortcutInfo.getId());
            // Removal goes by id only, so any ShortcutInfo carrying the right id will do.
            shortcutManager.removeDynamicShortcuts(ids);
        }
    }
}
