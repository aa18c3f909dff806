/*
 * The message-sending home screen: a header with send statistics, a balance widget, and a tabbed
 * pager of template, draft and write-and-send fragments whose set and order come from remote
 * config. initView wires everything in a fixed order: refresh layout, tabs, then pager (which
 * reads the tab names initTabs collected), then the first-tab selection, header and balance
 * listener. Tab clicks move the pager and page swipes move the tabs, and both paths end in
 * selectTab. A resume and a swipe-to-refresh both go through onRefreshView, which refreshes the
 * balance widget, the statistics helper and only the visible fragment.
 */
package com.brivitro.ztohand.smssend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivitro.base.ui.OnRefreshListener;
import com.brivitro.base.ui.view.HorizontalViewPager;
import com.brivitro.base.ui.view.viewpagefragment.FragmentHolder;
import com.brivitro.base.ui.view.viewpagefragment.TabViewPagerAdapter;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.smssend.tabpager.drafts.DraftsFragment;
import com.brivitro.ztohand.smssend.tabpager.mytemplate.MyTemplateFragment;
import com.brivitro.ztohand.smssend.tabpager.problemtemplate.ProblemTemplateFragment;
import com.brivitro.ztohand.smssend.tabpager.systemtemplate.SystemTemplateFragment;
import com.brivitro.ztohand.smssend.tabpager.writesend.WriteAndSendFragment;
import com.brivitro.ztohand.ui.RecyclerViewFragment;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;
import com.brivitro.ztohand.ui.widget.MsgBalanceLayout;
import com.brivitro.ztohand.ui.widget.VerticalSwipeRefreshLayout;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reachable through the router by this path; the interfaces below let the header, balance widget,
 * refresh helper and swipe layout call back into this activity.
 */
