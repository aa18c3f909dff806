/*
 * Builds the "Mine" tab: it binds the header, balance, rank, hint and menu views and forwards user
 * actions to a MinePresenter, which calls back through the MineView methods to fill them in.
 * initView creates the presenter, shows placeholder balances and starts a refresh; onResume and
 * finishRefresh redraw the header from the presenter's current user. A pull-to-refresh gesture
 * reruns the same three presenter loads that initView starts. The firstLoad, tipsShowing and
 * savedArguments fields decide when the real-person check runs: on the first resume with no guide
 * popup open, after the popup is dismissed, and again when arguments flag an account switch.
 */
package com.brivitro.ztohand.main.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.image.library.core.ImageCallback;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.asset.MyAssetActivity;
import com.brivitro.ztohand.asset.wallet.MyWalletActivity;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.main.mine.personal.PersonalInfoActivity;
import com.brivitro.ztohand.main.mine.workclothesclockin.WorkClothesClockInManager;
import com.brivitro.ztohand.setting.SettingActivity;
import com.brivitro.ztohand.ui.ZZTFragment;
import com.brivitro.ztohand.ui.view.CustomTextView;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
@NBSInstrumented
public class MineFragment extends ZZTFragment implements SwipeRefreshLayout.OnRefreshListener, MineView {

    @BindView(R.id.Mine_Header_MoibleNumber_TextView)
    TextView tvMoibleNumber;
    @BindView(R.id.Mine_Assets_PurseAmount_TextView)
    CustomTextView tvPurseAmount;
    @BindView(R.id.Mine_Assets_AdvanceAmount_TextView)
    CustomTextView tvAdvanceAmount;

    @BindView(R.id.Mine_Header_Name_TextView)
    TextView tvName;
    @BindView(R.id.Mine_Header_EmpCode_TextView)
    TextView tvEmpCode;
    @BindView(R.id.Mine_ListView)
    NoScrollListView listView;
    @BindView(com.brivitro.sso.R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.Mine_Header_RealPersonStatus_TextView)
    TextView tvRealPersonStatus;
    @BindView(R.id.Mine_HintLayout_LinearLayout)
    LinearLayout hintLayout;
    @BindView(com.brivitro.sso.R.id.hintText)
    TextView hintText;
    @BindView(R.id.rank_layout_id)
    View rankLayoutView;
    @BindView(R.id.img_flag_id)
    ImageView rankImgView;
    @BindView(R.id.rank_text_id)
    TextView rankTextView;
    @BindView(R.id.parent_mine_id)
    View parentMineView;
    /**
     * Holds the text last written to the real-person status badge; every status method sets it to
     * an empty string, so the badge shows only its background.
     */
    private String statusText;
    MinePresenter presenter;
    /**
     * True while the guide popup is on screen; onResume skips the first real-person check while it
     * is set, so two prompts never stack.
     */
    private boolean tipsShowing = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Created only by showGuideTips, so it stays null when the popup's conditions fail; the
     * confirm button checks it before dismissing.
     */
    PopupWindow guidePopup;
    /**
     * Arguments captured on the first resume; the account-switch branch of onResume puts them
     * back, which drops the switchAccount flag so the reset runs once per switch.
     */
    Bundle savedArguments;
    /**
     * Cleared after the first real-person check in onResume; until then reloadPersonState does
     * nothing.
     */
    boolean firstLoad = true;

