package com.brivitro.ztohand.ui.scanner.agent.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.HandRequestApi;

/**
 * Agent stations of the delivery scan: the station list, and the station the courier chose.
 * The callers' callbacks are untyped; the answers reach them as typed Responses.
 */
public class AgentApi extends HandRequestApi {

    public static final String ACTION_AGENT_STATION_LIST = "AGENT_STATION_LIST";
    public static final String ACTION_AGENT_STATION_SELECT = "AGENT_STATION_SELECT";

    public static void getAgentList(final NetCallback callback) {
        ZTONet.client().request(URL, newFormRequest(ACTION_AGENT_STATION_LIST, "{}"),
                new NetCallback<Response<AgentListResponse>>() {
                    @Override
                    public void onSuccess(Response<AgentListResponse> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }

    public static void uploadSelectedStation(AgentStation station, final NetCallback callback) {
        ZTONet.client().request(URL, newFormRequest(ACTION_AGENT_STATION_SELECT, toJson(station)),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }
}