@Route(path = "/sendmsg/home")
public class SendMsgHomeActivity extends ZZTToolBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnRefreshListener,
        SendHeaderViewHolder.SendHeaderListener,
        HomeEventListener, MsgBalanceLayout.BalanceClickListener {
    @BindView(R.id.send_msg_home_refresh)
    VerticalSwipeRefreshLayout sendMsgHomeRefresh;
    @BindView(R.id.msgBalanceLayout)
    MsgBalanceLayout msgBalanceLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_msg_home)
    TabLayout tabMsgHome;
    @BindView(com.brivitro.config.R.id.viewPager)
    HorizontalViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private MyTemplateFragment myTemplateFragment;
    private SystemTemplateFragment systemTemplateFragment;
    private ProblemTemplateFragment problemTemplateFragment;
    private DraftsFragment draftsFragment;
    private WriteAndSendFragment writeAndSendFragment;
    private List<String> tabNames = new ArrayList<>();
    private SendHeaderViewHolder headerViewHolder;
    private HomeRefreshHelper refreshHelper;

    @Override
    protected int getTitleType() {
        return 66050;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_msg_home;
    }

    @Override
    public void initView(Bundle save) {
        pageCode = "sms_home_page";
        // The helper gets this activity, which implements hideRefreshing and updateHeaderInfo; it
        // is created here so the onRefreshView call in onResume finds it non-null.
        refreshHelper = new SendStatisticsRefreshHelper(this);
        initTitleBar(getString(R.string.send_msg));
        initRefresh();
        initTabs();
        initViewPager();
        // Called explicitly because addTab auto-selects the first tab before the selection
        // listener is attached, so onTabSelected never fires for position 0; it also needs
        // pagerAdapter, so it must follow initViewPager.
        selectTab(0);
        headerViewHolder = new SendHeaderViewHolder(this, findViewById(R.id.con_msg_main_head), this);
        msgBalanceLayout.setEventListener(this);
    }

    private void initRefresh() {
        sendMsgHomeRefresh.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.refresh_one),
                ContextCompat.getColor(this, R.color.refresh_two),
                ContextCompat.getColor(this, R.color.refresh_three)
        );
        sendMsgHomeRefresh.setOnRefreshListener(this);
        // Hands the refresh layout to a listener on the app bar's vertical offset, so the app
        // bar's collapse state reaches the refresh layout.
        appBarLayout.addOnOffsetChangedListener(new VerticalSwipeRefreshLayout.AppBarOffsetListener(sendMsgHomeRefresh));
    }

    private void initTabs() {
        // Tab names come from remote config. When it yields no known names, two default tabs are
        // used; otherwise tabNames is filled here and initViewPager reads it, so initTabs must run
        // first.
        List<String> list = JsonUtil.parseList(String.class, ConfigUtil.getConfigData("sms_icon_client_config"));
        // Names not matching one of the five known tab strings are dropped, and duplicates are
        // kept; for example, a config list of a known draft name plus one unknown name yields a
        // single draft tab.
        for (String name : list) {
            if (isKnownTabName(name)) {
                tabNames.add(name);
            }
        }
        // The two default tabs must match the two default fragments in initViewPager, because tab
        // position and pager position are used as the same index.
        if (tabNames.isEmpty()) {
            tabMsgHome.addTab(tabMsgHome.newTab().setText(R.string.my_template));
            tabMsgHome.addTab(tabMsgHome.newTab().setText(R.string.draft));
        } else {
            for (String name : tabNames) {
                tabMsgHome.addTab(tabMsgHome.newTab().setText(name));
            }
        }
        // The base listener moves the pager on selection; clearing the custom view on unselect
        // puts the old tab back to its plain text.
        tabMsgHome.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复选中不处理
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // super already sets the pager item; selectTab then installs the styled custom
                // view, logs the choice and retargets the refresh layout.
                super.onTabSelected(tab);
                selectTab(tab.getPosition());
            }
        });
    }

    private boolean isKnownTabName(String name) {
        // Matching is against localized resource strings, so config names only match when they
        // equal the string resources loaded for the current locale.
        return name.equals(getString(R.string.my_template))
                || name.equals(getString(R.string.system_template))
                || name.equals(getString(R.string.problem_template))
                || name.equals(getString(R.string.draft))
                || name.equals(getString(R.string.write_and_send));
    }

    private void initViewPager() {
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        if (tabNames.isEmpty()) {
            myTemplateFragment = new MyTemplateFragment();
            draftsFragment = new DraftsFragment();
            pagerAdapter.addItem(new FragmentHolder(myTemplateFragment, getString(R.string.my_template), getString(R.string.my_template)));
            pagerAdapter.addItem(new FragmentHolder(draftsFragment, getString(R.string.draft), getString(R.string.draft)));
        } else {
            // Iterates tabNames in the same order as initTabs and has exactly one branch per name
            // accepted by isKnownTabName, so adapter item i always belongs to tab i; a duplicated
            // name adds a second fragment and the field keeps only the last one.
            for (String name : tabNames) {
                if (name.equals(getString(R.string.my_template))) {
                    myTemplateFragment = new MyTemplateFragment();
                    pagerAdapter.addItem(new FragmentHolder(myTemplateFragment, getString(R.string.my_template), getString(R.string.my_template)));
                } else if (name.equals(getString(R.string.system_template))) {
                    systemTemplateFragment = new SystemTemplateFragment();
                    pagerAdapter.addItem(new FragmentHolder(systemTemplateFragment, getString(R.string.system_template), getString(R.string.system_template)));
                } else if (name.equals(getString(R.string.problem_template))) {
                    problemTemplateFragment = new ProblemTemplateFragment();
                    pagerAdapter.addItem(new FragmentHolder(problemTemplateFragment, getString(R.string.problem_template), getString(R.string.problem_template)));
                } else if (name.equals(getString(R.string.draft))) {
                    draftsFragment = new DraftsFragment();
                    pagerAdapter.addItem(new FragmentHolder(draftsFragment, getString(R.string.draft), getString(R.string.draft)));
                } else if (name.equals(getString(R.string.write_and_send))) {
                    writeAndSendFragment = new WriteAndSendFragment();
                    pagerAdapter.addItem(new FragmentHolder(writeAndSendFragment, getString(R.string.write_and_send), getString(R.string.write_and_send)));
                }
            }
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        // A page swipe selects the matching tab, which runs onTabSelected and therefore selectTab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabMsgHome));
    }

    final void selectTab(int position) {
        viewPager.setCurrentItem(position);
        // Inflated without a parent; only the inner TextView is kept and becomes the selected
        // tab's custom view, giving the selected tab its own look until onTabUnselected clears it.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.layout_msg_home_tab_textview, null);
        TextView textView = (TextView) view.findViewById(com.brivitro.config.R.id.textView);
        TabLayout.Tab tab = tabMsgHome.getTabAt(position);
        if (tab != null) {
            textView.setText(tab.getText());
            tab.setCustomView(textView);
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "选择模板内容", "", new Date(), new Date(), "选择" + tab.getText());
        }
        // Only a page that is a RecyclerViewFragment retargets the refresh layout; any other page
        // leaves it pointing at the previously set list.
        FragmentHolder holder = pagerAdapter.getFragmentHolder(position);
        if (holder != null && holder.getFragment() instanceof RecyclerViewFragment) {
            RecyclerViewFragment fragment = (RecyclerViewFragment) holder.getFragment();
            sendMsgHomeRefresh.setRecyclerView(fragment.getRecyclerView());
        }
    }

    @Override
    protected int getOptionsMenuId() {
        return R.menu.menu_setting;
    }

    @Override
    protected void optionsItemSelected(int id) {
        if (id == R.id.menu_item_setting) {
            logPageAction("click_setup");
            // Opens the send-message settings as a web page with the localized settings title.
            WebLauncher.launch((Context) this, getString(R.string.setting_sendMessage), WebUrls.SETTINGS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads balance, statistics and the visible tab, not only
        // the first creation.
        onRefreshView();
    }

    @Override
    public void onHeaderItemClick(int itemId) {
        // Items 1 to 4 write both a page action and an operation record; 6 to 8 write only a page
        // action; 5 and any other id are ignored.
        switch (itemId) {
            case 1:
                logPageAction("click_sms");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "消息发送主页面", "", new Date(), new Date(), "--点击消息发送--");
                break;
            case 2:
                logPageAction("click_sms_template");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "消息发送主页面", "", new Date(), new Date(), "--点击消息模板--");
                break;
            case 3:
                logPageAction("click_sms_record");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "消息发送主页面", "", new Date(), new Date(), "--点击消息记录--");
                break;
            case 4:
                logPageAction("click_timingtask");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", getClass().getName(), "消息发送主页面", "", new Date(), new Date(), "--点击定时记录--");
                break;
            case 6:
                logPageAction("click_sms_success");
                break;
            case 7:
                logPageAction("click_sms_fail");
                break;
            case 8:
                logPageAction("click_sms_today");
                break;
            default:
                break;
        }
    }

    @Override
    public void hideRefreshing() {
        // Stops the spinner that a swipe started; the null check covers a call arriving while the
        // bound view is not set.
        if (sendMsgHomeRefresh != null) {
            sendMsgHomeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void updateHeaderInfo(String success, String fail, String today) {
        if (headerViewHolder != null) {
            // Skipped while the header holder does not exist, i.e. before initView has created it.
            headerViewHolder.updateHeaderInfo(success, fail, today);
        }
    }

    @Override
    public void onBalanceClick() {
        logPageAction("click_sms_balance");
    }

    @Override
    public void onRefreshView() {
        if (msgBalanceLayout != null) {
            // Each part is null-checked, since onRefreshView runs through interfaces that can be
            // called before initView has assigned these fields.
            msgBalanceLayout.onRefreshView();
        }
        if (refreshHelper != null) {
            refreshHelper.refresh();
        }
        if (pagerAdapter != null && viewPager != null) {
            // Only the fragment on the current page is asked to refresh; other kept-alive pages
            // keep their old data until they become current and something else triggers a refresh.
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof OnRefreshListener) {
                ((OnRefreshListener) fragment).onRefreshView();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture takes the same path as onResume, so pulling down reloads balance,
        // statistics and the current tab together.
        onRefreshView();
    }
}
