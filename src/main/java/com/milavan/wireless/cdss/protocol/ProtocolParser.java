/*
 * Turns raw JSON frame strings into protocol objects. parseFrameType classifies a frame by
 * checking which key its "content" object carries. The other parsers each parse the string again
 * and return their own object: the upward-response parser reads response_type, the two command
 * parsers read command_type, and the RRPC parser maps the whole string through fastjson. The
 * hand-written parsers fill the common header through parseHeader before reading "content". They
 * return null for empty input and for any missing or mistyped required key. The methods share no
 * state, so they can be called in any order.
 */
package com.milavan.wireless.cdss.protocol;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.protocol.request.RrpcRequest;
import com.milavan.wireless.cdss.protocol.response.Command;
import com.milavan.wireless.cdss.protocol.response.ReinitCommand;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponse;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponseDataRow;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
public class ProtocolParser {
    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Logging tag, the fully qualified class name.
     */
    private static final String TAG = ProtocolParser.class.getName();

    public ProtocolParser() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 解析 JSON 整包数据，得到帧类型，无法识别时返回 null。
     */
    public static FrameType parseFrameType(String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays null unless a key matches. The keys are tested in order, so a content holding both
        // response_type and command_type is classified as a data frame.
        FrameType frameType = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject dataJson = NBSJSONObjectInstrumentation.init(data);
                // getJSONObject throws JSONException when "content" is absent or not an object;
                // the catch below turns that into a null result.
                JSONObject content = dataJson.getJSONObject("content");
                if (content.has("response_type")) {  // 数据帧
                    frameType = FrameType.DATA_FRAME;
                }
                else if (content.has("command_type")) {  // 控制帧
                    frameType = FrameType.CONTROL_FRAME;
                }
                else if (content.has("request_type")) {
                    // Only request_type 8 is an RRPC frame; any other value, such as 3, leaves the
                    // result null.
                    if (content.getInt("request_type") == 8) {   // rrpc frame
                        frameType = FrameType.RRPC_FRAME;
                    }
                }
            }
            catch (JSONException e) {
                // The whole payload is logged with the exception, and the method falls through to
                // return null.
                CDSSLogger.e(TAG, "ProtocolParser.parseFrameType e, data=" + data, e);
            }
        }

        return frameType;
    }


    /**
     * 解析上行请求的应答，解析失败时返回 null
     */
    public static UpwardRequestResponse parseUpwardRequestResponse(String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Assigned only after every row has been read, so a failure partway through gives null,
        // never a half-filled response.
        UpwardRequestResponse upwardRequestResp = null;
        if (!TextUtils.isEmpty(data)) {
            // Created outside the try so that the catch block can read its topic. That topic is
            // still null if parsing fails before "topic" is read.
            UpwardRequestResponse parsedResp = new UpwardRequestResponse();
            try {
                JSONObject dataJson = NBSJSONObjectInstrumentation.init(data);
                parsedResp.parseHeader(dataJson);

                JSONObject contentJson = dataJson.getJSONObject("content");
                parsedResp.responseType = contentJson.getInt("response_type");

                JSONObject responseContent = contentJson.getJSONObject("response_content");
                // user_id is optional; the null fallback leaves userId null when the key is
                // missing.
                parsedResp.userId = responseContent.optString("user_id", null);
                // topic is required: getString throws when it is missing, which makes the whole
                // result null.
                parsedResp.topic = responseContent.getString("topic");
                JSONArray dataArray = responseContent.getJSONArray("data");
                // Rows are appended in array order; an empty "data" array yields a response with
                // no rows.
                for (int i = 0; i < dataArray.length(); i++) {
                    UpwardRequestResponseDataRow dataRow = new UpwardRequestResponseDataRow();
                    JSONObject row = dataArray.getJSONObject(i);
                    dataRow.localId = row.getString("local_id");
                    dataRow.uuid = row.getString("uuid");

                    JSONObject result = row.getJSONObject("result");
                    // is_success is required, while error_code falls back to 0 and error_msg to
                    // null when absent.
                    dataRow.isSuccess = result.getBoolean("is_success");
                    dataRow.errorCode = result.optInt("error_code");
                    dataRow.errorMsg = result.optString("error_msg", null);
                    parsedResp.getDataRows().add(dataRow);
                }
                upwardRequestResp = parsedResp;
            }
            catch (JSONException e) {
                // Failures here go to AlarmMonitor under code "2001" with the raw payload, not to
                // the logger; the method then returns null.
                AlarmMonitor.addFailTrack("2001", parsedResp.topic, "Data: {}", new Object[]{data});
            }
        }
        return upwardRequestResp;
    }

    public static Command parseCommand(String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the header and command_type are read; for example, {"content":{"command_type":5}}
        // yields commandType 5, and a missing command_type yields null.
        Command command = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                Command parsedCommand = new Command();
                JSONObject sourceData = NBSJSONObjectInstrumentation.init(data);
                parsedCommand.parseHeader(sourceData);

                JSONObject content = sourceData.getJSONObject("content");
                parsedCommand.commandType = content.getInt("command_type");
                command = parsedCommand;
            }
            catch (JSONException e) {
                CDSSLogger.e(TAG, "ProtocolParser.parseCommand e, data=" + data, e);
            }
        }
        return command;
    }

    public static ReinitCommand parseReinitCommand(String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ReinitCommand command = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                ReinitCommand parsedCommand = new ReinitCommand();
                JSONObject sourceData = NBSJSONObjectInstrumentation.init(data);
                parsedCommand.parseHeader(sourceData);

                JSONObject content = sourceData.getJSONObject("content");
                parsedCommand.commandType = content.getInt("command_type");

                // command_content is required even though topics inside it is optional; a missing
                // command_content makes the result null.
                JSONObject commandContent = content.getJSONObject("command_content");
                // optJSONArray gives null when "topics" is missing or not an array; in that case
                // the command is still returned with no topics added.
                JSONArray topics = commandContent.optJSONArray("topics");
                if (topics != null) {
                    for (int i = 0; i < topics.length(); i++) {
                        parsedCommand.topics.add(topics.getString(i));
                    }
                }
                command = parsedCommand;
            }
            catch (JSONException e) {
                CDSSLogger.e(TAG, "ProtocolParser.parseReinitCommand e, data=" + data, e);
            }
        }
        return command;
    }

    /**
     * 将 Rrpc request 解析成单独的 {@link RrpcRequest} 实体。
     */
    public static RrpcRequest parserRrpcRequest(String data) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Unlike the other parsers, mapping is left to fastjson by field name, and nothing is
        // caught here, so any exception fastjson raises on malformed input reaches the caller.
        return TextUtils.isEmpty(data) ? null : JSON.parseObject(data, RrpcRequest.class);
    }

}
