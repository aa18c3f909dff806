/*
 * Sends an OCR bitmap to a remote recognition gateway and reports the refined text back through a
 * callback. recognize stores the local result, token and user id in static fields, optionally
 * writes the bitmap to external storage, converts it to bytes and hands them to postImage.
 * postImage builds a hand-written multipart POST, parses the JSON reply into NetResult and
 * replaces the stored OCRResult's text with the best number before calling onSuccess. Each
 * recognize call overwrites the static state, so postImage always reads the values from the latest
 * call.
 */
package com.brivitro.recognition.phonenumber.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.recognition.phonenumber.PhoneNumberRecognizer;
import com.brivitro.recognition.phonenumber.tess.OCRResult;
import com.brivitro.recognition.phonenumber.utils.BitmapUtil;
import com.brivitro.recognition.phonenumber.utils.DataUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

@NBSInstrumented
public class OcrUploader {


    /**
     * Endpoint used when the recognizer mode is 1.
     */
    private final static String socrUrl = "https://ocr-gateway.example/socr";

    /**
     * Endpoint for every mode other than 1; it is public and not final, so it can be reassigned at
     * runtime.
     */
    public static String wjSocrUrl = "https://ocr-gateway.example/wjSocr";

    /**
     * Set by each recognize call and sent as the x-token header.
     */
    private static String token;

    /**
     * Sent as x-userid in mode 0 and as x-openid in mode 1; no header is sent in other modes.
     */
    private static String userId;

    /**
     * When true, recognize writes each bitmap to /storage/emulated/0/ocrdump/ before uploading it;
     * it is off by default.
     */
    private static boolean saveImages = false;

    /**
     * Sets save images.
     *
     * @param saveImages the save images
     */
    public static void setSaveImages(boolean saveImages) {
        OcrUploader.saveImages = saveImages;
    }

    /**
     * The local result that the server reply is merged into; postImage reads its text and may
     * replace it.
     */
    private static OCRResult lastResult;

    /**
     * A 70-byte scratch buffer that readToString reuses across calls.
     */
    private static byte[] readBuffer = new byte[70];


