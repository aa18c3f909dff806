/*
 * Backs a ViewPager with an ordered list of TaskTab entries: addTab appends, getItem and
 * getPageTitle read the fragment and title at a position, and setDate pushes one timestamp to
 * every tab's fragment.
 */
package com.brivitro.ztohand.delivery.task.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.brivitro.ztohand.delivery.task.TaskTab;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ViewPager适配器
 */

public class TaskPagerAdapter extends FragmentStatePagerAdapter {

    List<TaskTab> tabs = new ArrayList<>();

    public TaskPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(TaskTab tab) {
        tabs.add(tab);
    }

    public List<TaskTab> getTabs(){
        return tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Log.v("TabViewPagerAdapter", "getItem " + position);
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    /**
     * The long is treated as milliseconds since the epoch, and each fragment receives its own Date
     * built from it.
     */
    public void setDate(long time) {
        for(TaskTab tab : tabs){
            tab.getFragment().setDate(new Date(time));
        }
    }
}
