package com.brivitro.ui.gallery.setting;

import android.os.Bundle;

/**
 * PhotoStateStore 的实现：状态随页面的 savedInstanceState 保存
 */
public class PhotoState implements PhotoStateStore {
    private static final String KEY_POSITION = "photo_state_position";

    private int position;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_POSITION, position);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_POSITION, 0);
        }
    }
}
