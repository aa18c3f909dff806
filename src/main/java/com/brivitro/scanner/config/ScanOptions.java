package com.brivitro.scanner.config;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * 扫码页（ScannerHelper.startScan）的选项：标题、覆盖在相机画面上的自定义 Fragment、
 * 是否显示单扫/批扫切换栏、识别到第一个码后是否关闭、是否只允许单扫。
 * 自定义 Fragment 不经过 Intent，由 ScannerHelper 交给扫码页。
 */
public class ScanOptions implements Serializable {

    private String title;
    private transient Fragment fragment;
    private boolean showNavigation = true;
    private boolean closeOnScan;
    private boolean singleScan;
    private boolean customFragmentEnabled;
    private boolean multiScan;

    public String getTitle() {
        return title;
    }

    public ScanOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 覆盖在相机画面上的 Fragment；它是 ScanBaseFragment 时识别结果交给它处理
     */
    public ScanOptions setFragment(Fragment fragment) {
        this.fragment = fragment;
        this.customFragmentEnabled = fragment != null;
        return this;
    }

    public ScanOptions setScanFragment(Fragment fragment) {
        return setFragment(fragment);
    }

    public boolean isShowNavigation() {
        return showNavigation && !singleScan;
    }

    public ScanOptions setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
        return this;
    }

    public boolean isCloseOnScan() {
        return closeOnScan;
    }

    public ScanOptions setCloseOnScan(boolean closeOnScan) {
        this.closeOnScan = closeOnScan;
        return this;
    }

    public boolean isSingleScan() {
        return singleScan;
    }

    /**
     * 只识别单个码，不显示批扫
     */
    public ScanOptions setSingleScan(boolean singleScan) {
        this.singleScan = singleScan;
        if (singleScan) {
            multiScan = false;
        }
        return this;
    }

    public boolean isMultiScan() {
        return multiScan;
    }

    public ScanOptions setMultiScan(boolean multiScan) {
        this.multiScan = multiScan && !singleScan;
        return this;
    }

    public boolean isCustomFragmentEnabled() {
        return customFragmentEnabled && fragment != null;
    }

    public ScanOptions setCustomFragmentEnabled(boolean enabled) {
        this.customFragmentEnabled = enabled;
        return this;
    }

    public ScanOptions setCustomScanView(boolean enabled) {
        return setCustomFragmentEnabled(enabled);
    }
}
