/*
 * Shared base for the recognizers, covering licence checks and engine start-up, border detection,
 * and bitmap helpers for file naming, NV21 conversion, native image decoding, cropping and JPEG
 * saving. initIDCardScan must succeed first, because it sets the initialized flag that
 * detectBorder and release check. Keys of 26 or more characters go straight to the native engine.
 * Shorter keys are checked against licence JSON cached in SharedPreferences, falling back to a
 * POST to the licence server whose reply is cached and verified. The secret parsed from that JSON
 * is then passed to the engine, and when the cached licence verifies, a background AuthThread is
 * started with the same inputs.
 */
package com.pelrofen.idcardscan.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.nativelib.IDCardScan;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Calendar;

import org.json.JSONObject;

@NBSInstrumented
public abstract class SDK {
    
    /**
     * Codes returned by initIDCardScan; initEngine maps native -1, -2 and -3 to 102, 205 and 103
     * and passes every other native value through unchanged, so callers can also see values
     * outside this list.
     */
    public static final int AUTH_SUCCESS = 0;
    public static final int ERROR_PACKAGENAME = 101;
    public static final int ERROR_APP_KEY = 102;
    public static final int ERROR_EXPIRED = 103;
    public static final int ERROR_DEVICE_NUM_LIMITED = 104;
    public static final int ERROR_APP = 205;
    public static final int ERROR_SIGNATURE = 201;
    public static final int ERROR_INNER = 202;
    public static final int SERVER_ERROR = 203;
    public static final int INTERNET_ERROR = 204;

    /**
     * Set only after a successful initialization; detectBorder returns null and release does
     * nothing while it is false.
     */
    protected boolean initialized = false;
    /**
     * Overwritten by every verifyAuthInfo call, even one that fails, and used as the engine key
     * after a successful licence check.
     */
    private String secret = "";

    /**
     * Builds a file-name stem from local time with the 0-based month shifted by one and no zero
     * padding, so 14:05:09.007 ends in -14-5-9-7; two calls in the same millisecond give the same
     * name.
     */
    protected static String timestampString() {
        Calendar cal = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(cal.get(Calendar.YEAR)).append("-");
        sb.append(cal.get(Calendar.MONTH) + 1).append("-");
        sb.append(cal.get(Calendar.DAY_OF_MONTH)).append("-");
        sb.append(cal.get(Calendar.HOUR_OF_DAY)).append("-");
        sb.append(cal.get(Calendar.MINUTE)).append("-");
        sb.append(cal.get(Calendar.SECOND)).append("-");
        sb.append(cal.get(Calendar.MILLISECOND));
        return sb.toString();
    }
    