    /**
     * Recognize.
     *
     * @param result   the result
     * @param callback the callback
     * @param token1   the token 1
     * @param uid      the uid
     */
    public static void recognize(OCRResult result, final OcrCallback callback, String token1, String uid) {
        // This must be assigned before postImage runs, because postImage reads the static field
        // and not a parameter.
        lastResult = result;

        token = token1;

        userId = uid;

        Bitmap bitmap = result.getBitmap();
        if (saveImages) {
            try {
                // The file is named after the current time in milliseconds and holds WEBP data at
                // quality 75; failures are only printed, so the upload still proceeds.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream("/storage/emulated/0/ocrdump/" + System.currentTimeMillis() + ".jpg"));
                bitmap.compress(Bitmap.CompressFormat.WEBP, 75, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        byte[] bytes = BitmapUtil.toByteArray(bitmap);

        // The request runs on the calling thread, and the callback fires on that same thread.
        postImage(bytes, callback);


    }


    private static void postImage(byte[] bytes, final OcrCallback callback) {
        // Cost runs from here until the 200 status is seen, so it covers connect and upload but
        // not reading the body; with time=1000 and time2=1350, cost is "350".
        long time = System.currentTimeMillis();
        try {

            String urlStr;

            if (PhoneNumberRecognizer.getInstance().getMode() == 1) {
                urlStr = socrUrl;
            } else {
                urlStr = wjSocrUrl;
            }


            // The same boundary must appear in the Content-Type header and in both delimiter lines
            // below.
            String BOUNDARY = "*****";

            HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(urlStr).openConnection());
            // The connect and read timeouts are 2 seconds each; a timeout throws and reaches
            // onFailure with the "post异常:" prefix.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");

            connection.setRequestProperty("x-token", token);

            if (PhoneNumberRecognizer.getInstance().getMode() == 0) {
                connection.setRequestProperty("x-userid", userId);
            } else if (PhoneNumberRecognizer.getInstance().getMode() == 1) {
                connection.setRequestProperty("x-openid", userId);
            }


            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            connection.connect();
            DataOutputStream cnDos = new DataOutputStream(connection.getOutputStream());

            // The body holds an opening boundary, one part named image, a blank line separating
            // the part headers from the raw bytes, and a closing boundary ending in "--".
            cnDos.writeBytes("--" + BOUNDARY + "\r\n");
            cnDos.writeBytes("Content-Disposition: form-data; " + "name=\"image\"; filename=\"" + "Android%webp" + "\"" + "\r\n");

            cnDos.writeBytes("\r\n");
            cnDos.write(bytes);
            cnDos.writeBytes("\r\n");

            cnDos.writeBytes("--" + BOUNDARY + "--" + "\r\n");


            cnDos.flush();


            // Asking for the response code makes the connection read the response; the second call
            // at the check below returns the same code.
            Log.e("OCRApi", "post请求返回Code:" + connection.getResponseCode());


            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                long time2 = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder();
                String line;
                String response = new String();
                // The body is decoded as UTF-8 and rejoined with "\n" after each line, so the text
                // always ends in a newline.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                br.close();

                String cost = String.valueOf(time2 - time);

                Log.e("OCRApi", sb.toString() + "localResult= " + lastResult.getText());

                // If DataUtils.fromJson returns null, neither callback method is called.
                NetResult result1 = DataUtils.fromJson(sb.toString(), NetResult.class);
                if (result1 != null) {
                    // findBestNum chooses against the local text; an empty or null choice leads to
                    // onFailure("failed"), otherwise the same lastResult object is updated and
                    // passed to onSuccess.
                    String newText = result1.findBestNum(lastResult.getText());
                    if (!TextUtils.isEmpty(newText)) {
                        lastResult.setText(newText);
                        callback.onSuccess(lastResult, cost);
                    } else {
                        callback.onFailure("failed");
                    }

                }
            } else {
                // For any status other than 200, the error stream text goes to onFailure;
                // readToString returns null on any throwable, including a null stream, so the
                // error may be null.
                String error = readToString(connection.getErrorStream());
                callback.onFailure(error);
            }

            // This line is reached only when no exception was thrown.
            connection.disconnect();
        } catch (Exception e) {
            callback.onFailure("post异常:" + e.toString());
        }

    }


    /**
     * The stream is read in 70-byte chunks into a ByteArrayOutputStream, decoded with the platform
     * default charset and closed; the method returns null if anything throws.
     */
    private static String readToString(InputStream is) {
        try {
            Arrays.fill(readBuffer, (byte) 0);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int lenght;
            while ((lenght = is.read(readBuffer)) != -1) {
                byteArrayOutputStream.write(readBuffer, 0, lenght);
            }
            byteArrayOutputStream.close();
            is.close();
            byte[] data = byteArrayOutputStream.toByteArray();
            return new String(data);
        } catch (Throwable throwable) {
            Log.e("转换异常", throwable.toString());
            return null;
        }
    }


    /**
     * Gzip byte [ ].
     *
     * @param dat the dat
     * @return the byte [ ]
     * @throws Exception the exception
     */// 把byte数组进行gzip
    public static byte[] gzip(byte[] dat) throws Exception {
        // The input is compressed in chunks of up to 60 bytes through a GZIPOutputStream backed by
        // an in-memory stream.
        ByteArrayInputStream input = new ByteArrayInputStream(dat);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(output);
        byte[] buffer = new byte[60];
        int n = 0;
        while ((n = input.read(dat, 0, buffer.length)) != -1) {
            gzipOutputStream.write(dat, 0, n);
        }
        // finish must run before toByteArray so that the gzip trailer is included in the returned
        // bytes.
        gzipOutputStream.finish();
        gzipOutputStream.flush();
        gzipOutputStream.close();
        byte[] gzipData = output.toByteArray();
        output.flush();
        output.close();
        input.close();
        return gzipData;
    }

    /**
     * onSuccess receives the updated OCRResult and the elapsed milliseconds as a string; onFailure
     * receives a message or null.
     */
    public interface OcrCallback {
        void onSuccess(OCRResult

                               t, String cost);

        void onFailure(String error);
    }
}
