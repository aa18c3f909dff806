package com.brivitro.base.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 页面内 Fragment 的切换
 */
public interface FragmentManagerDelegate {
    void replaceFragment(int containerId, Fragment fragment);

    void removeFragment(Fragment fragment);

    void addToBackStackFragment(int containerId, Fragment fragment);

    void showFragment(int containerId, Fragment fragment);

    /**
     * 显示 fragment，隐藏 fragments 里的其它页
     */
    void selectFragment(List<Fragment> fragments, int containerId, Fragment fragment);

    Fragment getCurrentFragment();
}
