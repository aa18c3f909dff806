package com.brivitro.ztohand.messagecenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.ReaMessageBean;

/**
 * 消息中心数据：按类型分页查询消息（QUERY_MESSAGE_LIST）
 */
public class MessageRepository {

    public static final String ACTION_QUERY_MESSAGE_LIST = "QUERY_MESSAGE_LIST";

    public IZTOTask fetch(ReaMessageBean request, final IBusinessListener<MessageResp> listener) {
        final Task task = new Task();
        HandRequestApi.toNewRequest(ACTION_QUERY_MESSAGE_LIST, HandRequestApi.toJson(request), new NetCallback<Response<MessageResp>>() {
            @Override
            public void onSuccess(Response<MessageResp> response) {
                if (task.isCanceled()) {
                    return;
                }
                if (response == null) {
                    listener.aborted(task, new ZTOBusinessException(NetCallback.ERROR_PARSE, "服务器繁忙，请稍后重试"));
                } else if (!response.isStatus()) {
                    listener.error(task, new ZTORetError(response.getStatusCode(), response.getMessage()));
                } else {
                    listener.success(task, response.getResult() == null ? new MessageResp() : response.getResult());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (!task.isCanceled()) {
                    listener.aborted(task, new ZTOBusinessException(code, message));
                }
            }
        });
        return task;
    }

    static final class Task implements IZTOTask {
        private volatile boolean canceled;

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
