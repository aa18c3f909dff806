package com.brivitro.base.ui.view.viewpagefragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签 ViewPager 的适配器：按加入顺序排列 FragmentHolder，标题取 holder 的标题
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentHolder> holders = new ArrayList<>();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addItem(FragmentHolder holder) {
        holders.add(holder);
        notifyDataSetChanged();
    }

    public FragmentHolder getFragmentHolder(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @Override
    public Fragment getItem(int position) {
        return holders.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return holders.get(position).getTitle();
    }
}
