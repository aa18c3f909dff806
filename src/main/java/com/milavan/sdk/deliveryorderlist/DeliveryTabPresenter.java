/*
 * Binds a fixed set of four tabs inside a root view. Each tab has a title, a count, a subscript
 * marker and a clickable layout. Views are found by building resource names from the tab index, so
 * the layout must define ids with these prefixes and the suffixes 0 to 3. Clicks report the tab
 * index to the TabChangeManager, which must be set before any tab is tapped. The host then calls
 * setTabSelected to highlight a tab and setOrderCount to fill in the numbers.
 */
package com.milavan.sdk.deliveryorderlist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milavan.sdk.delivery.R;

public class DeliveryTabPresenter {

    private TextView[] tabTitles;
    private static final int TAB_COUNT = 4;
    private TextView[] tabCounts;
    private View[] tabSubscripts;
    private RelativeLayout[] tabLayouts;
    private Context mContext;
    public TabChangeManager mTabChangeManager;


    public DeliveryTabPresenter(View rootView) {
        tabTitles = new TextView[TAB_COUNT];
        tabCounts = new TextView[TAB_COUNT];
        tabSubscripts = new View[TAB_COUNT];
        tabLayouts = new RelativeLayout[TAB_COUNT];
        mContext = rootView.getContext();
        for(int i=0; i < TAB_COUNT; i++) {
            // For example, i = 2 looks up the ids named "tab_title_tv_2", "tab_count_tv_2",
            // "subscript_2" and "tab_rl_2". getIdentifier returns 0 when a name does not exist.
            tabTitles[i] = (TextView) rootView.findViewById(getResourceId("tab_title_tv_" + i, rootView.getContext()));
            tabCounts[i] = (TextView) rootView.findViewById(getResourceId("tab_count_tv_" + i, rootView.getContext()));
            tabSubscripts[i] = rootView.findViewById(getResourceId("subscript_" + i, rootView.getContext()));
            tabLayouts[i] = (RelativeLayout) rootView.findViewById(getResourceId("tab_rl_" + i, mContext));
        }
        initClickListener();
    }

    private int getResourceId(String name, Context context) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void initClickListener(){
        for(int i=0; i < TAB_COUNT; i++) {
            // The final copy gives each listener its own index instead of the shared loop
            // variable.
            final int index = i;
            tabLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTabChangeManager.tabChanged(index);
                }
            });
        }
    }

    /**
     * Exactly one tab gets the highlight color and a visible subscript. An index outside 0 to 3
     * leaves every tab grey. INVISIBLE keeps the subscript's space in the layout.
     */
    public void setTabSelected(int index) {
        for(int i=0; i < TAB_COUNT; i++) {
            if(i == index) {
                tabSubscripts[i].setVisibility(View.VISIBLE);
                tabTitles[i].setTextColor(mContext.getResources().getColor(R.color.cn_blue_toolbar));
                tabCounts[i].setTextColor(mContext.getResources().getColor(R.color.cn_blue_toolbar));
            } else {
                tabSubscripts[i].setVisibility(View.INVISIBLE);
                tabTitles[i].setTextColor(mContext.getResources().getColor(R.color.cn_text_gray));
                tabCounts[i].setTextColor(mContext.getResources().getColor(R.color.cn_text_gray));
            }
        }
    }

    /**
     * The arguments fill tabs 0 to 3 in the order given.
     */
    public void setOrderCount(int waitDelivery, int partDelivery, int receive, int complete){
        tabCounts[0].setText(String.valueOf(waitDelivery));
        tabCounts[1].setText(String.valueOf(partDelivery));
        tabCounts[2].setText(String.valueOf(receive));
        tabCounts[3].setText(String.valueOf(complete));
    }

    public void setTabChangeManager(TabChangeManager tabChangeManager) {
        mTabChangeManager = tabChangeManager;
    }
}