    protected static Bitmap yuvToBitmap(final byte[] data, final int width,
                                        final int height, IDCardScan.Result result) {
        Bitmap bmp = null;
        try {
            // YuvImage can only produce JPEG, so the frame goes through an in-memory JPEG at
            // quality 70 and is decoded back into a Bitmap.
            YuvImage img = new YuvImage(data, ImageFormat.NV21, width, height,
                    null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            img.compressToJpeg(new Rect(0, 0, width, height), 70, bos);
            bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(bos.toByteArray(), 0,
                    bos.size());
            if (result != null && result.rotateAngle != 0) {
                Matrix matrix = new Matrix();
                // The pivot is the frame centre, but createBitmap sizes its output to the rotated
                // bounds, so a 90-degree turn of a 640×480 frame yields 480×640.
                matrix.setRotate(result.rotateAngle, width / 2, height / 2);
                try {
                    Bitmap tmp = Bitmap.createBitmap(bmp, 0, 0,
                            bmp.getWidth(), bmp.getHeight(), matrix, true);
                    // createBitmap may return the source itself, so the original is recycled only
                    // when a distinct bitmap was made; on OutOfMemoryError the unrotated bitmap is
                    // kept.
                    if (tmp != null && !tmp.equals(bmp)) {
                        if (!bmp.isRecycled()) bmp.recycle();
                        bmp = tmp;
                    }
                } catch (OutOfMemoryError e) {
                }
            }
        } catch (Exception e) {
            // Any other failure returns whatever was built so far, which may be null.
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Deletes any existing file of that name, writes the bitmap as JPEG at quality 90 and returns
     * its absolute path. Write errors are only logged, so the path is returned either way. The
     * result is null only when dir, filename or bitmap is missing.
     */
    protected static String saveBitmap(String dir, String filename,
                                       Bitmap bitmap) {
        String path = null;
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(filename)
                && bitmap != null) {
            File file = new File(dir, filename);

            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            path = file.getAbsolutePath();

        }
        return path;
    }

    protected static Bitmap decodePreviewImage(final byte[] data, final int width,
                                               final int height, IDCardScan.Result result) {
        Bitmap b = null;
        try {
            // The native call fills processedImage, newWidth and newHeight in result. The buffer
            // is copied as raw ARGB_8888 pixels, so it must hold at least newWidth*newHeight*4
            // bytes for the copy to succeed.
            IDCardScan.ProcessImagePreview(data, width, height, result);
            if (result.processedImage != null) {
                b = Bitmap.createBitmap(result.newWidth, result.newHeight,
                        android.graphics.Bitmap.Config.ARGB_8888);
                b.copyPixelsFromBuffer(ByteBuffer
                        .wrap(result.processedImage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    protected static Bitmap cropBitmap(Bitmap b, IDCardScan.Result result) {
        Bitmap cropped = null;
        if (b != null) {
            try {
                Rect itemPos = result.getItemPos(0);
                // Item 0's box is scaled from a 600×378 space to the processed image: with
                // newWidth 1200 and newHeight 756 both ratios are 2, so left 100 becomes 200.
                float ratioX = result.newWidth / 600.0F;
                float ratioY = result.newHeight / 378.0F;
                itemPos.left = (int) (itemPos.left * ratioX);
                itemPos.right = (int) (itemPos.right * ratioX);
                itemPos.top = (int) (itemPos.top * ratioY);
                itemPos.bottom = (int) (itemPos.bottom * ratioY);
                // min and abs let the crop work even when the box corners come back swapped. A box
                // that reaches past the bitmap makes createBitmap throw, which is logged, and null
                // is returned.
                cropped = Bitmap.createBitmap(b, Math.min(itemPos.left,
                        itemPos.right), Math.min(itemPos.top, itemPos.bottom),
                        Math.abs(itemPos.right - itemPos.left),
                        Math.abs(itemPos.bottom - itemPos.top));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cropped;
    }

    /**
     * Returns the eight ints DetectCard writes into position. Returns null before initialization
     * or when DetectCard returns zero or below.
     */
    public int[] detectBorder(final byte[] data, final int width,
                              final int height, final int punishleft,
                              final int up, final int right, final int down) {
        if (!initialized) return null;
        int[] position = new int[8];
        boolean result = IDCardScan.DetectCard(data, width, height,
                punishleft, up, right, down, position) > 0;
        if (!result) return null;
        return position;
    }

    public int initIDCardScan(Context context, String appKey) {
        //确定appKey满足要求
        if (appKey == null) return SDK.ERROR_APP_KEY;
        //长度不小于26的appKey直接进行本地初始化
        if (appKey.length() >= 26) {
            // Long keys skip the licence lookup and the network entirely; only the native result
            // decides whether initialized is set.
            int ret = initEngine(context, appKey);
            if (ret == AUTH_SUCCESS) initialized = true;
            return ret;
        }

        //确定网络验证过的包名，ｓｉｇｎａｔｕｒｅ以及完成一次网络验证
        SharedPreferences preferences = context.getSharedPreferences("IDCardScanSDK", Context.MODE_PRIVATE);
        String packageName = context.getPackageName();
        // The signature is the uppercase MD5 hex of the first signing certificate, with no colons,
        // and it is null if the lookup fails.
        String signature = getPackageSignature(context, packageName);
        Log.d("SDK", " pkg " + packageName + " " + signature);

        String authinfo = preferences.getString("AUTHINFO", null);
        int error;
        if (!TextUtils.isEmpty(authinfo)) {
            error = verifyAuthInfo(authinfo, signature);
        } else {
            error = ERROR_EXPIRED;   //没有验证过直接过期
        }

        //如果必须要网络验证，或者包名还未与网络验证过，则进行网络验证
        if (error != 0) {
            // This network check runs on the calling thread, so a short key with no valid cached
            // licence blocks here on I/O.
            error = authenticate(context, packageName, appKey, signature, preferences);
        } else {
            //本地验证已通过，在后台线程中更新授权信息
            new Thread(new AuthThread(this, context, packageName, appKey, signature, preferences)).start();
        }
        //如果验证成功，执行本地初始化
        if (error == AUTH_SUCCESS) {
            initialized = true;
            // The engine's own result is ignored here: initialized is already true and the licence
            // status is what gets returned.
            initEngine(context, secret);
        }
        return error;
    }

    private static int initEngine(Context context, String key) {
        int ret = IDCardScan.InitEngine(context, key);
        switch (ret) {
            case -1:
                ret = ERROR_APP_KEY;
                break;
            case -2:
                ret = ERROR_APP;
                break;
            case -3:
                ret = ERROR_EXPIRED;
                break;
            default:
                break;
        }
        return ret;
    }

    public void release() {
        if (initialized) {
            IDCardScan.ReleaseMemory();
        }
    }

    /**
     * optInt and optLong yield 0 for missing keys, so JSON without "error" counts as success and
     * JSON without "deadLine" counts as expired. The secret, with colons removed and upper-cased,
     * must equal the signature hex; an empty secret skips that comparison. Unparseable JSON gives
     * ERROR_INNER.
     */
    private int verifyAuthInfo(String authinfo, String sha) {
        int error = AUTH_SUCCESS;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(authinfo);
            error = jsonObject.optInt("error");
            secret = jsonObject.optString("secret");
            long deadLine = jsonObject.optLong("deadLine");
            // deadLine is compared in seconds since the epoch.
            long now = System.currentTimeMillis() / 1000;
            if (error == AUTH_SUCCESS) {
                if (!TextUtils.isEmpty(secret) && !TextUtils.equals(sha, secret.replace(":", "").toUpperCase())) {
                    error = ERROR_SIGNATURE;
                } else if (now > deadLine) {
                    error = ERROR_EXPIRED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = ERROR_INNER;
        }
        return error;
    }

    final int authenticate(Context context, String packageName, String appKey, String signature, SharedPreferences preferences) {
        HttpURLConnection conn = null;
        try {
            // The body is three newline-separated key:value lines; the key and package name also
            // go into the query string without URL encoding.
            String content = "app_id:" + packageName + "\n"
                    + "device_id:" + getDeviceId(context, preferences) + "\n"
                    + "app_key:" + appKey;
            String url = licenceHost() + "/bcr/BCRSDK_Update_Usage_2?app_key=" + appKey + "&app_id=" + packageName;
            URL mURL = new URL(url);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(mURL.openConnection());
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(content.getBytes());
            if (conn.getResponseCode() == 200) {
                String response = readStream(conn.getInputStream());
                // The reply is cached before it is verified, so a rejecting reply also replaces
                // the stored licence.
                preferences.edit().putString("AUTHINFO", response).commit();
                return verifyAuthInfo(response, signature);
            } else {
                return SERVER_ERROR;
            }
        } catch (UnknownHostException e) {
            // Both an unresolvable host and any other exception end as INTERNET_ERROR; only the
            // latter is logged.
            return INTERNET_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return INTERNET_ERROR;
    }

    /**
     * The licence server; the setting courier.server (a system property) points it at another
     * server.
     */
    static String licenceHost() {
        String server = System.getProperty("courier.server");
        // A blank or whitespace-only value falls back to the default, and surrounding spaces are
        // trimmed off a set value.
        return server == null || server.trim().isEmpty() ? "https://api.example" : server.trim();
    }

    /**
     * Reads with the platform default charset and appends a newline after every line, including
     * the last.
     */
    private static String readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuffer sb = new StringBuffer();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        return sb.toString();
    }

    private String md5Hex(byte[] data) {
        String message = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] digest = md5.digest();

            char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Shifting a negative byte sign-extends it, and the 0x0F mask keeps the index
                // within 0–15: byte 0xA3 (-93) shifts to -6, masks to 10 and yields 'A', then '3'.
                // If MD5 is unavailable the result is null.
                hex.append(hexArray[(b >> 4) & 0x0F]);
                hex.append(hexArray[b & 0x0F]);
            }
            message = hex.toString();
        } catch (Exception e) {
        }
        return message;
    }

    private String getDeviceId(Context context, SharedPreferences preferences) {
        // The chosen ID is cached under DEVICEID, so the fallback chain runs only while nothing is
        // cached. It tries the telephony ID, then ro.serialno when that ID is empty or has more
        // than ten '0' characters, then ANDROID_ID, and finally the current time in milliseconds.
        String deviceId = preferences.getString("DEVICEID", null);
        if (deviceId == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(deviceId)
                    || isImeiZeroLongerThanTen(deviceId)) {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    deviceId = (String) (get.invoke(c, "ro.serialno"));
                } catch (Exception ex) {
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = System.currentTimeMillis() + "";
            }
            preferences.edit().putString("DEVICEID", deviceId).commit();
        }
        return deviceId;
    }

    /**
     * Counts '0' characters anywhere in the string, not just a leading run: a 15-character ID with
     * 11 zeros returns true, and null also returns true.
     */
    private boolean isImeiZeroLongerThanTen(String imei) {
        if (imei != null) {
            int j = 0;
            int i = 0;
            for (j = 0; j < imei.toCharArray().length; j++) {
                char tmp = imei.toCharArray()[j];
                if (tmp == '0') {
                    i++;
                }
            }
            if (i > 10) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    private String getPackageSignature(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signer is hashed; an empty signature array, like any exception, gives
            // null.
            if (signatures.length != 0) {
                return md5Hex(signatures[0].toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
