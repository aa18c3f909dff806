package com.brivitro.ztohand.delivery.task.agentdetail;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

/**
 * 代理点代收详情：按单号取任务详情交给页面
 */
public class AgentDetailPresenter {

    private final AgentDetailView view;

    public AgentDetailPresenter(AgentDetailView view) {
        this.view = view;
    }

    public void loadDetail(String billCode) {
        view.showProgress(com.evrovel.zto.sys.R.string.please_waiting);
        DeliveryTaskApi.getInstance().requestDeliveryTaskDetail(billCode, new NetCallback<Response<DeliveryTaskBean>>() {
            @Override
            public void onSuccess(Response<DeliveryTaskBean> response) {
                view.dismiss();
                if (!response.isStatus()) {
                    view.toast(response.getMsg());
                    return;
                }
                view.showTask(response.getData());
            }

            @Override
            public void onError(String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }
}
