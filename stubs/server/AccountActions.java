package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Courier server stand-in, account part: the SSO server (password and SMS-code login, SMS codes,
 * token refresh), the user info, logout and authorisation actions of the gateway, and the IAM
 * SDK's /mobile/* endpoints, all answered from stubs/server/data/account.json and the sessions the
 * logins open. The user profiles are start.json's users plus the accounts' own.
 */
final class AccountActions implements CourierServer.Part {

    /** The IAM SDK's RSA key: its public half is com.brivitro.iamaccount.login.Params. */
    private static final String IAM_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJ7QMWENug/6FuLboTTgg10fEgtKzbrkt4T4O6wVcp8GtNuMnL2DIJ+OHQpQAZBgLCHeqHY60BJCvpiC0ZCFebSQ4Q/jnCrtIdD1pLivOJ1A4YJp+XVteb9yhLn+goNo8GxrjsaccmPkqQhr1GKdxVKhiNmcHX8oCY7C641eK+5BAgMBAAECgYEAkXQtRa7E0w1DGNP/eeaHaiqi5CTG+H2yd97DCIE8UdpamxrWE9ydbIVEo8VTKWBsCzlbIa4MFC19U0G9npghNoYjy+ChHRfY9q+tN6qqxQkprC3jeUtq86gTtkubrXMBX7mobDYUGkLaL0NvfG7P/VpxCGT+kyshJCPMg97HHeECQQDSz2+ScNnXBWIqnD1WlspXRWN4BaQ1mBwDhSMiZ5CijT+LLDblgF7Jf1H9c3QjfbqVcUAnkrkWH70lqpALSg3vAkEAwNtVTZl2/T8AlXLV7zncylyZ8s6P4kHKqIbhe4EHqWzAVC/EKbkBJxX7f+MqvYK9XSIhXMPa8abhDKbfUYn2zwJARhZ7dMeaVXfPvHT3m7tEiKFkQbo2by8kWTNBjCW8m560erP3iHQWj42KF+bzvP0HNLpTZxTL/oQM4eIERAyZ9wJAS7jSsXlEIwMNs6A3J4rMihf5ykAYdnnmnGz5M4jh/T/Z9DQdDVS6gyI6cWg8a9RdjafM+aNc3+zqCBGtNVK6OQJAcDZdlTDw1x9lZjRHvbVuOpoWupBKZwhwEi+0VpRG9CiN9jc43o4doddjUEbV3ol05ABh/z2GqCA3jxBfB/0aOw==";

    /** SMS codes sent, by mobile (an SMS gateway stand-in: the code goes nowhere else). */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final List<JsonObject> profiles = new ArrayList<>();
    /** token -> open id, refresh token -> open id: the open sessions. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** devices that passed an SMS check, per account. */
    private final Set<String> verifiedDevices = ConcurrentHashMap.newKeySet();

    /** The last SMS code sent to a mobile (what the user reads on the phone). */
    static String smsCodeSentTo(String mobile) {
        return SMS_CODES.get(mobile);
    }

    /** The account part that answers now (the latest seeded). */
    private static AccountActions current;

    /** The open id of the courier whose session this access token opened, else null. */
    static String openIdOf(String token) {
        return current == null || token == null ? null : current.tokens.get(token);
    }

