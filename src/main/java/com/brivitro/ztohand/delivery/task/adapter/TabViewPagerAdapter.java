/*
 * Feeds a ViewPager from an ordered list of DeliveryTabItem, where list order is page order and
 * each item supplies its own fragment and title. sendToAllTabs pushes a query date to every tab's
 * fragment.
 */
package com.brivitro.ztohand.delivery.task.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivitro.ztohand.delivery.task.DeliveryTabItem;

import java.util.ArrayList;
import com.brivitro.base.utils.DateUtil;

import java.util.Iterator;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class TabViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getTabs returns this list itself, so changes made through it alter the pages directly.
     */
    List<DeliveryTabItem> tabs = new ArrayList();

    public TabViewPagerAdapter(FragmentManager fm) {
        super(fm);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public void addTab(DeliveryTabItem tabItem) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Nothing is notified here. Tabs added after the adapter is attached need
        // notifyDataSetChanged from the caller, or ViewPager reports the count mismatch.
        this.tabs.add(tabItem);
    }

    public List<DeliveryTabItem> getTabs() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.tabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.v("TabViewPagerAdapter", "getItem " + position);
        // Returns the fragment held by the tab item, so the page shows whatever instance the item
        // supplies.
        return this.tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.tabs.get(position).getTitle();
    }

    public void sendToAllTabs(String event, String postData) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Iterator iterator = this.tabs.iterator();

        while(iterator.hasNext()) {
            DeliveryTabItem tab = (DeliveryTabItem)iterator.next();
            // Each fragment gets the date parsed from event.
            tab.getFragment().setQueryDate(DateUtil.strToDate(event));
        }

    }
}
