/*
 * Decides, per request, whether traffic goes to the cloud service or to the local machine-room
 * host, keyed by the request's business type. That type is the body's msg_type, or else the URL's
 * last path segment. checkSwitchCloudUrl rewrites URLs of listed types according to the persisted
 * KEY_IS_CUR_ON_CLOUD flag. handleSwitchCloud, given a finished response or an exception, asks
 * CloudConfig to check the cloud switch when a listed type fails while still off-cloud.
 */
package com.brivitro.ztohand.cloudswitch;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.BaseNetClient;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import io.reactivex.functions.Consumer;

import java.net.URL;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Description: 机房切云处理逻辑
 */
@NBSInstrumented
public class CloudSwitchImpl implements BaseNetClient.CloudSwitchInteface {

    /**
     * Returns early when already on the cloud or when CloudConfig rejects the status. A missing
     * response is reported as code 0 together with the exception.
     */
    @Override
    public void handleSwitchCloud(String orgUrl, String requestBody, Response response, Exception exception) {
        // 如果当前不在云上且返回值符合条件：获取请求的msg_type，判断是否在失败列表中并且切云开关为开状态，则请求云开关检测

        // 是否当前已经切云
        boolean isCurOnCloud = ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD");
        // 判断是否需要检测
        if (isCurOnCloud || !CloudConfig.parseStatusCodeAllowed(response != null ? response.code() : 0, exception)) {
            return;
        }
        String msgType = getRequestMsgType(orgUrl, requestBody);
        List<String> failMsgTypes = CloudConfig.getFailMessageTypes();
        if (!TextUtils.isEmpty(msgType) && !CollectionUtil.isEmpty(failMsgTypes) && failMsgTypes.contains(msgType)
                && CloudConfig.isCloudSwitchOn()) { // 失败列表有msg_type且切云开关为开
            RecordLogger.record(getClass().getName(), "机房切云", "", new Date(), new Date(), "业务接口 msgType---" + msgType + "失败,请求云开关." + "云开关url-->" + CloudConfig.getServiceUrl());
            // 请求云开关检测
            CloudConfig.checkCloudState(
                    new Consumer<Boolean>() {
                        // Only logs the state the check reports; this method changes neither URLs
                        // nor the on-cloud flag.
                        @Override
                        public void accept(Boolean cloudSwitchState) throws Exception {
                            RecordLogger.record(getClass().getName(), "机房切云", "", new Date(), new Date(),
                                    "业务接口机房切云成功 云开关状态---" + cloudSwitchState);
                        }
                    });
        }
    }

    /**
     * Only business types in the change list are rewritten. Any exception, such as a malformed
     * URL, returns the original URL, because it is reassigned only after a new URL is built.
     */
    @Override
    public String checkSwitchCloudUrl(String orgRequestUrl, String requestBody) {

        try {
            //检测当前URL是否在切云业务白名单列表中，如果不是直接返回原url
            List<String> url_types = CloudConfig.getChangeMsgTypes();
            String msgType = getRequestMsgType(orgRequestUrl, requestBody);
            if (!TextUtils.isEmpty(msgType) && !CollectionUtil.isEmpty(url_types) && url_types.contains(msgType)) {
                Log.d("HandNetCloudSwitchImpl", "checkSwitchCloudUrl orgUrl-->" + orgRequestUrl);
                //获取URL的path
                URL urlTemp = new URL(orgRequestUrl);
                String path = urlTemp.getPath();
                Log.d("HandNetCloudSwitchImpl", "checkSwitchCloudUrl path-->" + path);
                // 当前是否处于切云状态(机房-->云  云-->机房)
                boolean isCurCloudSwitch = ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD");
                if (isCurCloudSwitch) {//当前处于切云状态模式，
                    orgRequestUrl = buildCloudUrl(msgType, path);

                } else {//请求的是正常url,查询云开关当前是否正在切换，如果正在切换，则URL不需要变更
                    // While CloudConfig is still checking the switch, the URL is left unchanged
                    // rather than sent back to the local host.
                    if (!CloudConfig.isChecking()) {// 查询云开关是否处于切换状态
                        orgRequestUrl = buildLocalUrl(msgType, path);
                    }
                }
            }
        } catch (Exception e) {

        }
        return orgRequestUrl;
    }

    private String buildCloudUrl(String msgType, String path) {
        // Plain concatenation, so a service URL ending in "/" gives a doubled slash.
        String newUrl = CloudConfig.getServiceUrl() + path; // 切换云服务URL
        Log.d("HandNetCloudSwitchImpl", "checkSwitchCloudUrl 切到云上 newUrl-->" + newUrl);
        RecordLogger.record(getClass().getName(), "URL本地与云之间切换", "", new Date(), new Date(), "checkSwitchCloudUrl 切到云上 msgType---" + msgType + " newUrl---" + newUrl);
        return newUrl;
    }


    private String buildLocalUrl(String msgType, String path) {
        // 切回本地机房服务URL
        String newUrl = HandRequestApi.getNewRequestUrl(path);

        Log.d("HandNetCloudSwitchImpl", "checkSwitchCloudUrl 从云切回 newUrl---" + newUrl);
        RecordLogger.record(getClass().getName(), "URL本地与云之间切换", "", new Date(), new Date(), "checkSwitchCloudUrl 切回机房 msgType---" + msgType + " newUrl---" + newUrl);
        return newUrl;
    }

    /**
     * 从请求的body和url中判断该请求是否为指定的业务接口
     *
     * @return 业务接口标识
     */
    private String getRequestMsgType(
            String orgUrl,
            String body) {

        // Stays "" when nothing matches, and both callers then skip switching.
        String msgType = "";
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
            // A msg_type in the body wins. The URL's last segment is used only when the body has
            // none and the URL is not the /appInterface endpoint; for example, .../api/queryBill
            // gives queryBill.
            if (jsonObject.has("msg_type")) {
                msgType = jsonObject.getString("msg_type");
            }
            if (TextUtils.isEmpty(msgType) && !TextUtils.isEmpty(orgUrl) && !orgUrl.endsWith("/appInterface")) {
                // 取URL最后一个/后面的部分
                msgType = orgUrl.substring(orgUrl.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
            // If parsing the body throws, the URL fallback is never reached and "" is returned.
            e.printStackTrace();
        }
        Log.d("getRequestMsgType", "getRequestMsgType url-->" + orgUrl + "; msgType -->" + msgType);
        return msgType;
    }

}