    @Override
    public void addTo(CourierServer server) {
        current = this;
        JsonObject data = CourierServer.seed("account");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accounts.add(account);
            if (account.has("profile")) {
                profiles.add(account.getAsJsonObject("profile"));
            }
        }
        for (JsonElement e : CourierServer.seed("start").getAsJsonArray("users")) {
            profiles.add(e.getAsJsonObject());
        }
        for (JsonObject account : accounts) {
            tokens.put(account.get("token").getAsString(), account.get("openId").getAsString());
            refreshTokens.put(account.get("refreshToken").getAsString(), account.get("openId").getAsString());
        }
        // sessions whose access token has expired: their refresh token still renews them
        for (JsonElement e : data.getAsJsonArray("expiredSessions")) {
            JsonObject session = e.getAsJsonObject();
            server.expire(session.get("token").getAsString());
            refreshTokens.put(session.get("refreshToken").getAsString(), session.get("openId").getAsString());
        }
        // SSO server
        server.onUnsigned("access_token", this::ssoToken);
        server.onUnsigned("send_code", this::ssoSendCode);
        // gateway
        server.on("INFO_USER", this::userInfo);
        server.on("USER_LOGOUT", this::logout);
        server.on("AUTHORIZE_LOGIN", this::authorizeLogin);
        // IAM SDK
        server.onUnsigned("login", call -> iamLogin(call, false));
        server.onUnsigned("bind-idp-user", call -> iamLogin(call, true));
        server.onUnsigned("idp-login", call -> iam(null, "idp_not_supported", "未配置第三方登录"));
        server.onUnsigned("token", this::iamToken);
        server.onUnsigned("userinfo", this::iamUserInfo);
        server.onUnsigned("send-sms", this::iamSendSms);
        server.onUnsigned("unbind-user", call -> iam(null, null, null));
        final JsonObject iamConfig = data.getAsJsonObject("iamConfig");
        server.onUnsigned("config", call -> iam(iamConfig, null, null));
    }

    // ---- SSO ----

    private Object ssoToken(Call call) {
        String grant = call.field("grant_type");
        if ("password".equals(grant)) {
            JsonObject account = account(call.field("username"));
            if (account == null || !account.get("password").getAsString().equals(call.field("password"))) {
                return ssoError("invalid_grant", "账号或密码错误");
            }
            if (account.has("smsVerify") && account.get("smsVerify").getAsBoolean()
                    && !verifiedDevices.contains(account.get("empCode").getAsString() + "@" + call.field("device_id"))) {
                return ssoError("sms_verify_required", "新设备登录，请进行手机验证");
            }
            return CourierServer.raw(openSession(account));
        }
        if ("sms".equals(grant)) {
            String mobile = call.field("mobile");
            String code = SMS_CODES.get(mobile == null ? "" : mobile);
            if (code == null || !code.equals(call.field("code"))) {
                return ssoError("invalid_code", "验证码错误");
            }
            SMS_CODES.remove(mobile);
            String username = call.field("username");
            if (username != null && !username.isEmpty()) {
                JsonObject account = account(username);
                if (account == null || !account.get("password").getAsString().equals(call.field("password"))
                        || !mobile.equals(account.get("mobile").getAsString())) {
                    return ssoError("invalid_grant", "手机号与账号不匹配");
                }
                verifiedDevices.add(account.get("empCode").getAsString() + "@" + call.field("device_id"));
                return CourierServer.raw(openSession(account));
            }
            List<JsonObject> owned = new ArrayList<>();
            for (JsonObject account : accounts) {
                if (mobile.equals(account.get("mobile").getAsString())) {
                    owned.add(account);
                }
            }
            if (owned.isEmpty()) {
                return ssoError("invalid_grant", "手机号未注册");
            }
            JsonObject session = openSession(owned.get(0));
            if (owned.size() > 1) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonObject account : owned) {
                    JsonObject item = new JsonObject();
                    item.addProperty("username", account.get("empCode").getAsString());
                    item.addProperty("usercode", account.get("empCode").getAsString());
                    item.addProperty("password", account.get("password").getAsString());
                    list.add(item);
                }
                session.add("userList", list);
            }
            return CourierServer.raw(session);
        }
        if ("refresh_token".equals(grant)) {
            String openId = refreshTokens.remove(call.field("refresh_token") == null ? "" : call.field("refresh_token"));
            JsonObject account = openId == null ? null : accountByOpenId(openId);
            if (account == null) {
                return ssoError("invalid_grant", "refresh token 已失效");
            }
            return CourierServer.raw(openSession(account));
        }
        return ssoError("unsupported_grant_type", "不支持的授权方式: " + grant);
    }

    private Object ssoSendCode(Call call) {
        String mobile = call.field("mobile");
        if (mobile == null || accountByMobile(mobile) == null) {
            return ssoError("invalid_mobile", "手机号未注册");
        }
        SMS_CODES.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return CourierServer.raw(new JsonObject());
    }

    private JsonObject openSession(JsonObject account) {
        String openId = account.get("openId").getAsString();
        String token = "token-" + Long.toHexString(random.nextLong());
        String refresh = "refresh-" + Long.toHexString(random.nextLong());
        tokens.put(token, openId);
        refreshTokens.put(refresh, openId);
        JsonObject session = new JsonObject();
        session.addProperty("access_token", token);
        session.addProperty("refresh_token", refresh);
        session.addProperty("openid", openId);
        session.addProperty("expires_in", 7200);
        session.addProperty("scope", "all");
        return session;
    }

    private static CourierServer.Raw ssoError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        o.addProperty("message", description);
        return CourierServer.raw(o);
    }

    // ---- gateway ----

    /** INFO_USER: the profile of the session the call's token opened. */
    private Object userInfo(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String openId = body.has("openid") ? body.get("openid").getAsString() : call.header("X-OpenId");
        String token = body.has("accesstoken") ? body.get("accesstoken").getAsString() : call.header("X-Token");
        if (token == null || openId == null || !openId.equals(tokens.get(token))) {
            throw new CourierServer.Refusal("401", "登录已失效，请重新登录");
        }
        JsonObject profile = profile(openId);
        if (profile == null) {
            throw new CourierServer.Refusal("S20", "该账号未开通掌中通，是否去注册？");
        }
        JsonObject user = profile.deepCopy();
        user.addProperty("token", token);
        return user;
    }

    private Object logout(Call call) throws CourierServer.Refusal {
        String openId = call.openId();
        if (openId == null || openId.isEmpty()) {
            throw new CourierServer.Refusal("401", "未登录");
        }
        tokens.values().removeIf(openId::equals);
        refreshTokens.values().removeIf(openId::equals);
        return "success";
    }

    /** AUTHORIZE_LOGIN: a one-time token for another system, for a live session only. */
    private Object authorizeLogin(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String token = body.has("token") ? body.get("token").getAsString() : null;
        if (token == null || !tokens.containsKey(token)) {
            throw new CourierServer.Refusal("401", "登录已失效，请重新登录");
        }
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", "auth-" + Long.toHexString(random.nextLong()));
        return result;
    }

    // ---- IAM SDK (/mobile/*) ----

    private Object iamLogin(Call call, boolean bind) throws CourierServer.Refusal {
        String authorization = call.header("Authorization");
        if (authorization == null) {
            authorization = "";
        } else if (!authorization.startsWith("Smsotp ")) {
            // "Secret ..." is URL-encoded as a whole; "Smsotp" only in its phone part
            try {
                authorization = URLDecoder.decode(authorization, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return iam(null, "invalid_token", "口令格式错误");
            }
        }
        JsonObject account = null;
        if (authorization.startsWith("Secret ")) {
            String plain = rsaDecrypt(authorization.substring("Secret ".length()));
            int colon = plain == null ? -1 : plain.indexOf(':');
            if (colon > 0) {
                JsonObject found = account(plain.substring(0, colon));
                if (found != null && found.get("password").getAsString().equals(plain.substring(colon + 1))) {
                    account = found;
                }
            }
            if (account == null) {
                return iam(null, "invalid_password", "用户名或密码错误");
            }
        } else if (authorization.startsWith("Smsotp ")) {
            String value = authorization.substring("Smsotp ".length());
            int colon = value.lastIndexOf(':');
            String phone = colon < 0 ? "" : URLDecoder.decode(value.substring(0, colon).replaceAll("\\+?86$", ""), StandardCharsets.UTF_8);
            String code = SMS_CODES.get(phone);
            if (colon < 0 || code == null || !code.equals(value.substring(colon + 1))) {
                return iam(null, "invalid_sms_code", "验证码错误");
            }
            SMS_CODES.remove(phone);
            account = accountByMobile(phone);
            if (account == null) {
                return iam(null, "user_not_found", "手机号未注册");
            }
        } else {
            return iam(null, "invalid_token", "口令格式错误");
        }
        if (bind && call.header("X-Access-Token") == null) {
            return iam(null, "invalid_idp_token", "缺少第三方授权");
        }
        return iam(loginInfo(account, openSession(account)), null, null);
    }

    private Object iamToken(Call call) {
        String openId = refreshTokens.remove(call.field("refresh_token") == null ? "" : call.field("refresh_token"));
        JsonObject account = openId == null ? null : accountByOpenId(openId);
        if (account == null) {
            return iam(null, "invalid_refresh_token", "登录已过期，请重新登录");
        }
        return iam(loginInfo(account, openSession(account)), null, null);
    }

    private Object iamUserInfo(Call call) {
        String openId = tokens.get(call.field("access_token") == null ? "" : call.field("access_token"));
        JsonObject account = openId == null ? null : accountByOpenId(openId);
        if (account == null) {
            return iam(null, "invalid_access_token", "登录已过期，请重新登录");
        }
        return iam(loginInfo(account, null), null, null);
    }

    private Object iamSendSms(Call call) {
        JsonObject body = call.dataObject();
        String mobile = body.has("mobile") ? body.get("mobile").getAsString() : null;
        if (mobile == null || accountByMobile(mobile) == null) {
            return iam(null, "user_not_found", "手机号未注册");
        }
        SMS_CODES.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return iam(null, null, null);
    }

    private JsonObject loginInfo(JsonObject account, JsonObject session) {
        JsonObject info = new JsonObject();
        info.addProperty("union_id", account.get("openId").getAsString());
        info.addProperty("username", account.get("empCode").getAsString());
        info.addProperty("mobile", account.get("mobile").getAsString());
        JsonObject profile = profile(account.get("openId").getAsString());
        if (profile != null && profile.has("empName")) {
            info.addProperty("nickname", profile.get("empName").getAsString());
        }
        if (session != null) {
            info.addProperty("access_token", session.get("access_token").getAsString());
            info.addProperty("refresh_token", session.get("refresh_token").getAsString());
            info.addProperty("expires_in", 7200);
        }
        JsonObject custom = new JsonObject();
        custom.addProperty("userId", account.get("empCode").getAsString());
        info.add("selfCustomizedFields", custom);
        return info;
    }

    /** The IAM answer form: error_code empty on success, data the content. */
    private static CourierServer.Raw iam(JsonElement data, String errorCode, String message) {
        JsonObject o = new JsonObject();
        if (errorCode != null) {
            o.addProperty("error_code", errorCode);
            o.addProperty("error_message", message);
        }
        if (data != null) {
            o.add("data", data);
        }
        return CourierServer.raw(o);
    }

    private static String rsaDecrypt(String base64) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(IAM_PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- data ----

    /** The account whose code (or mobile) is name. */
    private JsonObject account(String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject account : accounts) {
            if (name.equals(account.get("empCode").getAsString()) || name.equals(account.get("mobile").getAsString())) {
                return account;
            }
        }
        return null;
    }

    private JsonObject accountByMobile(String mobile) {
        for (JsonObject account : accounts) {
            if (mobile.equals(account.get("mobile").getAsString())) {
                return account;
            }
        }
        return null;
    }

    private JsonObject accountByOpenId(String openId) {
        for (JsonObject account : accounts) {
            if (openId.equals(account.get("openId").getAsString())) {
                return account;
            }
        }
        return null;
    }

    private JsonObject profile(String openId) {
        for (JsonObject profile : profiles) {
            if (profile.has("openId") && openId.equals(profile.get("openId").getAsString())) {
                return profile;
            }
        }
        return null;
    }
}
