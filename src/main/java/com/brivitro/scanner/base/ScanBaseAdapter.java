package com.brivitro.scanner.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 扫描列表的 Adapter：批扫时列表叠在相机画面上（selectMode），行用透明底、白字
 */
public abstract class ScanBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected boolean selectMode;
    /**
     * 批扫时行用深色主题（与 selectMode 同时切换）
     */
    protected boolean darkMode;

    public ScanBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMultiScan(boolean multiScan) {
        darkMode = multiScan;
        if (selectMode != multiScan) {
            selectMode = multiScan;
            notifyDataSetChanged();
        }
    }

    public boolean isMultiScan() {
        return selectMode;
    }
}
