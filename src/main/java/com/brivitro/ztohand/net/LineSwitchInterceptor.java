/*
 * Sends each request once, and if that call throws or returns a code outside acceptedCodes, may
 * resend it once to the paired host. The pairs are gateway.example with gateway2.example and
 * connect.example with sso.example. A resend happens only when the stored KEY_IS_CUR_ON_CLOUD flag
 * is false and the host is in primaryHosts; the line now in use is then reported to
 * LineSwitchManager. Every attempt logs a NET_LINE_SWITCH event with host, message type and code
 * or exception. The second attempt's response is returned whatever its code, and its exception is
 * rethrown.
 */
package com.brivitro.ztohand.net;

import android.text.TextUtils;

import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 执行动作是：
 * <p>
 * 1：访问一次
 * 2：访问失败，换线路继续请求，返回结果可能是任何的
 */
public class LineSwitchInterceptor implements Interceptor {
    // 返回码在此列表中视为访问成功
    static private List<Integer> acceptedCodes;

    /**
     * Hosts that have an alternate line; requests to any other host get only the first attempt.
     */
    static private List<String> primaryHosts;

    static {
        acceptedCodes = new ArrayList<>();
        primaryHosts = new ArrayList<>();

        // 403 counts as accepted, so a forbidden response is returned as-is and never triggers a
        // line switch.
        acceptedCodes.add(HttpURLConnection.HTTP_FORBIDDEN);
        acceptedCodes.add(HttpURLConnection.HTTP_OK);

        primaryHosts.add("gateway.example");
        primaryHosts.add("gateway2.example");
        primaryHosts.add("connect.example");
        primaryHosts.add("sso.example");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = null;

        // Used only in log text: the msg_type form value for appInterface paths, otherwise the
        // encoded path.
        String requestDocument = extractMsgType(request);
        String host = request.url().host();


        try {
            response = chain.proceed(request);
            // A rejected code such as 500 falls through with the response kept, so it can still be
            // returned if no switch is allowed.
            if (acceptedCodes.contains(response.code())) {
                UMLogEvent.onThreeStageEvent(
                        "NET_LINE_SWITCH",
                        String.format("%1$s_success", "first_request"),
                        String.format("host = %1$s ; msgType = %2$s ; ", host, requestDocument) + "responseCode = " + response.code()
                );
                return response;
            }
        } catch (Exception e) {
            // After an exception the response stays null, which the no-switch branch below turns
            // into an IOException.
            UMLogEvent.onThreeStageEvent(
                    "NET_LINE_SWITCH",
                    String.format("%1$s_fail", "first_request"),
                    String.format("host = %1$s ; msgType = %2$s ; ", host, requestDocument) + "exception = " + e.toString());
        }

        boolean isCurOnCloud = ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD");

        // 云上环境或没有备用线路的host时不切换线路
        if (isCurOnCloud || !primaryHosts.contains(host)) {
            UMLogEvent.onThreeStageEvent(
                    "NET_LINE_SWITCH",
                    String.format("%1$s_cancel", "second_request"),
                    "cloud service does not switch,or no standby line host");
            // The first call threw, so there is no response to hand back and an IOException
            // without a message is raised instead of returning null.
            if (response == null) {
                throw new IOException();
            }
            return response;
        }

        // The second host of each pair is the standby. For example, gateway2.example gives true
        // and moves to gateway.example with setUseStandby(false); gateway.example gives false and
        // moves to gateway2.example with setUseStandby(true).
        boolean isStandby = TextUtils.equals(host, "gateway2.example") || TextUtils.equals(host, "sso.example");

        request = switchHost(isStandby, request);

        LineSwitchManager.getInstance().setUseStandby(!isStandby);

        String newHost = request.url().host();
        // Closes the first response's body so its connection is released before the same chain
        // proceeds again.
        if (response != null && response.body() != null) {
            response.body().close();
        }
        try {
            response = chain.proceed(request);
            // Only the logged event depends on the code; the response is returned below either
            // way.
            if (!acceptedCodes.contains(response.code())) {
                UMLogEvent.onThreeStageEvent(
                        "NET_LINE_SWITCH",
                        String.format("%1$s_fail", "second_request"),
                        String.format("host = %1$s ; msgType = %2$s ; ", newHost, requestDocument) + "responseCode = " + response.code()
                );
            } else {
                UMLogEvent.onThreeStageEvent(
                        "NET_LINE_SWITCH",
                        String.format("%1$s_success", "second_request"),
                        String.format("host = %1$s ; msgType = %2$s ; ", newHost, requestDocument) + "responseCode = " + response.code()
                );
            }
        } catch (Exception e) {
            UMLogEvent.onThreeStageEvent(
                    "NET_LINE_SWITCH",
                    String.format("%1$s_fail", "second_request"),
                    String.format("host = %1$s ; msgType = %2$s ; ", newHost, requestDocument) + "exception = " + e.toString()
            );
            // The second failure reaches the caller; no third attempt is made.
            throw e;
        }

        return response;
    }

    private Request switchHost(boolean isStandby, Request request) {
        synchronized (this) {
            String host = request.url().host();
            // A host outside both pairs returns the request unchanged, though intercept only calls
            // this for primaryHosts, where one branch always matches.
            if (isGatewayHost(host)) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .host(isStandby ? "gateway.example" : "gateway2.example")
                        .build())
                        .build();
            } else if (isSsoHost(host)) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .host(isStandby ? "connect.example" : "sso.example")
                        .build())
                        .build();
            }
            return request;
        }
    }

    private boolean isGatewayHost(String host) {
        return TextUtils.equals(host, "gateway.example") || TextUtils.equals(host, "gateway2.example");
    }

    private boolean isSsoHost(String host) {
        return TextUtils.equals(host, "connect.example") || TextUtils.equals(host, "sso.example");
    }

    /**
     * Returns the first msg_type field of a form body when the path contains appInterface. If
     * there is no such field, or the body is not a form, it returns the path, and it returns an
     * empty string if reading fails.
     */
    private String extractMsgType(Request request) {
        String documentName = "";
        try {
            documentName = request.url().encodedPath();
            if (documentName.contains("appInterface") && request.body() != null && request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    String name = body.name(i);
                    if ("msg_type".equals(name)) {
                        return body.value(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            documentName = "";
        }
        return documentName;
    }
}
