/*
 * The home screen's MVP contract. The presenter loads banners, messages, weather, ticket count,
 * red packet status, counts, the delivery route and the task count. Through the view's show
 * methods it pushes banners, messages, weather, counts, unread badge, address and task count back
 * to the screen. Busy and message methods let the presenter report progress and text to the user.
 */
package com.brivitro.ztohand.main.home;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.other.WeatherData;
import com.brivitro.ztohand.api.entity.response.RedPacketStatusEntity;
import com.brivitro.ztohand.api.entity.response.TicketCount;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.RouteResponseBean;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageBean;

import java.util.List;

/**
 * Description： 首页模块的MVP
 */
public interface HomeContract {

    /**
     * Passive screen side: each show method receives data that is already loaded, and the view
     * does no fetching itself.
     */
    interface HomeView extends IOldBaseView {

        void showMessages(List<String> banners, List<RspMessageBean> messages);

        void showBanners(boolean isAutoPlay, List<String> images);

        void showWeather(WeatherData weather);

        void showTicketCount(TicketCount count);

        void showRedPacket(RedPacketStatusEntity status);

        void showCounts(int uploadCount, int pickupCount);

        void showUnread(int unreadCount);

        void showAddress(String province, String city);

        void showTaskCount(DeliveryTaskCountResponse response);

        void showBusy();

        void hideBusy();

        void showMessage(String msg);
    }

    /**
     * Presenter side: the load methods start fetches, and refresh, resumeTasks and
     * releaseResources tie it to the screen's lifecycle.
     */
    interface HomePresenter extends IBasePresenter {

        void loadBanners();

        void startLocation();

        void releaseResources();

        void loadRedPacket();

        void loadTicketCount();

        void loadWeather();

        boolean isLoggedIn();

        void loadMessages();

        void refresh();

        void resumeTasks();

        void loadData();

        /**
         * 获取派件的片区数据
         */
        void loadRoute(NetCallback<Response<RouteResponseBean>> callback);

        /**
         * Takes one epidemic list item chosen on the home screen and opens its detail.
         */
        void openEpidemicDetail(EpidemicItemBean data);

        void checkUpdate();

        void loadTaskCount();
    }
}
