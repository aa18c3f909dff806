/*
 * Builds the JSON request bodies that identify this device to an identity-authentication service.
 * Each builder reads hardware identifiers through DeviceInfo (IMEI per SIM slot, MEID, Wi-Fi MAC,
 * a serial number) into a flat data map. The identity and login builders wrap that map with an API
 * path, serialize it with the Gson from GsonProvider, and sign the JSON with signRequestData (MD5
 * of JSON plus key, as hex, then Base64). They then emit an envelope holding the digest and the
 * unserialized map. The partner-code builder returns the flat map as JSON, with no signature.
 */
package com.evrovel.www.eidlinklibrary.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

@NBSInstrumented
public class AuthRequestBuilder {

    /**
     * Returns the hardware serial: Build.getSerial() from API 28 (P) on, the static Build.SERIAL
     * field below it. Callers treat a null or empty result as missing.
     */
    public static String getDeviceSerial() {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Build.getSerial() : Build.SERIAL;
    }

    /**
     * 实名身份盒子的认证报文
     *
     * @param userName  用于标识调用方，统计之用，方便问题定位
     * @param partnerId 调用方ID，与userName对应
     */
    public static String buildIdentityAuthRequest(Context context, String userName, String partnerId) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // IMEI slot 0 is always read, and slot 1 only when DeviceInfo reports more than one SIM
        // slot, so on single-SIM devices IMEI2 is sent as an empty string. Either value may be
        // null when DeviceInfo.getImei fails.
        String android_id;
        String android_id1 = "";
        if (DeviceInfo.isDualSim(context)) {
            android_id = DeviceInfo.getImei(context, 0);
            android_id1 = DeviceInfo.getImei(context, 1);
        } else {
            android_id = DeviceInfo.getImei(context, 0);
        }

