package com.brivitro.base.ui.view.viewpagefragment;

import androidx.fragment.app.Fragment;

/**
 * 一个页签：Fragment、页签标题和标记
 */
public class FragmentHolder {
    private final Fragment fragment;
    private final String title;
    private final String tag;

    public FragmentHolder(Fragment fragment, String title, String tag) {
        this.fragment = fragment;
        this.title = title;
        this.tag = tag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
