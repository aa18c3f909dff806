package com.brivitro.base.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * FragmentManagerDelegate 的实现：对 provider 的 FragmentManager 做事务，记住当前显示的 Fragment
 */
public class FragmentManagerDelegateImpl implements FragmentManagerDelegate {
    private final FragmentManagerProvider provider;
    private Fragment currentFragment;

    public FragmentManagerDelegateImpl(FragmentManagerProvider provider) {
        this.provider = provider;
    }

    private FragmentManager manager() {
        return provider.providerFragmentManager();
    }

    @Override
    public void replaceFragment(int containerId, Fragment fragment) {
        manager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void removeFragment(Fragment fragment) {
        manager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        if (currentFragment == fragment) {
            currentFragment = null;
        }
    }

    @Override
    public void addToBackStackFragment(int containerId, Fragment fragment) {
        manager().beginTransaction().add(containerId, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 显示 fragment（没加过的先加进 containerId），隐藏同一容器里的当前页
     */
    @Override
    public void showFragment(int containerId, Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = manager().beginTransaction();
        Fragment shown = currentFragment != null && currentFragment.getId() == containerId
                ? currentFragment : manager().findFragmentById(containerId);
        if (shown != null && shown != fragment) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void selectFragment(List<Fragment> fragments, int containerId, Fragment fragment) {
        FragmentTransaction transaction = manager().beginTransaction();
        for (Fragment other : fragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
