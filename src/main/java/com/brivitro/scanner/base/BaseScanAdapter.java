package com.brivitro.scanner.base;

/**
 * 扫描列表的 Adapter（新样式）：批扫时用深色主题（darkTheme）
 */
public abstract class BaseScanAdapter extends ScanBaseAdapter<Object> {

    protected boolean darkTheme;

    public BaseScanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setMultiScan(boolean multiScan) {
        darkTheme = multiScan;
        super.setMultiScan(multiScan);
    }
}
