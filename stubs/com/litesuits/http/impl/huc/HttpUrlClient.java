/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.impl.huc;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/** Runs a request over HttpURLConnection and returns the body text. */
public class HttpUrlClient {

    public String connect(HttpConfig config, AbstractRequest<?> request, int[] statusOut) throws HttpException {
        String uri = request.createFullUri();
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(uri).openConnection();
        } catch (MalformedURLException e) {
            throw new HttpClientException(e);
        } catch (IOException e) {
            throw new HttpNetException(e);
        }
        try {
            HttpMethods method = request.getMethod() != null ? request.getMethod() : config.getDefaultHttpMethod();
            conn.setRequestMethod(method.getMethodName());
            conn.setConnectTimeout(config.getConnectTimeout());
            conn.setReadTimeout(config.getSocketTimeout());
            if (config.getCommonHeaders() != null) {
                for (Map.Entry<String, String> h : config.getCommonHeaders().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            HttpBody body = request.getHttpBody();
            if (body != null && method != HttpMethods.Get) {
                conn.setDoOutput(true);
                if (body.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", body.getContentType());
                }
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes());
                out.close();
            }
            int code = conn.getResponseCode();
            statusOut[0] = code;
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = read(in);
            if (code >= 400) {
                throw new HttpServerException(new HttpStatus(code, conn.getResponseMessage()));
            }
            return text;
        } catch (IOException e) {
            throw new HttpNetException(e);
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
