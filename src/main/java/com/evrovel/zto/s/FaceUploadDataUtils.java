/*
 * Builds a request signature: a random nonce string, and a SHA-1 hex digest over the SDK
 * singleton's token, device id and package name plus selected liveness values, the nonce and a
 * timestamp. getSignString concatenates these parts in a fixed order, shaEncrypt hashes the
 * result, and bytes2Hex turns the 20-byte digest into 40 lowercase hex characters.
 */
package com.evrovel.zto.s;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class FaceUploadDataUtils {
    public FaceUploadDataUtils() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public static String getRandomString(int length) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // SecureRandom picks each character uniformly from the 62-character alphabet; a length of
        // 0 or less gives "".
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyzQWERTYUIOPASDFGHJKLZXCVBNM0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzQWERTYUIOPASDFGHJKLZXCVBNM0123456789".length())));
        }
        return sb.toString();
    }

    public static String getSignString(String signatureNonce, long nowTime, HashMap<String, String> livenessAlgorithm) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // token and deviceID are the values prepare in FaceRecognition stored; if either was never
        // set, it is concatenated as "null".
        String sha1PlainText = ZTOFaceSDK.getInstance().token + ZTOFaceSDK.getInstance().deviceID;
        // Keys are appended in this fixed order, whatever the map's own order: best, live_eye,
        // live_mouth, pitch_down, pitch_up, yaw_left, yaw_right. Each present value is followed by
        // a comma, and absent keys are skipped.
        if (livenessAlgorithm.keySet().contains("best")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("best") + ",";
        }
        if (livenessAlgorithm.keySet().contains("live_eye")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("live_eye") + ",";
        }
        if (livenessAlgorithm.keySet().contains("live_mouth")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("live_mouth") + ",";
        }
        if (livenessAlgorithm.keySet().contains("pitch_down")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("pitch_down") + ",";
        }
        if (livenessAlgorithm.keySet().contains("pitch_up")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("pitch_up") + ",";
        }
        if (livenessAlgorithm.keySet().contains("yaw_left")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("yaw_left") + ",";
        }
        if (livenessAlgorithm.keySet().contains("yaw_right")) {
            sha1PlainText = sha1PlainText + livenessAlgorithm.get("yaw_right") + ",";
        }
        // The substring drops the final comma. Example: token "t", device "d", best "1", live_eye
        // "2" give "td1,2,", which becomes "td1,2"; adding package "p", nonce "n" and time 5 gives
        // "td1,2pn5" to hash.
        return shaEncrypt((sha1PlainText.substring(0, sha1PlainText.length() - 1) + ZTOFaceSDK.getInstance().packageName) + signatureNonce + nowTime);
    }

    public static String shaEncrypt(String strSrc) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        MessageDigest md = null;
        String strDes = null;
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        byte[] bt = strSrc.getBytes();
        try {
            // If SHA-1 is unavailable, the exception is caught and the method returns null.
            md = MessageDigest.getInstance("SHA-1");
            md.update(bt);
            strDes = bytes2Hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
        }
        return strDes;
    }

    private static String bytes2Hex(byte[] bts) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            // & 255 maps the signed byte to 0..255; for example, byte -1 gives "ff" and byte 10
            // gives "a", which the next step pads to "0a".
            tmp = Integer.toHexString(bts[i] & 255);
            if (tmp.length() == 1) {
                des = des + "0";
            }
            des = des + tmp;
        }
        return des;
    }
}
