/*
 * Hosts the VoIP home screen: a three-tab pager with dial, regular customers and call record
 * pages, plus a title bar whose right-hand menu and marker view change with the tab. initView
 * reads the launch extras into callInfo and targetTag, builds the dial fragment from them and asks
 * ZBus for the other two fragments. It then wires the tabs and the pager to follow each other, and
 * hands the VoLTE banner and SMS sending to the presenter through VoipHomeView. A later launch
 * goes through onNewIntent, which reloads the extras and returns to the dial tab.
 */
package com.brivitro.voip.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.OnRefreshListener;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.view.viewpagefragment.FragmentHolder;
import com.brivitro.base.ui.view.viewpagefragment.TabViewPagerAdapter;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.prefs.PrefsUtil;
import com.brivitro.voip.R;
import com.brivitro.voip.R2;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.dial.VoipDialFragment;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Route(path = "/net_call/main")
@NBSInstrumented
public class VoipHomeActivity extends ZZTActivity implements VoipHomeView {

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.tv_title_right_menu)
    TextView tvTitleRightMenu;
    @BindView(R2.id.tab_voip_title)
    TabLayout tabVoipTitle;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.viewNewInstruct)
    View viewNewInstruct;
    @BindView(R2.id.tvVolteBg)
    TextView tvVolteBg;
    @BindView(R2.id.img_volte_icon)
    ImageView imgVolteIcon;
    @BindView(R2.id.tv_volte_text)
    TextView tvVolteText;
    @BindView(R2.id.tv_volte_open)
    TextView tvVolteOpen;

    /**
     * Both come from ZBus.callData in initView, so only the Fragment type is known here; the call
     * record one is refreshed only if it also implements OnRefreshListener.
     */
    private Fragment contactsFragment;
    private Fragment callRecordFragment;
    private VoipDialFragment dialFragment;

    private TabViewPagerAdapter pagerAdapter;

    /**
     * Never left null once readIntentExtras has run; a fresh VoipCallInfo takes its place when no
     * usable extra arrives.
     */
    private VoipCallInfo callInfo;
    private String targetTag;

    private VoipHomePresenter presenter;

    public static final int TAB_DIAL = 0;
    public static final int TAB_CUSTOMER = 1;
    public static final int TAB_CALL_RECORD = 2;

    @Override
    public int getContentViewId() {
        return R.layout.zvoip_activity_voip_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "voip_main_page";
        setLightTintBar();
        readIntentExtras(getIntent());
        presenter = new VoipHomePresenterImpl(this);
        // The dial fragment is built after readIntentExtras so it receives the launch call info;
        // applyTargetTag later writes into this fragment's arguments.
        dialFragment = VoipDialFragment.newInstance(callInfo);
        callRecordFragment = (Fragment) ZBus.callData(this, "zapp/data/getCallRecordFragment", null);
        contactsFragment = (Fragment) ZBus.callData(this, "zapp/data/getContactsForVoip", null);
        // If either fragment lookup returns null the activity is finished.
        if (null == callRecordFragment || null == contactsFragment) {
            finish();
        }
        applyTargetTag();
        setupTabs();
        setupViewPager();
        // TabLayout selects the first tab added before the listener exists, so no selection
        // callback fires for it; this call runs the dial tab's setup by hand.
        selectTab(TAB_DIAL);
        presenter.initData();
    }

    private void applyTargetTag() {
        // An empty or null tag leaves the arguments untouched, so a tag from an earlier intent
        // stays in place.
        if (!TextUtils.isEmpty(targetTag) && dialFragment.getArguments() != null) {
            dialFragment.getArguments().putString("TARGET_TAG", targetTag);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void setupTabs() {
        tabVoipTitle.addTab(tabVoipTitle.newTab().setText(R.string.zvoip_dial));
        tabVoipTitle.addTab(tabVoipTitle.newTab().setText(R.string.zvoip_regular_customers));
        tabVoipTitle.addTab(tabVoipTitle.newTab().setText(R.string.zvoip_call_record));
        // This listener moves the pager when a tab is tapped, and the page listener in
        // setupViewPager moves the tab when the user swipes. Either way, selectTab then runs here.
        tabVoipTitle.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                selectTab(tab.getPosition());
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        // Pages are added in the same order as the tabs, so page index and tab position share the
        // TAB_ constants.
        pagerAdapter.addItem(new FragmentHolder(dialFragment, getString(R.string.zvoip_dial),
                getString(R.string.zvoip_dial)));
        pagerAdapter.addItem(new FragmentHolder(contactsFragment, getString(R.string.zvoip_regular_customers),
                getString(R.string.zvoip_regular_customers)));
        pagerAdapter.addItem(new FragmentHolder(callRecordFragment, getString(R.string.zvoip_call_record),
                getString(R.string.zvoip_call_record)));
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so
        // switching tabs does not rebuild fragment views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabVoipTitle));
    }

    @Override
    public void setVolteVisible(boolean isVoipVolte) {
        // The four banner views are always shown or hidden together; GONE also frees their layout
        // space.
        tvVolteBg.setVisibility(isVoipVolte ? View.VISIBLE : View.GONE);
        imgVolteIcon.setVisibility(isVoipVolte ? View.VISIBLE : View.GONE);
        tvVolteText.setVisibility(isVoipVolte ? View.VISIBLE : View.GONE);
        tvVolteOpen.setVisibility(isVoipVolte ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendSms(String recPhone, String msgBody) {
        // ACTION_SENDTO with an smsto URI hands the recipient and the prefilled sms_body to a
        // messaging app rather than sending the message directly.
        Uri smsToUri = Uri.parse("smsto:" + recPhone);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", msgBody);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        applyTargetTag();
        // moveToTab only changes the pager; the page and tab listeners then call selectTab, which
        // refreshes the dial tab's title and balance.
        if (tabVoipTitle.getSelectedTabPosition() != TAB_DIAL) {
            moveToTab(TAB_DIAL);
        }
        try {
            // Hands the newly read call info to the already created dial fragment; any exception
            // is printed and ignored.
            dialFragment.setCallInfo(callInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rechecks the new-feature marker on return, as the preference may have changed elsewhere,
        // but only while the dial fragment is not hidden.
        if (!PadUtil.isOriginalPda() && null != dialFragment && !dialFragment.isHidden()) {
            viewNewInstruct.setVisibility(PrefsUtil.getBoolean("_incoming_assistant_new_tag") ? View.GONE : View.VISIBLE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Event code 202 is sent from the settings click, and this one, 203, is sent before the
        // activity is torn down.
        EventBusUtil.sendEvent(new Event<>(203));
        super.onDestroy();
    }

    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            // A missing extra or one of another type leaves the previous callInfo as it is, so a
            // new intent without data keeps the old call info.
            Serializable dataSerializable = extras.getSerializable("EXTRA_VOIP_DATA");
            if (dataSerializable instanceof VoipCallInfo) {
                callInfo = (VoipCallInfo) dataSerializable;
            }
            // Overwritten whenever extras exist, even with null; it stays as before only when the
            // intent has no extras at all.
            targetTag = extras.getString("TARGET_TAG");
        }
        if (null == callInfo) {
            callInfo = new VoipCallInfo();
        }
    }

    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
        // Each selection inflates a fresh styled TextView and sets it as the custom view of the
        // selected tab, copying that tab's text.
        View view = LayoutInflater.from(this).inflate(R.layout.zvoip_layout_voip_title_tab_textview, null);
        TextView textView = view.findViewById(R.id.textView);
        if (null != tabVoipTitle.getTabAt(position)) {
            textView.setText(tabVoipTitle.getTabAt(position).getText());
            tabVoipTitle.getTabAt(position).setCustomView(textView);
        }
        // Position 2 is TAB_CALL_RECORD, which has no right-hand menu; INVISIBLE keeps its space
        // so the title does not shift.
        tvTitleRightMenu.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
        switch (position) {
            case TAB_DIAL:
                closeKeyBoard();
                logPageAction("click_dialing");
                tvTitleRightMenu.setText(R.string.setting);
                // The marker shows only when the device is not an original PDA and the user has
                // not yet opened settings from this tab.
                viewNewInstruct.setVisibility(PadUtil.isOriginalPda() || PrefsUtil.getBoolean("_incoming_assistant_new_tag") ? View.GONE : View.VISIBLE);
                if (dialFragment != null) {
                    dialFragment.refreshBalance();
                }
                break;
            case TAB_CUSTOMER:
                closeKeyBoard();
                logPageAction("click_customer");
                tvTitleRightMenu.setText(R.string.zvoip_add);
                viewNewInstruct.setVisibility(View.GONE);
                break;
            case TAB_CALL_RECORD:
                logPageAction("click_callrecord");
                viewNewInstruct.setVisibility(View.GONE);
                closeKeyBoard();
                // The call record page is refreshed each time it is selected, provided it supports
                // OnRefreshListener.
                if (callRecordFragment instanceof OnRefreshListener) {
                    ((OnRefreshListener) callRecordFragment).onRefreshView();
                }
                break;
        }
    }

    private void moveToTab(int position) {
        // Positions outside 0 to 2 are ignored silently.
        if (position >= 0 && position < 3) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Source-only retention: lint checks ints against the three tab constants, and nothing of this
     * is kept at runtime.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    @IntDef({TAB_DIAL, TAB_CUSTOMER, TAB_CALL_RECORD})
    public @interface VoipTab {

    }

    @OnClick({R2.id.tv_title_right_menu, R2.id.frame_title_back, R2.id.tvVolteBg})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.frame_title_back) {
            goBack();
        } else if (viewId == R.id.tv_title_right_menu) {
            // The menu acts by selected tab. On dial it records that settings was opened, which
            // hides the marker from now on, and sends event 202. On customers it opens the
            // contacts sender route with type 1. On call record it does nothing, since the menu is
            // hidden there.
            if (tabVoipTitle.getSelectedTabPosition() == TAB_DIAL) {
                PrefsUtil.putBoolean("_incoming_assistant_new_tag", true);
                EventBusUtil.sendEvent(new Event<>(202));
            } else if (tabVoipTitle.getSelectedTabPosition() == TAB_CUSTOMER) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ZBus.navigate(this, "/contacts/sender", bundle);
            }
        } else if (viewId == R.id.tvVolteBg) {
            presenter.onVolteClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing hooks around each lifecycle callback wrap the super call, so the work of
        // each stage falls inside its traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
