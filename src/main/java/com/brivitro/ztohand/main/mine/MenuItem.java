package com.brivitro.ztohand.main.mine;

/**
 * 我的页菜单的一项：标题资源
 */
public class MenuItem {
    private final int titleId;

    public MenuItem(int titleId) {
        this.titleId = titleId;
    }

    public int getTitleId() {
        return titleId;
    }
}
