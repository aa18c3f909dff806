package com.brivitro.base.ui;

import androidx.fragment.app.FragmentManager;

/**
 * 提供 FragmentManagerDelegateImpl 操作的 FragmentManager
 */
public interface FragmentManagerProvider {
    FragmentManager providerFragmentManager();
}
