/*
 * Builds the protocol messages the client sends: JSON request strings for init, uninit, sync and
 * upward data, plus object-form RPC requests and responses. Most string builders gather per-topic
 * or per-item objects into a JSONArray. They wrap it with buildParamsJSON, which adds group and
 * user id, then pass it to buildRequestJSON, which adds the request type and id and the protocol
 * envelope. Group, user id, app version, feature map and device id are read from static
 * CDSSContext fields at call time. Each JSON builder catches JSONException, logs it and returns
 * null instead of throwing.
 */
package com.milavan.wireless.cdss.protocol;

import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.core.TopicDO;
import com.milavan.wireless.cdss.core.TopicModel;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.request.RequestContent;
import com.milavan.wireless.cdss.protocol.request.RpcRequest;
import com.milavan.wireless.cdss.protocol.request.RpcRequestParameter;
import com.milavan.wireless.cdss.protocol.response.ResponseContent;
import com.milavan.wireless.cdss.protocol.response.RrpcResponse;
import com.milavan.wireless.cdss.protocol.response.RrpcResponseContent;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
public class ProtocolBuilder {

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * The log tag is the fully qualified class name.
     */
    private static final String TAG = ProtocolBuilder.class.getName();

    public ProtocolBuilder() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Wraps params as
     * {"protocol":"csp","version":"1.0","app_version":...,"content":{"request_type":..,"request_parameter":params,"request_id":..}}.
     * The id comes from CDSSContext.getRequestId applied to the serialized params text.
     */
    static JSONObject buildRequestJSON(int requestType, JSONObject params) throws JSONException {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        JSONObject content = new JSONObject();
        content.put("request_type", requestType);
        content.put("request_parameter", params);
        content.put("request_id", CDSSContext.getRequestId(!(params instanceof JSONObject) ? params.toString()
                : NBSJSONObjectInstrumentation.toString(params)));
        JSONObject ret = new JSONObject();
        ret.put("protocol", "csp");
        ret.put("version", "1.0");
        ret.put("app_version", CDSSContext.appVersion);
        ret.put("content", content);
        return ret;
    }

    /**
     * user_id is left out entirely when CDSSContext.userId is null or empty. group is always
     * written, and data may be an array or a plain string.
     */
    public static JSONObject buildParamsJSON(Object data) throws JSONException {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        JSONObject params = new JSONObject();
        params.put("group", CDSSContext.group);
        if (!TextUtils.isEmpty(CDSSContext.userId)) {
            params.put("user_id", CDSSContext.userId);
        }
        params.put("data", data);
        return params;
    }

