/*
 * Drives the home screen: it binds the views, wires the action grid and pull-to-refresh, and
 * creates a HomePresenter in initView that reports results back through the HomeView callbacks.
 * Counts, tickets, banners, weather, red packet and unread state each arrive in their own
 * callback, and each callback first checks that the fragment is still attached. receiveCount and
 * dispatchCount are shared between two of those callbacks so the activity badge always shows their
 * sum. The businessActions list is refilled in place on resume and on certain bus events. The
 * notice marquees start and stop with resume, pause and hidden changes. initView must run before
 * any method that uses presenter.
 */
package com.brivitro.ztohand.main.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.image.library.core.glide.GlideApp;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.ztohand.api.entity.other.WeatherData;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.brivitro.ztohand.api.entity.response.RedPacketStatusEntity;
import com.brivitro.ztohand.api.entity.response.TicketCount;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.RouteResponseBean;
import com.brivitro.ztohand.main.AdDialog;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.operation.operationcenter.ActionProvider;
import com.brivitro.ztohand.main.operation.operationcenter.BusinessAction;
import com.brivitro.ztohand.main.operation.operationcenter.OperationCenterActivity;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageBean;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.ui.widget.marqueeview.MarqueeView;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.bean.OneTwoPieSearchResult;
import com.brivitro.ztohand.web.oldweb.WebActivity;
import com.brivitro.ztohand.weixin.WeixinMiniProgram;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView,
        HomeActionAdapter.OnItemClickListener {

    @BindView(R.id.enter_route_id)
    TextView enterRoute;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.gif_image)
    ImageView gifImageView;
    @BindView(R.id.marqueeNotice)
    MarqueeView marqueeNotice;
    @BindView(R.id.toolbarLeftImv)
    ImageView toolbarLeftImv;
    @BindView(R.id.shoujian_number)
    TextView shoujian_number;
    @BindView(R.id.paijian_number)
    TextView paijian_number;
    @BindView(R.id.lanjian_number)
    TextView lanjian_number;
    @BindView(R.id.qianshou_number)
    TextView qianshou_number;
    @BindView(R.id.tvTicket)
    TextView tvTicket;
    @BindView(R.id.tvCalled)
    TextView tvCalled;
    @BindView(com.brivitro.ui.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.epidemic_notice)
    MarqueeView epidemicNotice;
    @BindView(R.id.imgBtnAnswer)
    ImageButton imgBtnAnswer;
    @BindView(R.id.ivRedPacket)
    ImageView ivRedPacket;
    @BindView(R.id.epidemic_hint_layout)
    RelativeLayout epidemicLayout;
    @BindView(R.id.ponit)
    ImageView ponit;
    @BindView(R.id.top_half_bg)
    RelativeLayout topHalfBg;
    @BindView(com.brivitro.sso.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned in initView; every method that calls it depends on initView having run first.
     */
    private HomeContract.HomePresenter presenter;
    /**
     * Each is written by a different presenter callback, and both are summed for the task badge.
     * For example, receiveCount 3 and dispatchCount 5 give a badge of 8. Until a callback has run,
     * its side of the sum stays 0.
     */
    private int receiveCount = 0, dispatchCount = 0;

    /**
     * Passed to the adapter in initView and later refilled with clear and addAll instead of being
     * reassigned, so the adapter keeps the list it was built with.
     */
    public List<BusinessAction.ActionInfo> businessActions;
    private HomeActionAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.frag_home;
    }

    public void showAnswerButton() {
        // The bound view is null before binding or after the view is gone, so the call is skipped
        // then.
        if (imgBtnAnswer != null) {
            imgBtnAnswer.setVisibility(View.VISIBLE);
        }
    }

    public void hideAnswerButton() {
        if (imgBtnAnswer != null) {
            imgBtnAnswer.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.imgBtnAnswer, R.id.relDelivery, R.id.qianshou_number, R.id.ivRedPacket,
            R.id.toolbarLeftImv, R.id.relTicket, R.id.tvCalled, R.id.gif_image, R.id.relPickup, R.id
            .lanjian_number, R.id.search_tv, R.id.iv_voice, R.id.enter_route_id, R.id.close_epidemic_id})
    public void onClick(View v) {
        // Taps are dispatched by view id. The delivery, sign, ticket and called entries use
        // Util.isFastDoubleClick with their own id and return early on a repeat, so a quick double
        // tap opens only one screen.
        switch (v.getId()) {
            case R.id.imgBtnAnswer:
                UMLogEvent.onEvent("click_home_test_entrance");
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openAnswerTest();
                }
                break;
            case R.id.relDelivery:
                if (Util.isFastDoubleClick(R.id.relDelivery)) {
                    return;
                }
                DeliveryTaskActivity.start(getContext(), new Date());
                UMLogEvent.onTwoStageEvent("none_anydoor_page",
                        "click_none_anydoor_dispatch");
                break;
            case R.id.qianshou_number:
                if (Util.isFastDoubleClick(R.id.qianshou_number)) {
                    return;
                }
                DeliveryTaskActivity.start(getContext(), 5, new Date());
                break;

            case R.id.relPickup:
                // The asynchronous query is started before the record below, which logs the pickup
                // count currently shown on screen.
                reportPickupEvent();
                Map<String, String> map = new HashMap<>();
                map.put("orCount", shoujian_number.getText().toString());
                RecordLogger.record(getClass().getName(), "", "", new Date(), null, map);
                NewPickupTaskActivity.start(getContext(), 0, new Date());
                UMLogEvent.onTwoStageEvent("none_anydoor_page", "click_none_anydoor_receive");
                break;
            case R.id.ivRedPacket:
                // Leaves without loading if the host activity is finishing or destroyed.
                // getActivity() is assumed to be non-null here.
                if(getActivity().isFinishing() || getActivity().isDestroyed()){
                    return;
                }
                presenter.loadRedPacket();
                break;
            case R.id.relTicket:
                if (Util.isFastDoubleClick(R.id.relTicket)) {
                    return;
                }
                WebLauncher.open(getActivity(), getString(R.string.ticket_task), WebUrls.TICKET_TASK);
                break;
            case R.id.tvCalled:
                if (Util.isFastDoubleClick(R.id.tvCalled)) {
                    return;
                }
                WebActivity.launch(getContext(), getString(R.string.ticket_task), WebUrls.TICKET_CALLED);
                break;
            case R.id.lanjian_number:
                logPageAction("click_handled");
                Intent intent = new Intent(obtainActivity(), PickupHistoryActivity.class);
                intent.putExtra("unPaid", 0);
                startActivity(intent);
                break;
            case R.id.toolbarLeftImv:
                UMLogEvent.onEvent("click_homepage_message");
                logPageAction("click_message_center");
                WebLauncher.open(getActivity(), "", false, true, WebUrls.MESSAGE_CENTER, null, false, true,
                        false);
                break;
            case R.id.search_tv:
                UMLogEvent.onEvent("Home_page_search");
                ARouter.getInstance().build("/main/home/search")
                        .withString(WebLauncher.EXTRA_DATA, JsonUtil.toJson(new OneTwoPieSearchResult()))
                        .navigation(getActivity());
                break;
            // Voice input only continues through VoicePermissionListener once the RECORD_AUDIO
            // request has an answer.
            case R.id.iv_voice:
                //语音输入
                Util.requestPermission(new VoicePermissionListener(this), (FragmentActivity) obtainActivity(), "",
                        Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.gif_image:
                logPageAction("click_epidemic_map");
                // Until markJumpedToWeixin has stored the flag, a tap shows the explanatory
                // dialog. Once the flag is stored, taps open the mini program directly.
                if (hasJumpedToWeixin()) {
                    openWeixinMiniProgram();
                } else {
                    showEpidemicDialog();
                }
                break;
            case R.id.enter_route_id:
                // The progress indicator is shown before the request, and the shared RouteCallback
                // field handles the result.
                showProgress(R.string.wait);
                presenter.loadRoute(routeCallback);
                break;
            case R.id.close_epidemic_id:
                // Hides the epidemic strip and shows the normal top background, the same swap the
                // empty-title branch of showBanners makes.
                presenter.releaseResources();
                epidemicLayout.setVisibility(View.GONE);
                topHalfBg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Built once when the fragment is created, holding a reference to this fragment, and reused
     * for every route request.
     */
    private NetCallback<Response<RouteResponseBean>> routeCallback = new RouteCallback(this);

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageCode = "main_page";
        // The presenter gets the activity and this fragment as its view, and loadData then starts
        // the first load.
        presenter = new HomePresenter(obtainActivity(), this);
        presenter.loadData();

        // The name comes from the stored user info and is skipped when there is none or the view
        // is not bound.
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        if (userInfo != null && tvUserName != null) {
            tvUserName.setText(userInfo.getRealName());
        }

        // The business actions are laid out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(obtainActivity(), 4));
        businessActions = ActionProvider.getUserActions();
        adapter = new HomeActionAdapter(businessActions);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showBusy() {
        // Despite its name, this only turns off the pull-to-refresh spinner if it is still
        // running. This is the call that ends a refresh started by onRefresh.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideBusy() {
        if (enterRoute != null) {
            // The route entry is shown or hidden by the remote switch "home_route_client_switch",
            // checked on each call.
            if (SwitchConfig.getInstance().getSwitch("home_route_client_switch")) {
                enterRoute.setVisibility(View.VISIBLE);
            } else {
                enterRoute.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        WebLauncher.openPage(getActivity(), "", msg);
    }

    @Override
    public void showAddress(String detailUrl, String url) {
        // Wraps the two URLs in a MainADResponse for AdDialog. Any exception while building or
        // showing the dialog is printed and swallowed, so a failure simply means no dialog
        // appears.
        try {
            MainADResponse adResponse = new MainADResponse();
            adResponse.setDetailUrl(detailUrl);
            adResponse.setUrl(url);
            AdDialog dialog = new AdDialog(getActivity(), adResponse);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessages(final List<String> list, final List<RspMessageBean> messages) {
        // The click handler maps the tapped text back to a message by comparing it with each
        // message's displayContent, and the first match wins. For type 2 and id 77 the URL becomes
        // MESSAGE_CENTER?type=2&detailId=77&isNavDetail=1. If no message matches, the plain
        // message center opens.
        if (!Util.isFragmentDetached(this) && marqueeNotice != null) {
            marqueeNotice.startWithList(list);
            marqueeNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int idx, TextView textView) {
                    logPageAction("click_headline");
                    String text = textView.getText().toString();
                    String url = WebUrls.MESSAGE_CENTER;
                    for (RspMessageBean rspMessageBean : messages) {
                        if (text != null && text.equals(rspMessageBean.getDisplayContent())) {
                            url = WebUrls.MESSAGE_CENTER + "?type=" + rspMessageBean.getMessType() +
                                    "&detailId=" + rspMessageBean.getId() + "&isNavDetail=1";
                            break;
                        }
                    }
                    WebLauncher.open(getActivity(), "", false, true,
                            url, null, false, true, false);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!Util.isFragmentDetached(this)) {
            // Both marquees stop while the fragment is hidden and resume through
            // startNoticeFlipping when it is shown again, which applies the same
            // more-than-one-notice rule.
            if (hidden) {
                marqueeNotice.stopFlipping();
                stopEpidemicFlipping();
            } else {
                startNoticeFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts the marquees, rebuilds the action grid from
        // ActionProvider, and reloads tickets, task counts, banners and the update check. It then
        // refreshes the name and weather display.
        startNoticeFlipping();

        if (adapter != null) {
            businessActions.clear();
            businessActions.addAll(ActionProvider.getUserActions());
            adapter.notifyDataSetChanged();
        }
        reloadPendingData();
        presenter.loadTaskCount();
        presenter.loadBanners();
        presenter.checkUpdate();
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        if (userInfo != null && tvUserName != null) {
            tvUserName.setText(userInfo.getRealName());
        }
        updateWeatherVisibility();
    }

    /**
     * When true, the next showCounts records the waidi count once and clears the flag. The field
     * is package-private, so other classes in this package can set it.
     */
    boolean pendingReport = false;

    private void reportPickupEvent() {
        // Hands this fragment to PickupReportCallback, which receives the RecordLogger query
        // result.
        RecordLogger.query("", new PickupReportCallback(this));
    }

    private void startNoticeFlipping() {
        // A marquee flips only when it holds more than one notice; a single notice stays still,
        // and a null list is skipped.
        if (marqueeNotice != null && marqueeNotice.getNotices() != null) {
            if (marqueeNotice.getNotices().size() > 1) {
                marqueeNotice.startFlipping();
            }
        }
        if (epidemicNotice != null && epidemicNotice.getNotices() != null) {
            if (epidemicNotice.getNotices().size() > 1) {
                epidemicNotice.startFlipping();
            }
        }
    }

    private void stopEpidemicFlipping() {
        // No null check here, so the epidemic marquee view must already be bound.
        epidemicNotice.stopFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both marquees so they do not flip while the screen is paused.
        marqueeNotice.stopFlipping();
        stopEpidemicFlipping();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the fragment on the event bus, which is what makes receiveEvent
        // get called.
        return true;
    }

    @Override
    public void receiveEvent(Event event) {
        if (!Util.isFragmentDetached(this)) {
            // Only codes 201 to 207 rebuild the action grid, and only after the adapter exists.
            // Every other code is ignored.
            if ((event.getCode() == 201
                    || event.getCode() == 202
                    || event.getCode() == 203
                    || event.getCode() == 204
                    || event.getCode() == 205
                    || event.getCode() == 206
                    || event.getCode() == 207) && adapter != null) {
                businessActions.clear();
                businessActions.addAll(ActionProvider.getUserActions());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCounts(int lanshou, int waidi) {
        if (!Util.isFragmentDetached(this)) {
            // waidi becomes receiveCount and the shoujian_number text, while lanshou goes only to
            // lanjian_number.
            receiveCount = waidi;
            ((MainActivity) obtainActivity()).updateTaskBadge(receiveCount + dispatchCount);
            if (shoujian_number != null) {
                shoujian_number.setText(waidi + "");
                if (pendingReport) {
                    pendingReport = false;
                    Map<String, String> map = new HashMap<>();
                    map.put("orCount", waidi + "");
                    // This logs the activity's class name, whereas the pickup click logs the
                    // fragment's class name.
                    RecordLogger.record(getActivity().getClass().getName(), "", "",
                            new Date(), null, map);
                }
            }
            if (lanjian_number != null) {
                lanjian_number.setText(lanshou + "");
            }

            if (ponit != null) {
                // The dot shows only when waidi is above 0 and the stored "has_new_order" flag is
                // true. For example, waidi 0 hides it even when the flag is set.
                if (waidi > 0 && ShareManager.getInstance().getBoolean("has_new_order")) {
                    ponit.setVisibility(View.VISIBLE);
                } else {
                    ponit.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void showRedPacket(RedPacketStatusEntity redPacketStatusEntity) {
        if(!Util.isFragmentDetached(this) && getContext() != null){
            // A null status hides the icon. Otherwise the icon is visible only if the user can
            // receive a packet, and it is animated only when also not yet received today. For
            // example, can receive and already received today gives a visible static icon.
            if(redPacketStatusEntity == null){
                ivRedPacket.setVisibility(View.GONE);
            } else {
                ivRedPacket.setVisibility(redPacketStatusEntity.isCanReceiveRedPacket() ? View.VISIBLE : View.GONE);
                if(redPacketStatusEntity.isCanReceiveRedPacket() && !redPacketStatusEntity.isTodayReceived()){
                    GlideApp.with(getContext()).asGif()
                            .load(R.drawable.icon_red_packet_gif)
                            .into(ivRedPacket);
                } else{
                    ivRedPacket.setImageResource(R.mipmap.icon_red_packet);
                }
            }
        }
    }

    @Override
    public void showTaskCount(DeliveryTaskCountResponse res) {
        if (!Util.isFragmentDetached(this)) {
            // The dispatch count updates the badge sum and its own label, and the sign count goes
            // to qianshou_number.
            dispatchCount = res.getDispCount();
            ((MainActivity) obtainActivity()).updateTaskBadge(receiveCount + dispatchCount);
            if (paijian_number != null) {
                paijian_number.setText(dispatchCount + "");
            }
            if (qianshou_number != null) {
                qianshou_number.setText(res.getSignCount() + "");
            }
        }
    }

    @Override
    public void showTicketCount(TicketCount ticketCount) {
        if (!Util.isFragmentDetached(this)) {
            if (tvTicket != null) {
                // The untreated count is shown as plain text, and the handled count is formatted
                // into the calledCount string.
                tvTicket.setText(String.valueOf(ticketCount.getUntreatedCount()));
            }
            if (tvCalled != null) {
                tvCalled.setText(getString(R.string.calledCount, ticketCount.getHandleCount()));
            }
        }
    }

    @Override
    public void showUnread(int unreadCount) {
        if (!Util.isFragmentDetached(this)) {
            // Any positive unread count switches to the red message icon, and 0 or a negative
            // count uses the plain icon.
            if (unreadCount > 0) {
                toolbarLeftImv.setImageResource(R.mipmap.message_red);
            } else {
                toolbarLeftImv.setImageResource(R.mipmap.message);
            }
        }
    }

    @Override
    public void showWeather(WeatherData weatherData) {
        if (!Util.isFragmentDetached(this)) {
            // Despite the variable names, the text shows the highest and lowest temperature. Null
            // data gives "--/", and an empty lowest with highest "30" gives "30/--".
            String weatherToday = "--";
            String weatherTomorrow = "";
            if (weatherData != null) {
                weatherToday = TextUtils.isEmpty(weatherData.getTempHighest()) ? "--" : weatherData.getTempHighest();
                weatherTomorrow = TextUtils.isEmpty(weatherData.getTempLowst()) ? "--" : weatherData.getTempLowst();
            }
            tvWeather.setText(weatherToday + "/" + weatherTomorrow + "");
        }
    }

    public void showEpidemic(EpidemicItemBean bean) {
        // Passes the bean straight to the presenter, which decides how the detail is opened.
        presenter.openEpidemicDetail(bean);
    }

    public void reloadPendingData() {
        // Only reloads the ticket count.
        presenter.loadTicketCount();
    }

    public void updateWeatherVisibility() {
        if (!Util.isFragmentDetached(this)) {
            // With "weather_forcast_client_switch" on, weather replaces the name and avatar and
            // location tracking starts. With it off, the name and avatar return and the weather
            // text is hidden.
            boolean isShowWeather = SwitchConfig.getInstance().getSwitch("weather_forcast_client_switch");
            tvUserName.setVisibility(isShowWeather ? View.GONE : View.VISIBLE);
            imgAvatar.setVisibility(isShowWeather ? View.GONE : View.VISIBLE);
            tvWeather.setVisibility(isShowWeather ? View.VISIBLE : View.GONE);
            if (isShowWeather) {
                presenter.startLocation();
            }
        }
    }

    public void loadPendingTasks() {
        // Only asks the presenter to check for updates.
        presenter.checkUpdate();
    }

    public void loadTicketStatus() {
        // Only asks the presenter to resume its tasks.
        presenter.resumeTasks();
    }

    @Override
    public void showBanners(boolean isShowEpidemicMap, List<String> titleList) {
        if (!Util.isFragmentDetached(this)) {
            // The epidemic strip appears only when there are titles and presenter.isLoggedIn()
            // returns false. stopFlipping runs before startWithList so the marquee restarts
            // cleanly on the new list.
            if (titleList != null && titleList.size() > 0 && !presenter.isLoggedIn()) {
                epidemicLayout.setVisibility(View.VISIBLE);
                epidemicNotice.stopFlipping();
                epidemicNotice.startWithList(titleList);
                epidemicNotice.setOnItemClickListener(new EpidemicItemClickListener(this));
                topHalfBg.setVisibility(View.GONE);
            } else {
                epidemicLayout.setVisibility(View.GONE);
                topHalfBg.setVisibility(View.VISIBLE);
            }
            Log.v("refreshEpidemic", "showEpidemicSwitch " + isShowEpidemicMap);
            if (isShowEpidemicMap) {
                gifImageView.setVisibility(View.VISIBLE);
                // The GIF is loaded with the application instance instead of the fragment's
                // context.
                GlideApp.with(MyAppLike.getInstance()).asGif()
                        .load(R.drawable.epidemic_map)
                        .into(gifImageView);
            } else {
                gifImageView.setVisibility(View.GONE);
            }
        }
    }

    final void showEpidemicDialog() {
        // Shows a fixed disclaimer about the mini program's data sources, with a single confirm
        // button handled by EpidemicDialogListener.
        showAlertDialog(false, "", "疫况小程序为公益项目，旨在帮助用户了解身边的疫情信息，由独立开发者@示例作者和@少数派sspai团队共同志愿维护。数据均采集于卫健委、政府部分官方网站或政府认证公众号，再由各城市志愿者手工审核整理，不采集和接受任何第三方数据信息。如有疑问及合作请联系开发者微信：example_dev\n" +
                        "免责说明\n" +
                        "因信息搜集、录入以及数据转化过程中，存在失误的可能性，地图坐标信息也可能出现技术偏差，因此疫况定位信息仅供参考，最终信息以官方发布文字为准，疫况无法承担相关审查监督责任，敬请谅解。", null, null,
                "我知道了，继续查看", new EpidemicDialogListener(this));
    }

    final void openWeixinMiniProgram() {
        // Opens the mini program through WeixinMiniProgram using this fragment's context.
        WeixinMiniProgram.openWeixinMiniProgram(getContext(), "");
    }

    final boolean hasJumpedToWeixin() {
        // The flag defaults to false, so the first tap on the map image shows the dialog.
        return ShareManager.getInstance().getBoolean("KEY_EPIDEMIC_JUMPED_WEIXIN", false);
    }

    final void markJumpedToWeixin() {
        // Stores the flag as true, and nothing here sets it back.
        ShareManager.getInstance().putBoolean("KEY_EPIDEMIC_JUMPED_WEIXIN", true);
    }

    @Override
    public void onOperationItemClick(HomeActionAdapter actionAdapter, View view, int position) {
        // The last adapter position is the "more" tile, which opens OperationCenterActivity. With
        // 8 items, position 7 is "more" and positions 0 to 6 are real actions.
        if (actionAdapter.getItemCount() - 1 == position) {
            UMLogEvent.onEvent("click_homepage_more");
            startActivity(OperationCenterActivity.class);
        } else {
            BusinessAction.ActionInfo data = actionAdapter.getItem(position);
            handleOperationClick(data);
            BusinessAction.launch(data, obtainActivity());
        }
    }

    private void handleOperationClick(BusinessAction.ActionInfo data) {
        // Only logging is chosen by the title resource here; actions whose title is not listed log
        // nothing, and the launch happens in the caller either way.
        switch (data.getTitleRes()) {
            case R.string.paijian_saomiao:
                RecordLogger.record(getClass().getName(), "", "", new Date(), null, (String) null);
                break;
            case R.string.qianshou_saomiao:
                RecordLogger.record(getClass().getName(), "", "", new Date(), null, (String) null);
                break;
            case R.string.unripped_sign:
                logPageAction("click_voip");
                UMLogEvent.onTwoStageEvent("none_anydoor_page",
                        "click_none_anydoor_ele_sign");
                break;
            case R.string.net_phone:
                logPageAction("click_voip");
                UMLogEvent.onTwoStageEvent("none_anydoor_page", "click_none_anydoor_voip");
                break;
            case R.string.send_msg:
                logPageAction("click_sms");
                RecordLogger.record(getClass().getName(), "", "", new Date(), null,
                        (String) null);
                UMLogEvent.onTwoStageEvent("none_anydoor_page", "click_none_anydoor_sms");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the task counts and banners and rechecks the weather switch. showBusy is what
        // stops the spinner.
        presenter.loadTaskCount();
        presenter.loadBanners();
        updateWeatherVisibility();
    }

    @Override
    public void onDestroy() {
        // Releases RecordLogger with "2" before the base class tears the fragment down.
        RecordLogger.release("2");
        super.onDestroy();
    }
}