        String meid = DeviceInfo.getMeid(context);
        String wifiMac = DeviceInfo.getMacAddress(context);
        // The fixed value 02:00:00:00:00:00 is sent as an empty MAC rather than as an address.
        if ("02:00:00:00:00:00".equals(wifiMac)) {
            wifiMac = "";
        }
        // The equipment serial is "<model>-<serial>", taking the first non-empty of the
        // getSerialProperty value, getDeviceSerial(), and finally IMEI1. For example, model "M1"
        // with an empty property, an empty serial and IMEI1 "123" gives "M1-123". If IMEI1 is null
        // too, concatenation yields "M1-null".
        String serialMark = DeviceInfo.getSerialProperty();
        String model = Build.MODEL;
        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(serialMark)) {
            map.put("enuipmentSn", model + "-" + serialMark);
        } else {
            String serialsn = getDeviceSerial();
            //未获取到序列号时用IMEI号替换
            if (serialsn == null || serialsn.length() <= 0) {
                serialsn = android_id;
            }
            map.put("enuipmentSn", model + "-" + serialsn);
        }
        map.put("MEID", meid);
        map.put("IMEI1", android_id);
        map.put("IMEI2", android_id1);
        map.put("MAC", wifiMac);
        // businessId is the Integer 2, so it serializes as a JSON number, not a string.
        map.put("businessId", 2);
        map.put("userName", userName);
        map.put("partnerId", partnerId);
        map.put("unitType", Build.MODEL);
        HashMap<String, Object> authHashMap = new HashMap<>();
        // The api path selects the identity-card authentication endpoint, and the device fields
        // are nested under "data".
        authHashMap.put("api", "sjzz/identity_card/identity_card_authentication");
        authHashMap.put("data", map);
        Gson gson = GsonProvider.getGson();
        // gson has static type Gson, so for any non-null instance the instanceof test is true and
        // NBSGsonInstrumentation.toJson produces the string. dataJson serves only as signing
        // input.
        String dataJson = !(gson instanceof Gson) ? gson.toJson(authHashMap) : NBSGsonInstrumentation.toJson((Gson) gson, authHashMap);
        String encode = signRequestData(dataJson, "YOUR_SECRET_KEY");
        Map<String, Object> signHashMap = new HashMap<>();
        signHashMap.put("dataDigest", encode);
        signHashMap.put("dataInterface", authHashMap);//这里要用最初的map，而不能用dataJson构造，否则会多出一套""
        Gson gson1 = GsonProvider.getGson();
        // Result shape: {"dataDigest": <Base64 text>, "dataInterface": {"api": ..., "data":
        // {...}}}, with dataInterface as a nested object rather than a quoted string.
        String lastJson = !(gson1 instanceof Gson) ? gson1.toJson(signHashMap) : NBSGsonInstrumentation.toJson((Gson) gson1, signHashMap);
        return lastJson;
    }

    /**
     * login接口的认证报文
     */
    public static String buildAuthLoginRequest(Context context, String userName, String partnerId, String strReqID) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Gathers the same device fields and signs the same way as buildIdentityAuthRequest, but
        // adds the caller's reqID, omits unitType and targets the authentication_login path.
        String android_id;
        String android_id1 = "";
        if (DeviceInfo.isDualSim(context)) {
            android_id = DeviceInfo.getImei(context, 0);
            android_id1 = DeviceInfo.getImei(context, 1);
        } else {
            android_id = DeviceInfo.getImei(context, 0);
        }

        String meid = DeviceInfo.getMeid(context);
        String wifiMac = DeviceInfo.getMacAddress(context);

        if ("02:00:00:00:00:00".equals(wifiMac)) {
            wifiMac = "";
        }

        String serialMark = DeviceInfo.getSerialProperty();
        String model = Build.MODEL;
        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(serialMark)) {
            map.put("enuipmentSn", model + "-" + serialMark);
        } else {
            String serialsn = getDeviceSerial();
            //未获取到序列号时用IMEI号替换
            if (serialsn == null || serialsn.length() <= 0) {
                serialsn = android_id;
            }
            map.put("enuipmentSn", model + "-" + serialsn);
        }
        map.put("MEID", meid);
        map.put("IMEI1", android_id);
        map.put("IMEI2", android_id1);
        map.put("MAC", wifiMac);
        map.put("businessId", 2);
        map.put("userName", userName);
        map.put("partnerId", partnerId);
        map.put("reqID", strReqID);
        HashMap<String, Object> authHashMap = new HashMap<>();
        authHashMap.put("api", "sjzz/identity_card/authentication_login");
        authHashMap.put("data", map);

        Gson gson = GsonProvider.getGson();
        String dataJson = !(gson instanceof Gson) ? gson.toJson(authHashMap) : NBSGsonInstrumentation.toJson((Gson) gson, authHashMap);
        String encode = signRequestData(dataJson, "YOUR_SECRET_KEY");
        Map<String, Object> signHashMap = new HashMap<>();
        signHashMap.put("dataDigest", encode);
        signHashMap.put("dataInterface", authHashMap);//这里要用最初的map，而不能用dataJson构造，否则会多出一套""
        Gson gson1 = GsonProvider.getGson();
        String lastJson = !(gson1 instanceof Gson) ? gson1.toJson(signHashMap) : NBSGsonInstrumentation.toJson((Gson) gson1, signHashMap);
        return lastJson;
    }

    /**
     * Return MD5 hex
     * <p>
     * Return MD5 hexadecimal string
     *
     * @return hex
     */
    public static String md5Hex(String inString) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Returns null for null input; otherwise it returns the 32-character lowercase hex MD5 (16
        // bytes, two digits each) of the string's UTF-8 bytes.
        String hash = null;
        if (inString != null) {
            java.security.MessageDigest md5 = null;
            try {
                md5 = java.security.MessageDigest.getInstance("MD5");
                md5.reset();
                md5.update(inString.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                // A missing MD5 provider ends the whole process with exit status -1 instead of
                // returning.
                System.exit(-1);
            } catch (UnsupportedEncodingException e) {

            }

            byte[] byteArray = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int j = 0; j < byteArray.length; j++) {
                // Masking with 0xFF turns the signed byte into 0..255 (e.g. -5 → 251 → "fb").
                // Single-digit results get a leading "0" (0x0A → "a" → "0a"), so every byte
                // contributes exactly two characters.
                if (Integer.toHexString(0xFF & byteArray[j]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[j]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[j]));
                }
            }
            hash = md5StrBuff.toString();
        }
        return hash;
    }

    /**
     * Sign the request data using the secret key
     *
     * @param dataJson  Sign Data
     * @param secretKey secretKey
     * @return md5Sign
     */
    public static String signRequestData(String dataJson, String secretKey) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // The secret key is appended to the JSON before hashing. What gets Base64-encoded is the
        // UTF-8 bytes of the hex text, not the 16 raw digest bytes.
        String md5Sign = null;
        dataJson = dataJson + secretKey;
        String md5Hex = AuthRequestBuilder.md5Hex(dataJson);
        byte[] md5 = new byte[0];
        try {
            // String concatenation never yields null, so md5Hex here always returns a hex string
            // rather than null before getBytes is called.
            md5 = AuthRequestBuilder.md5Hex(dataJson).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        md5Sign = Base64Codec.encode(md5);

        return md5Sign;
    }

    /**
     * 以partnerCode为身份的报文
     *
     * @param userName    用于标识调用方，统计之用，方便问题定位
     * @param partnerCode 调用方ID，与userName对应
     */
    public static String buildPartnerCodeRequest(Context context, String userName, String partnerCode) {
        if (0 != 0) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Collects the same device fields as the other builders, with partnerCode in place of
        // partnerId, but adds no api wrapper, unitType or digest.
        String android_id;
        String android_id1 = "";
        if (DeviceInfo.isDualSim(context)) {
            android_id = DeviceInfo.getImei(context, 0);
            android_id1 = DeviceInfo.getImei(context, 1);
        } else {
            android_id = DeviceInfo.getImei(context, 0);
        }

        String meid = DeviceInfo.getMeid(context);
        String wifiMac = DeviceInfo.getMacAddress(context);
        if ("02:00:00:00:00:00".equals(wifiMac)) {
            wifiMac = "";
        }
        String serialMark = DeviceInfo.getSerialProperty();
        String model = Build.MODEL;
        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(serialMark)) {
            map.put("enuipmentSn", model + "-" + serialMark);
        } else {
            String serialsn = getDeviceSerial();
            //未获取到序列号时用IMEI号替换
            if (serialsn == null || serialsn.length() <= 0) {
                serialsn = android_id;
            }
            map.put("enuipmentSn", model + "-" + serialsn);
        }
        map.put("MEID", meid);
        map.put("IMEI1", android_id);
        map.put("IMEI2", android_id1);
        map.put("MAC", wifiMac);
        map.put("businessId", 2);
        map.put("userName", userName);
        map.put("partnerCode", partnerCode);
        Gson gson = GsonProvider.getGson();
        // Returns the flat map as JSON, e.g. {"enuipmentSn":"M1-123",...,"businessId":2,...}. Key
        // order follows HashMap iteration, not insertion order.
        String json = !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson((Gson) gson, map);
        return json;
    }
}