    /**
     * Each topic contributes its name and version, and the message goes out as request type 1. An
     * empty list still yields a request whose data is an empty array.
     */
    public static String buildInitRequest(List<TopicModel> topics) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < topics.size(); i++) {
                TopicDO topic = topics.get(i).topicDO;
                JSONObject t = new JSONObject();
                t.put("topic", topic.topic);
                t.put("version", topic.version);
                array.put(t);
            }
            JSONObject p = buildRequestJSON(1, buildParamsJSON(array));
            json = NBSJSONObjectInstrumentation.toString(p);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.buildInitRequestJSON e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * Only topic names are sent here, with no version, under request type 6.
     */
    public static String buildUninitRequest(String[] topics) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < topics.length; i++) {
                String topic = topics[i];
                JSONObject t = new JSONObject();
                t.put("topic", topic);
                array.put(t);
            }
            JSONObject p = buildRequestJSON(6, buildParamsJSON(array));
            json = NBSJSONObjectInstrumentation.toString(p);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.buildUninitRequestJSON e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * The caller picks the request type, and each topic is sent with its local sequence so the
     * other side can tell how far that topic has progressed.
     */
    public static String buildSyncRequest(int requestType, List<TopicModel> topics) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < topics.size(); i++) {
                TopicDO topic = topics.get(i).topicDO;
                JSONObject t = new JSONObject();
                t.put("topic", topic.topic);
                t.put("sequence", topic.localSequence);
                array.put(t);
            }
            JSONObject params = buildParamsJSON(array);
            // The feature map is attached only for type 2 and only when kvParams holds at least
            // one entry; other types never carry it.
            if (requestType == 2 && CDSSContext.kvParams != null && !CDSSContext.kvParams.isEmpty()) {
                params.put("feature", new JSONObject(CDSSContext.kvParams));
            }
            JSONObject p = buildRequestJSON(requestType, params);
            json = NBSJSONObjectInstrumentation.toString(p);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.buildSyncRequest e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * Each map entry becomes one item: the key supplies uuid, data and method, and the value
     * becomes local_id. Items follow the map's iteration order. topic sits beside data in the
     * parameters, and the request type is 4.
     */
    public static String buildRequest(String topic, Map<UpwardRequestDO, String> request) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
            JSONArray array = new JSONArray();
            Iterator<Map.Entry<UpwardRequestDO, String>> iterator = request.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<UpwardRequestDO, String> entry = iterator.next();
                JSONObject t = new JSONObject();
                UpwardRequestDO req = entry.getKey();
                t.put("uuid", req.uuid);
                t.put("data", req.data);
                t.put("method", req.method);
                t.put("local_id", entry.getValue());
                array.put(t);
            }
            JSONObject params = buildParamsJSON(array);
            params.put("topic", topic);
            JSONObject p = buildRequestJSON(4, params);
            json = NBSJSONObjectInstrumentation.toString(p);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.buildRequest e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * A single data string is sent as is with the topic, under request type 5.
     */
    public static String buildRequest(String topic, String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
            JSONObject params = buildParamsJSON(data);
            params.put("topic", topic);
            JSONObject p = buildRequestJSON(5, params);
            json = NBSJSONObjectInstrumentation.toString(p);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.buildRequest e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * Parses an already built request string and replaces content.request_id with a fresh id
     * computed from the full request text. That text differs from the params-only text
     * buildRequestJSON uses.
     */
    public static String resetRequestId(String request) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String json = null;
        try {
			JSONObject j = NBSJSONObjectInstrumentation.init(request);
			// org.json's getJSONObject throws when content is absent. In that case, or when the
			// input is not valid JSON, the catch below returns null.
			JSONObject content = j.getJSONObject("content");
			if (content != null)
				content.put("request_id", CDSSContext.getRequestId(request));
            json = NBSJSONObjectInstrumentation.toString(j);
        } catch (JSONException e) {
            CDSSLogger.e(TAG, "ProtocolBuilder.resetRequestId e" + e.getMessage(), e);
        }
        return json;
    }

    /**
     * Produces an object rather than a JSON string, with request type 7 and an id derived from
     * data. Unlike buildParamsJSON, user_id is set even when it is null or empty. No protocol or
     * version fields are set on the request here.
     */
    public static RpcRequest buildRpcRequest(String topic, String data){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RequestContent requestContent = new RequestContent<>();
        RpcRequestParameter parameter = new RpcRequestParameter();
        parameter.group = CDSSContext.group;
        parameter.user_id = CDSSContext.userId;
        parameter.data = data;
        parameter.topic = topic;
        requestContent.request_parameter = parameter;
        requestContent.request_type = 7;
        requestContent.request_id = CDSSContext.getRequestId(data);
        RpcRequest request = new RpcRequest();
        request.content = requestContent;
        return request;
    }

    /**
     * Builds a type 5 response echoing the given requestId. It is always marked successful and
     * carries device id, user id and data, with the same "csp" and "1.0" envelope values as the
     * JSON requests.
     */
    public static RrpcResponse buildRrpcResponse(String requestId, String data){
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RrpcResponseContent responseContent = new RrpcResponseContent();
        responseContent.data = data;
        responseContent.device_id = CDSSContext.utdid;
        responseContent.is_success = true;
        responseContent.user_id = CDSSContext.userId;
        ResponseContent rpcResponseContent = new ResponseContent<>();
        rpcResponseContent.response_type = 5;
        rpcResponseContent.response_content = responseContent;
        rpcResponseContent.requestId = requestId;
        RrpcResponse rpcResponse = new RrpcResponse();
        rpcResponse.protocol = "csp";
        rpcResponse.version = "1.0";
        rpcResponse.content = rpcResponseContent;
        return rpcResponse;
    }

}