    /**
     * Order matters: the presenter must exist before onRefresh and the menu handlers use it, and
     * the placeholder balances are drawn before any server data arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        pageCode = "my_page";
        presenter = new MinePresenter(getActivity(), this);
        setTitleBarColor(R.color.C_0080FF);
        setRightText(R.string.setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SettingActivity.class);
            }
        });

        // Enlarges the settings text that setRightText just added to the title bar.
        getRightTextView().setTextSize(17);
        swipeRefreshLayout.setOnRefreshListener(this);
        setupMenuList();
        // A null map selects the "--元" placeholder branch of showAmounts.
        showAmounts(null);
        onRefresh();
        // Runs after the loads start so the popup opens over the already bound layout in
        // parentMineView.
        showGuideTips();
    }

    /**
     * 显示账户余额数据
     */
    @Override
    public void showAmounts(Map<String, String> data) {
        // Presenter callbacks may arrive after the fragment left its activity; the early return
        // keeps the bound views from being touched then.
        if (Util.isFragmentDetached(this)) {
            return;
        }
        CharSequence purse = null;
        CharSequence advance = null;
        // Placeholder case: "--元" has length 3, so the span from index 2 to 3 draws only the unit
        // character at half size, and both views share the same spannable.
        if (data == null) {
            purse = new SpannableString("--元");
            ((SpannableString) purse).setSpan(new RelativeSizeSpan(0.5f), 2, purse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPurseAmount.setTextSize(28);
            tvPurseAmount.setText(purse);

            advance = purse;
            tvAdvanceAmount.setTextSize(28);
            tvAdvanceAmount.setText(advance);
        } else {
            // A missing or empty key becomes an empty string, so the later length checks never see
            // null.
            String purseAmount = TextUtils.isEmpty(data.get("amounttype_purse")) ? "" : data.get("amounttype_purse");
            String advanceAmount = TextUtils.isEmpty(data.get("amounttype_advance")) ? "" : data.get("amounttype_advance");
            if (!TextUtils.isEmpty(purseAmount)) {
                // The unit is appended and shrunk: for "12.50" the text is "12.50元" and the span
                // covers indices 5 to 6, just the unit.
                purse = new SpannableString(purseAmount + "元");
                ((SpannableString) purse).setSpan(new RelativeSizeSpan(0.5f), purseAmount.length(), purse.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(advanceAmount)) {
                advance = new SpannableString(advanceAmount + "元");
                ((SpannableString) advance).setSpan(new RelativeSizeSpan(0.5f), advanceAmount.length(), advance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // An amount that was empty stays null above, so it is replaced with an empty string
            // before setAmountText reads its length.
            setAmountText(TextUtils.isEmpty(purse) ? "" : purse, TextUtils.isEmpty(advance) ? "" : advance);
        }
    }

    /**
     * Makes both balances share one font size: it resets both to 28, sets the longer text first,
     * and its refit listener copies the fitted size to the other view before setting that view's
     * text.
     */
    private void setAmountText(final CharSequence purse, final CharSequence advance) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        tvPurseAmount.setTextSize(28);
        tvAdvanceAmount.setTextSize(28);
        // Ties go to the purse; for example "1234.56元" (8 chars) against "9.00元" (5 chars) fits
        // the purse, and the advance view then takes its shrunken size.
        boolean purseBig = purse.length() >= advance.length();
        if (purseBig) {
            tvPurseAmount.setRefitTextListener(new CustomTextView.RefitTextListener() {
                @Override
                public void onTextFitted(float newTextSize) {
                    tvAdvanceAmount.setTextSize(newTextSize);
                    tvAdvanceAmount.setText(advance);
                }
            });
            tvPurseAmount.setText(purse);
        } else {
            tvAdvanceAmount.setRefitTextListener(new CustomTextView.RefitTextListener() {
                @Override
                public void onTextFitted(float newTextSize) {
                    tvPurseAmount.setTextSize(newTextSize);
                    tvPurseAmount.setText(purse);
                }
            });
            tvAdvanceAmount.setText(advance);
        }
    }

    /**
     * On each resume the header is redrawn from the presenter's current user, because other
     * screens may change the user data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An account switch, flagged in the arguments, resets the balances to placeholders and
        // reloads everything for the new user; the saved arguments put back first drop the flag.
        if (getArguments() != null && getArguments().getBoolean("switchAccount", false)) {
            setArguments(savedArguments);
            showAmounts(null);
            refreshUserInfo();
            onRefresh();
        } else {
            // The real-person check runs only once here, and is postponed while the guide popup is
            // open; firstLoad stays true in that case.
            if (firstLoad && !tipsShowing) {
                loadPersonState();
                savedArguments = getArguments();
                firstLoad = false;
            }
            refreshUserInfo();
        }
    }

    /**
     * Does nothing when the presenter has no current user; otherwise it passes the verify status
     * to the presenter and then fills the name, code and mobile views and the hint bar.
     */
    private void refreshUserInfo() {
        User user = presenter.getCurrentUser();
        if (user != null) {
            String empName = user.getEmpName();
            // Names longer than seven characters are cut: a nine-character name shows its first
            // seven characters followed by "...".
            if (!TextUtils.isEmpty(empName) && empName.length() > 7) {
                empName = empName.substring(0, 7) + "...";
            }
            try {
                // Any exception from the presenter call or the view updates is printed and the
                // rest of the block is skipped, so the hint bar may stay unchanged.
                presenter.handleAction(user.getVerifyStatus());
                tvName.setText(empName);
                tvEmpCode.setText("(" + user.getEmpCode() + ")");
                tvMoibleNumber.setText(user.getMobile());

                updateHintLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showGuideTips() {
        // The popup opens only when the stored "KEY_MINE_TIPS_OK" flag is still false and the
        // version name equals the one literal tested below; otherwise tipsShowing stays false.
        tipsShowing = false;
        //当前用户未点击我已了解时,弹出气泡
        if (!ShareManager.getInstance().getBoolean("KEY_MINE_TIPS_OK", false)
                && "5.19.0".equals(Util.getVersionName())) {
            View popView = LayoutInflater.from(obtainActivity()).inflate(R.layout.pop_mine_guide, null);
            popView.findViewById(R.id.mine_tips_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsShowing = false;
                    // Saving the flag stops the popup from opening again on later launches.
                    ShareManager.getInstance().put("KEY_MINE_TIPS_OK", true);
                    if (guidePopup != null && guidePopup.isShowing()) {
                        guidePopup.dismiss();
                    }
                }
            });
            // Full-screen and focusable, so it takes input until the confirm button dismisses it;
            // outside touches are turned off just below.
            guidePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            guidePopup.setTouchable(true);
            guidePopup.setOutsideTouchable(false);
            Bitmap bm = null;
            guidePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
            guidePopup.showAtLocation(parentMineView, Gravity.CENTER, 0, 0);
            // Set only after showAtLocation, so onResume sees the popup as open and skips the
            // first check.
            tipsShowing = true;
            // Any dismissal, not only the confirm button, asks for a real-person recheck through
            // reloadPersonState.
            guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    reloadPersonState();
                }
            });
        }
    }

    /**
     * One hint bar shows at most one message: a missing face verification wins, then a missing
     * work-clothes clock-in inside reminder window 1; otherwise the bar is hidden.
     */
    private void updateHintLayout() {
        if (!RealPersonManager.hasFaceVerify()) {
            hintText.setText("您还未完成实人认证，请立即去完成认证");
            hintLayout.setVisibility(View.VISIBLE);
        } else if (!WorkClothesClockInManager.getInstance().isClockedIn()
                && WorkClothesClockInManager.getInstance().isInReminderWindow(1)) {
            hintText.setText("你还未完成工服打卡,立即去打卡");
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty rank string hides the whole rank row; otherwise the text and a remote icon are
     * shown, with a placeholder image until the icon loads.
     */
    @Override
    public void showRank(String rankStr, String imgUrl, final String url) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        if (StringUtil.isEmpty(rankStr)) {
            rankLayoutView.setVisibility(View.GONE);
        } else {
            rankLayoutView.setVisibility(View.VISIBLE);
            rankTextView.setText(rankStr);
            ImageCallback.ImageRequestBuilder builder = new ImageCallback.ImageRequestBuilder(rankImgView, imgUrl);
            builder.setPlaceholder(R.mipmap.mine_rank_level);
            ImageLoader.getInstance().load(builder.build());

            // The arrow drawable and the click listener are set or cleared together, so the row
            // looks tappable only when it has a target URL.
            if (StringUtil.isEmpty(url)) {
                rankTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rankTextView.setOnClickListener(null);
            } else {
                Drawable realRightDrawable = ContextCompat.getDrawable(obtainActivity(), R.mipmap.mine_rank_arrow);
                rankTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, realRightDrawable, null);
                rankTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebLauncher.launch(MineFragment.this, getString(R.string.global_airport_logistics), url, false);
                    }
                });
            }
        }
    }

    /**
     * Unlike showRank it always shows the row, uses the bundled level icon instead of a remote
     * one, and always sets a click handler for the given URL.
     */
    @Override
    public void showRankLevel(String levelInfo, final String url) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        rankLayoutView.setVisibility(View.VISIBLE);
        rankImgView.setImageResource(R.mipmap.mine_rank_level);
        rankTextView.setText(levelInfo);
        //隐藏箭头
        rankTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rankTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebLauncher.launch(MineFragment.this,
                        "申请全球航空物流签派员",
                        url, false);
            }
        });
    }

    /**
     * load realperson state;
     */
    final void loadPersonState() {
        //  判断用户是否实人注册过
        if (!RealPersonManager.hasFaceVerify()) {
            // Users without face verification get the prompt check; verified users get a status
            // check, whose result comes back through the status callbacks below.
            presenter.checkRealPersonPrompt();
        } else {
            presenter.checkRealPersonStatus();
        }
    }

    //设置点击事件
    private void setupMenuList() {
        // Builds four fixed rows keyed by their title string ids; the click handler below switches
        // on those same ids, so a new row needs a matching case.
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(new MenuItem(R.string.mine_achievements_statistical));
        menuList.add(new MenuItem(R.string.mine_my_device));
        menuList.add(new MenuItem(R.string.mine_milavan_star));
        menuList.add(new MenuItem(R.string.mine_feedback_and_help));
        MenuAdapter menuAdapter = new MenuAdapter(menuList);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = (MenuItem) parent.getAdapter().getItem(position);
                // A null item returns early, before any logging or navigation.
                if (item == null) {
                    return;
                }
                switch (item.getTitleId()) {
                    case R.string.mine_achievements_statistical:
                        logPageAction("click_myResults");
                        UMLogEvent.onEvent("click_myResults");
                        WebLauncher.launch(MineFragment.this, "", WebUrls.Achievements_statistical_URL);
                        break;
                    case R.string.mine_my_device:
                        logPageAction("click_deviceCenter");
                        UMLogEvent.onEvent(UMLogEvent.Click_deviceCenter);
                        WebLauncher.launch(MineFragment.this, getString(R.string.device_lend), WebUrls.DEVICE_BORROW_URL);
                        break;
                    case R.string.mine_milavan_star:
                        logPageAction("click_milavanStar");
                        UMLogEvent.onEvent(UMLogEvent.Click_milavanStar);
                        WebLauncher.launch(getActivity(), getString(R.string.milavan_star), WebUrls.MILAVAN_STAR_URL, false);
                        break;
                    case R.string.mine_feedback_and_help:
                        logPageAction("click_feedback");
                        UMLogEvent.onEvent(UMLogEvent.Click_feedback);
                        // A server-driven switch picks between the web feedback page and the
                        // native feedback activity.
                        if (SwitchConfig.getInstance().getSwitch(AppConstant.SWITCH_KEY_FEEDBACK_H5)) {
                            WebLauncher.launch(MineFragment.this, "", WebUrls.FEEDBACK_URL);
                        } else {
                            startActivity(MyFeedback2Activity.class);
                        }
                        break;
                }
            }

        });
    }

    /**
     * 功能即将下线的提示弹框
     */
    final void showOfflineDialog() {
        // A notice dialog whose two buttons both only close it.
        showAlertDialog(false, "", "该功能即将下线，有问题加入钉钉群12345678", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        }, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
    }

    /**
     * Shared handler for the header, hint, asset and bill views; every exit path calls
     * onClickEventExit to match the onClickEventEnter call at the top.
     */
    @OnClick({R.id.Mine_Header_LinearLayout, R.id.Mine_HintLayout_LinearLayout, R.id.Mine_Assets_LinearLayout, R.id.Mine_Assets_Purse_LinearLayout,
            R.id.Mine_Assets_Advance_LinearLayout, R.id.Mine_Header_BusinessCard_TextView, R.id.Mine_SalesmanBill_LinearLayout,
            R.id.Mine_SalesmanBill_ElectronOrder_LinearLayout, R.id.Mine_SalesmanBill_CollectAndPay_LinearLayout,
            R.id.Mine_SalesmanBill_DeliveryCost_LinearLayout, R.id.Mine_SalesmanBill_TransfeFee_LinearLayout})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        //判断多次快速点击
        boolean isFastDoubleClick = Util.isFastDoubleClick(view.getId());
        if (isFastDoubleClick) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.Mine_Header_LinearLayout:
                logPageAction("click_personDate");
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.Mine_Assets_Purse_LinearLayout:
                logPageAction("click_wallet");
                UMLogEvent.onEvent("click_wallet");
                User user = presenter.getCurrentUser();
                // The purse opens as a web page with the user's token only when a user exists and
                // "purse_h5_switch" is on; otherwise it falls through to the native wallet screen.
                if (user != null && SwitchConfig.getInstance().getSwitch("purse_h5_switch")) {
                    WebLauncher.launch(MineFragment.this, "", getString(R.string.gr_zto_qianbao), AppConfig.getInstance().getBaseUrl(), user.getToken(), true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                startActivity(MyWalletActivity.class);
                break;
            case R.id.Mine_Assets_LinearLayout:
                logPageAction("click_property");
                startActivity(MyAssetActivity.class);
                break;
            case R.id.Mine_SalesmanBill_LinearLayout:
                logPageAction("click_courierBills");
                UMLogEvent.onEvent("click_courierBills");
                WebLauncher.launch(MineFragment.this, "", WebUrls.COURIER_BILLS_URL);
                break;
            case R.id.Mine_SalesmanBill_ElectronOrder_LinearLayout:
                logPageAction("click_electronBill");
                WebLauncher.launch(getActivity(), getString(R.string.gr_dianzimiandanuye), WebUrls.ELECTRON_ORDER_URL);
                break;
            case R.id.Mine_SalesmanBill_TransfeFee_LinearLayout:
                logPageAction("click_transPay");
                UMLogEvent.onEvent("click_transPay");
                WebLauncher.launch(MineFragment.this, "", WebUrls.TRANSFER_FEE_URL);
                break;
            case R.id.Mine_SalesmanBill_DeliveryCost_LinearLayout:
                logPageAction("click_deliveryPay");
                UMLogEvent.onEvent("click_deliveryPay");
                WebLauncher.launch(MineFragment.this, "", WebUrls.DELIVERY_COST_URL);
                break;
            case R.id.Mine_SalesmanBill_CollectAndPay_LinearLayout:
                logPageAction("click_collectPay");
                UMLogEvent.onEvent("click_collectPay");
                WebLauncher.launch(MineFragment.this, "", WebUrls.COLLECT_PAY_URL);
                break;
            case R.id.Mine_HintLayout_LinearLayout:
                // Mirrors the order in updateHintLayout: verification first, then clock-in; a
                // verified, clocked-in user tapping the bar gets nothing.
                if (!RealPersonManager.hasFaceVerify()) {
                    //立即前往认证
                    presenter.verifyRealPerson();
                } else {
                    //立即去打卡
                    if (!WorkClothesClockInManager.getInstance().isClockedIn()) {
                        WorkClothesClockInManager.getInstance().openClockInPage(getActivity());
                    }
                }
                break;
            case R.id.Mine_Assets_Advance_LinearLayout:
                logPageAction("click_advancePay");
                WebLauncher.launch(MineFragment.this, getString(R.string.pre_deposits_balance), WebUrls.ADVANCE_PAY_URL);  // 跳转到预付款余额
                break;
            case R.id.Mine_Header_BusinessCard_TextView:
                logPageAction("click_mycard");
                WebLauncher.launch(getActivity(), "", WebUrls.BUSINESS_CARD_URL);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Pull-to-refresh and initView both start three independent presenter loads: user, employee
     * info and rank.
     */
    @Override
    public void onRefresh() {
        presenter.refreshUser();
        presenter.loadEmployeeInfo();
        presenter.loadRank();
    }

    /**
     * Stops the spinner only if it is running, then redraws the header from the refreshed user.
     */
    @Override
    public void finishRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        refreshUserInfo();
    }

    /**
     * Both badge methods swap only the background drawable; the text is always cleared.
     */
    @Override
    public void showUnverifiedStatus() {
        tvRealPersonStatus.setBackground(ContextCompat.getDrawable(obtainActivity(), R.drawable.real_person_status_no));
        statusText = "";
        tvRealPersonStatus.setText(statusText);
    }

    @Override
    public void showVerifiedStatus() {
        tvRealPersonStatus.setBackground(ContextCompat.getDrawable(obtainActivity(), R.drawable.real_person_status_ok));
        statusText = "";
        tvRealPersonStatus.setText(statusText);
    }

    /**
     * Pending, error and load-failure results all look the same as unverified.
     */
    @Override
    public void showPendingStatus() {
        showUnverifiedStatus();
    }

    @Override
    public void showErrorStatus() {
        showUnverifiedStatus();
    }

    @Override
    public void showLoadFailedStatus() {
        showUnverifiedStatus();
    }

    /**
     * The count from the presenter goes to a dialog that prompts the user to start verification.
     */
    @Override
    public void onPendingCount(int count) {
        showUnfinishedDialog(count);
    }

    @Override
    public void refreshHint() {
        updateHintLayout();
    }

    /**
     * The two face-verify callbacks share one dialog and differ only in its title.
     */
    @Override
    public void showFaceVerify() {
        showFaceVerifyDialog(false);
    }

    @Override
    public void showFaceVerifyFailed() {
        showFaceVerifyDialog(true);
    }

    @Override
    public void onStatusChanged(String status) {
    }

    /**
     * The content text shows the count only when it is positive; the confirm button closes the
     * dialog and starts verification, the other button only closes it.
     */
    private void showUnfinishedDialog(int pendingNum) {
        boolean showPending = pendingNum > 0;
        String title = "你还未完成实人认证，完成认证后才能查看我的";
        String content = "" + pendingNum + "";
        showAlertDialog(false, "", title, !showPending ? "" : content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
                presenter.verifyRealPerson();
            }
        }, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
    }

    /**
     * Either title is shown with the same buttons: confirm closes the dialog and starts
     * verification through the presenter, the other only closes it.
     */
    private void showFaceVerifyDialog(boolean isFailure) {
        String title = "为了保证你的账号信息安全，请再次进行人脸认证校验";
        String content = "";
        if (isFailure) {
            title = "认证失败，如需修改账号信息，请联系人事在神州系统-人事中心更改信息";
            content = "";
        }
        showAlertDialog(false, "", title, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
                presenter.verifyRealPerson();
            }
        }, content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
    }

    /**
     * 非首次加载时，重新校验实人状态
     */
    public void reloadPersonState() {
        // Skipped until the first check in onResume has run, so dismissing the popup on first open
        // does not trigger the check on its own; the next resume runs it.
        if (!firstLoad) {
            loadPersonState();
        }

    }
}
