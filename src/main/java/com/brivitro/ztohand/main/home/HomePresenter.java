package com.brivitro.ztohand.main.home;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.other.WeatherData;
import com.brivitro.ztohand.api.entity.response.PickupCountResponse;
import com.brivitro.ztohand.api.entity.response.RedPacketStatusEntity;
import com.brivitro.ztohand.api.entity.response.TicketCount;
import com.brivitro.ztohand.common.EpidemicRepository;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.RouteResponseBean;
import com.brivitro.ztohand.messagecenter.IBusinessListener;
import com.brivitro.ztohand.messagecenter.IZTOTask;
import com.brivitro.ztohand.messagecenter.MessageRepository;
import com.brivitro.ztohand.messagecenter.MessageResp;
import com.brivitro.ztohand.messagecenter.ZTOBusinessException;
import com.brivitro.ztohand.messagecenter.ZTORetError;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageBean;
import com.brivitro.ztohand.api.entity.request.ReaMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 首页的数据：揽收与待收件数、派件与签收数、工单数、红包、天气、消息头条、疫情提示、派件片区。
 */
class HomePresenter implements HomeContract.HomePresenter {

    private final Activity activity;
    private HomeContract.HomeView view;
    private final MessageRepository messageRepository = new MessageRepository();
    /** 用户关掉了疫情提示 */
    private boolean epidemicClosed;

    HomePresenter(Activity activity, HomeContract.HomeView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadData() {
        loadMessages();
        loadRedPacket();
        loadTicketCount();
        checkUpdate();
    }

    @Override
    public void refresh() {
        loadData();
        loadTaskCount();
        loadBanners();
    }

    @Override
    public void resumeTasks() {
        loadTicketCount();
        loadTaskCount();
    }

    @Override
    public boolean isLoggedIn() {
        return epidemicClosed;
    }

    @Override
    public void releaseResources() {
        epidemicClosed = true;
    }

    /**
     * 疫情滚动提示（开关打开时）
     */
    @Override
    public void loadBanners() {
        final boolean showMap = SwitchConfig.getInstance().getSwitch(SwitchConfig.epidemicSituationClientSwitch);
        if (!showMap || epidemicClosed) {
            if (view != null) {
                view.showBanners(showMap, Collections.<String>emptyList());
            }
            return;
        }
        EpidemicRepository.getInstance().fetchEpidemic(new NetCallback<EpidemicItemBean>() {
            @Override
            public void onSuccess(EpidemicItemBean bean) {
                if (view != null) {
                    view.showBanners(true, Collections.singletonList(bean.getTitle()));
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (view != null) {
                    view.showBanners(true, Collections.<String>emptyList());
                }
            }
        });
    }

    @Override
    public void openEpidemicDetail(EpidemicItemBean data) {
        if (view != null && data != null) {
            view.showMessage(data.getUrl());
        }
    }

    /**
     * 天气要先有定位
     */
    @Override
    public void startLocation() {
        BDLocation last = GPSManager.getInstance().getLast();
        if (GPSManager.isLocationAvailable(last)) {
            loadWeather();
            return;
        }
        GPSManager.getInstance().requestSingleLocation(location -> loadWeather());
    }

    @Override
    public void loadWeather() {
        BDLocation location = GPSManager.getInstance().getLast();
        if (!GPSManager.isLocationAvailable(location)) {
            return;
        }
        HandApiClient.getInstance().queryWeather(location.getLatitude(), location.getLongitude(), new NetCallback<Response<WeatherData>>() {
            @Override
            public void onSuccess(Response<WeatherData> response) {
                if (view != null) {
                    view.showWeather(response.isSuccess() ? response.getResult() : null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (view != null) {
                    view.showWeather(null);
                }
            }
        });
    }

    @Override
    public void loadRedPacket() {
        if (!SwitchConfig.getInstance().getSwitch(SwitchConfig.zztRedPacketClientSwitch)) {
            view.showRedPacket(null);
            return;
        }
        HandApiClient.getInstance().checkEmpRedPacketStatus(new NetCallback<Response<RedPacketStatusEntity>>() {
            @Override
            public void onSuccess(Response<RedPacketStatusEntity> response) {
                if (view != null) {
                    view.showRedPacket(response.isSuccess() ? response.getResult() : null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (view != null) {
                    view.showRedPacket(null);
                }
            }
        });
    }

    @Override
    public void loadTicketCount() {
        HandApiClient.getInstance().queryTicketCount(new NetCallback<Response<TicketCount>>() {
            @Override
            public void onSuccess(Response<TicketCount> response) {
                if (view != null && response.isSuccess() && response.getResult() != null) {
                    view.showTicketCount(response.getResult());
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 揽收数与待收件数
     */
    @Override
    public void checkUpdate() {
        HandApiClient.getInstance().queryPickupCount(new NetCallback<Response<PickupCountResponse>>() {
            @Override
            public void onSuccess(Response<PickupCountResponse> response) {
                if (view != null) {
                    view.hideBusy();
                    if (response.isSuccess() && response.getResult() != null) {
                        view.showCounts(response.getResult().getReceivedCount(), response.getResult().getWaitCount());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (view != null) {
                    view.hideBusy();
                }
            }
        });
    }

    /**
     * 今天的派件与签收数
     */
    @Override
    public void loadTaskCount() {
        String today = DateUtil.formatYMD(new Date());
        DeliveryTaskApi.getInstance().requestDeliveryTaskCount(today + " 00:00:00", today + " 23:59:59",
                new NetCallback<Response<DeliveryTaskCountResponse>>() {
                    @Override
                    public void onSuccess(Response<DeliveryTaskCountResponse> response) {
                        if (view != null) {
                            view.showBusy();
                            if (response.isSuccess() && response.getResult() != null) {
                                view.showTaskCount(response.getResult());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (view != null) {
                            view.showBusy();
                        }
                    }
                });
    }

    @Override
    public void loadRoute(NetCallback<Response<RouteResponseBean>> callback) {
        DeliveryTaskApi.getInstance().requestRoutePlanInfo(DateUtil.formatYMD(new Date()), callback);
    }

    /**
     * 消息中心头条（第一页）
     */
    @Override
    public void loadMessages() {
        ReaMessageBean request = new ReaMessageBean();
        request.setOperaType("select");
        request.setPageNo(1);
        request.setType("");
        messageRepository.fetch(request, new IBusinessListener<MessageResp>() {
            @Override
            public void success(IZTOTask task, MessageResp result) {
                List<RspMessageBean> messages = result == null || result.getData() == null
                        ? new ArrayList<>() : result.getData();
                List<String> headlines = new ArrayList<>();
                for (RspMessageBean message : messages) {
                    headlines.add(message.getDisplayContent());
                }
                if (view != null) {
                    view.showMessages(headlines, messages);
                }
            }

            @Override
            public void error(IZTOTask task, ZTORetError ret) {
            }

            @Override
            public void aborted(IZTOTask task, ZTOBusinessException e) {
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
