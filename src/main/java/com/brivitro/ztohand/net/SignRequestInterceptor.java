/*
 * Rebuilds form bodies and JSON bodies carrying the exact "application/json; charset=utf-8" type
 * with common parameters and a millisecond timestamp. It then signs them as Base64 of the MD5 of
 * timestamp, body text and SIGN_SALT, and adds sign, timestamp and device headers. The sign and
 * timestamp fields are set and read under the instance lock, so each call's headers match the
 * values it just computed. Other bodies pass unchanged but still get headers holding the last
 * values left on this instance: no X-Sign and a timestamp of 0 before any body has been signed. A
 * failing call is rethrown as an IOException carrying the original message.
 */
package com.brivitro.ztohand.net;

import android.os.Build;
import android.text.TextUtils;

import com.brivitro.base.utils.Base64Util;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.MD5Util;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.utils.BuildEnvUtils;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 为请求追加公共参数、签名及设备信息header
 */
public class SignRequestInterceptor implements Interceptor {
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";
    // 预发新版本标记
    public static final String PRE_VERSION_HEADER = "zzt-pre-version";

    /**
     * Shared between calls; only meaningful while the lock below is held.
     */
    private String sign;
    private long timestamp = 0;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();

        // sign and timestamp are shared by the calls running at once: one call at a time sets them and puts them on its headers
        synchronized (this) {
        try {
            // Requests with no body fail both checks and are sent with headers only.
            if (body instanceof FormBody) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) body;

                // 将原来的参数都加入到新的builder里
                for (int i = 0; i < formBody.size(); i++) {
                    String key = formBody.name(i);
                    String value = formBody.value(i);
                    formBuilder.add(key, value);
                }

                // 添加新的参数
                formBuilder.add("company_id", "APP_ANDROID");
                formBuilder.add("data_digest", "Useless");
                formBuilder.add("version", DeviceUtil.getVersion());

                UserManager userManager = ManagerContainer.get(UserManager.class);
                if (userManager.hasLogin()) {
                    User user = userManager.getOnLineUser();
                    if (user != null)
                        formBuilder.add("open_id", user.getOpenId());
                }

                // One timestamp value goes into the body field, the signed string and the
                // X-Timestamp header.
                timestamp = System.currentTimeMillis();

                // form table的加签
                formBuilder.add("timestamp", timestamp + "");
                // The sign covers the whole built form, the timestamp field included, and is also
                // prefixed with the timestamp.
                sign = computeFormSign(formBuilder.build(), timestamp + "");

                Request.Builder builder = request.newBuilder();
                // The rebuilt request is always sent as POST.
                builder.post(formBuilder.build());
                request = builder.build();
            } else {
                if (body != null && body.contentType() != null) {
                    // Only this exact string matches; a JSON type written differently is sent
                    // without added parameters or a fresh sign.
                    if ("application/json; charset=utf-8".equals(body.contentType().toString())) {
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);
                        String bodyString = buffer.readString(Charset.forName("UTF-8"));

                        JSONObject jsonObject = new JSONObject(bodyString);

                        jsonObject.put("company_id", "APP_ANDROID");
                        jsonObject.put("data_digest", "Useless");
                        jsonObject.put("version", DeviceUtil.getVersion());

                        UserManager userManager = ManagerContainer.get(UserManager.class);
                        if (userManager.hasLogin()) {
                            User user = userManager.getOnLineUser();
                            if (user != null)
                                jsonObject.put("open_id", user.getOpenId());
                        }
                        timestamp = System.currentTimeMillis();
                        jsonObject.put("timestamp", timestamp + "");
                        // Signs jsonObject.toString(), which is the same text sent as the new
                        // body, so sender and body agree on the signed bytes.
                        sign = computeJsonSign(jsonObject, timestamp + "");

                        Request.Builder builder = request.newBuilder();
                        RequestBody newBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                        builder.post(newBody);
                        request = builder.build();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Stays inside the lock so the headers read this call's sign and timestamp before another
        // call overwrites them.
        request = addSignHeaders(request);
        }

        try {
            // Outside the lock, so the network calls themselves run concurrently.
            return chain.proceed(request);
        } catch (Exception t) {
            //Request failed.

            String message = "网络异常";

            if (t != null)
                message = t.getMessage();

            // Any exception becomes an IOException carrying only the original message, not its
            // cause.
            throw new IOException(message);
        }
    }

    private Request addSignHeaders(Request request) {
        Request.Builder builder = request.newBuilder();
        // 预发版本号
        if (BuildEnvUtils.isSit()) {
            builder.addHeader(PRE_VERSION_HEADER, DeviceUtil.getVersion());
        }

        // Skipped while sign is null or empty, which is the case before any body has been signed.
        if (!TextUtils.isEmpty(sign)) {
            builder.addHeader("X-Sign", sign);
        }
        // 时间戳
        builder.addHeader("X-Timestamp", timestamp + "");
        // 机器编号
        builder.addHeader("X-Device-Id", Util.getAndroidId());
        // 设备类型
        try {
            // The model is URL-encoded so spaces and non-ASCII characters become percent escapes
            // valid in a header. If encoding throws, both this header and X-Platform-Name are left
            // out; X-Platform-Name uses header(), replacing any existing value.
            builder.addHeader("X-Device-Name", URLEncoder.encode(Build.MODEL, "UTF-8"))
                    .header("X-Platform-Name", PadUtil.isOriginalPda(null) ? "PDA" : "Android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addHeader("X-Device-Version", Build.VERSION.RELEASE);

        return builder.build();
    }

    /**
     * form形式时的加签行为
     */
    public String computeFormSign(FormBody body, String timestamp) {
        // Joins decoded names and values in body order, for example a=1 and b=2 with timestamp 100
        // hash "100a=1&b=2" followed by SIGN_SALT.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            String key = body.name(i);
            String value = body.value(i);

            stringBuilder.append(key).append("=").append(value);
            if (i != body.size() - 1) {
                stringBuilder.append("&");
            }
        }

        return Base64Util.encode(MD5Util.md5(timestamp + stringBuilder.toString() + SIGN_SALT));
    }


    /**
     * json形式时的加签行为
     */
    public String computeJsonSign(JSONObject jsonObject, String timestamp) {
        // Same scheme as the form sign, over the JSON text.
        String md5_token = MD5Util.md5(timestamp + jsonObject.toString() + SIGN_SALT);
        String sign = Base64Util.encode(md5_token);
        return sign;
    }
}
