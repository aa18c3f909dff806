/*
 * Blocking HTTP helpers built on HttpURLConnection, each opening its connection through the
 * NBSInstrumentation wrapper. The GET and the two String-body POSTs read the whole body only on
 * status 200 and decode it as UTF-8; other statuses give an empty string. The Map POSTs join
 * entries into key=value pairs and delegate to a String-body POST. post and buildQuery send a
 * URL-encoded body and read the reply line by line. The String-body POSTs return null on caught
 * failures, while the GET and post print the error and return what was collected.
 */
package com.evrovel.device.tool;

import android.content.Context;
import android.net.ConnectivityManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.conn.ConnectTimeoutException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 网络请求
 */
@NBSInstrumented
public class HttpHeper {
	public HttpHeper() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isOpenNetwork(Context context) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Returns false when no network is active, else that network's isAvailable flag.
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return conManager.getActiveNetworkInfo() != null ? conManager.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * 简单的http get 请求
	 */
	public static String httpUrlConnectionGet(String requestUrl, String params){
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		int code = 0;
		StringBuffer response = new StringBuffer();
		try {
			HttpURLConnection connection;
			// params are appended unencoded after '?', so the caller must encode them; for example
			// "/p" with "a=1" becomes "/p?a=1".
			if (params != null && params.length() > 0) {
				requestUrl += "?" + params;
			}
			URL url = new URL(requestUrl);

			connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			connection.setDoOutput(false);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			// Both timeouts are 5 seconds; a timeout throws, is caught below, and yields the empty
			// string.
			connection.setConnectTimeout(5*1000);
			connection.setReadTimeout(5*1000);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data;charset=UTF8");
			connection.connect();

			code = connection.getResponseCode();
			// Any status other than 200 leaves response empty, so an error status looks the same
			// as an empty body.
			if (HttpURLConnection.HTTP_OK == code) {
				InputStream is = connection.getInputStream();
				byte[] str = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads 1024-byte chunks until read returns -1, then decodes all bytes at once so
				// multi-byte UTF-8 characters split across chunks stay intact.
				while(true) {
					int ch = is.read(str);
					if(ch == -1){
						break;
					}
					baos.write(str, 0, ch);
				}
				byte[] data = baos.toByteArray();
				String strs = new String(data, "utf-8");
				response.append(strs);
				baos.flush();
				is.close();
			}
		} catch (Exception e) {
			// Any failure, such as a malformed URL or a timeout, is printed, and response is
			// returned as it stands, which is empty unless the body was already appended.
			e.printStackTrace();
		}
		return response.toString();
	}

	/**
	 * http post 请求
	 *
	 * @param requestUrl
	 *            请求地址
	 * @param requestData
	 *            参数
	 */
	public static String httpUrlConnectionPost(String requestUrl, String requestData, String contentType) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuffer response = new StringBuffer();
		String result = null;
		try {
			URL url = new URL(requestUrl);
			int code = 0;
			HttpURLConnection connection;

			connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			// These set process-wide default timeouts of 10 seconds; this connection's own
			// 5-second timeouts are set explicitly just after.
			System.setProperty("sun.net.client.defaultConnectTimeout", "10000");// 连接超时，单位毫秒
			System.setProperty("sun.net.client.defaultReadTimeout", "10000"); // 读取超时
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(5*1000);
			connection.setReadTimeout(5*1000);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", contentType);
			connection.connect();

			OutputStream out = connection.getOutputStream();
			// The body is encoded with the platform default charset, while the reply is decoded as
			// UTF-8.
			out.write(requestData.getBytes());
			out.close();

			// A non-200 status yields an empty string, not null; null comes only from a caught
			// IOException, which covers unknown host and connect timeout. A null requestData
			// throws NullPointerException out of the method.
			code = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == code) {
				InputStream is = connection.getInputStream();
				byte[] str = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				while(true) {
					int ch = is.read(str);
					if(ch == -1){
						break;
					}
					baos.write(str, 0, ch);
				}
				byte[] data = baos.toByteArray();
				response.append(new String(data, "utf-8"));
				baos.flush();
				is.close();
			}
			result = response.toString();
		} catch (UnknownHostException e) {
			return null;
		} catch (ConnectTimeoutException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		return result;
	}

	/**
	 * http post 请求
	 *
	 * @param requestUrl
	 *            请求地址
	 * @param params
	 *            参数 Map
	 */
	public static String httpUrlConnectionPost(String requestUrl, Map<String, String> params, String contentType) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String result = null;
		// A null or empty map sends nothing and returns null. Entries are joined in map iteration
		// order without encoding; for {a=1, b=2} the counter reaches 2 on the last entry, so no
		// trailing '&' is added, giving "a=1&b=2".
		if (params != null && params.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
				i++;
				sb.append(entry.getKey()).append("=").append(entry.getValue());
				if (i != params.size()) {
					sb.append("&");
				}
			}
			result = httpUrlConnectionPost(requestUrl, sb.toString(), contentType);
		}
		return result;
	}

	/**
	 * Post
	 *
	 */
	public static String httpUrlConnectionPost(String requestUrl, Map<String, String> params) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String result = null;
		// Uses the same joining as the content-type variant, but delegates to the two-argument
		// POST, which always sends form-urlencoded.
		if (params != null && params.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int i = 0;
			for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
				i++;
				sb.append(entry.getKey()).append("=").append(entry.getValue());
				if (i != params.size()) {
					sb.append("&");
				}
			}
			result = httpUrlConnectionPost(requestUrl, sb.toString());
		}
		return result;
	}

	/**
	 * http post 请求
	 *
	 * @param requestUrl
	 *            请求地址
	 * @param requestData
	 *            参数
	 */
	public static String httpUrlConnectionPost(String requestUrl, String requestData) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuffer response = new StringBuffer();
		HttpURLConnection connection = null;
		String result = null;
		try {
			URL url = new URL(requestUrl);
			int code = 0;
			connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			// Unlike the content-type variant, the defaults here are 15 seconds, and this
			// connection uses a 15-second connect timeout and a 5-second read timeout.
			System.setProperty("sun.net.client.defaultConnectTimeout", "15000");// 连接超时，单位毫秒
			System.setProperty("sun.net.client.defaultReadTimeout", "15000"); // 读取超时
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(5000);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.connect();

			OutputStream out = connection.getOutputStream();
			out.write(requestData.getBytes());
			out.close();

			code = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == code) {
				InputStream is = connection.getInputStream();
				byte[] str = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				while(true) {
					int ch = is.read(str);
					if(ch == -1){
						break;
					}
					baos.write(str, 0, ch);
				}
				byte[] data = baos.toByteArray();
				response.append(new String(data, "utf-8"));
				baos.flush();
				is.close();
			}
			result = response.toString();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return null;
		} catch (ConnectTimeoutException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (Exception e) {
			// This variant also turns any other Exception, such as from a null requestData, into
			// null. Null therefore means an exception was caught, while a non-200 status still
			// gives an empty string.
			return null;
		}
		return result;
	}

	/**
	 * Unlike the other POSTs, this one sets no timeouts and checks no status. It encodes the body
	 * with charset but reads the reply with the platform default charset.
	 */
	public static String post(String target, String charset, Map<String, Object> parameterMap) throws IOException {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		StringBuffer response = new StringBuffer();
		BufferedReader reader = null;
		InputStreamReader reader2 = null;
		InputStream inputStream = null;
		OutputStreamWriter writer = null;

		try {
			URL url = new URL(target);
			HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("Accept-Charset", charset);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			writer = new OutputStreamWriter(connection.getOutputStream(), charset);

			// buildQuery returns null for a null or empty map, and writing null throws
			// NullPointerException, which is not caught here.
			writer.write(buildQuery(parameterMap, charset));
			writer.flush();

			// getInputStream throws IOException for error statuses; it is printed and the method
			// returns the empty response.
			inputStream = connection.getInputStream();
			reader2 = new InputStreamReader(inputStream);
			reader = new BufferedReader(reader2);

			String line;
			// readLine strips line terminators, so a multi-line reply is joined without newlines.
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}

		} catch (IOException ioException) {
			ioException.printStackTrace();
		} finally {
			// Streams are closed even after a failure; close can itself throw IOException, which
			// the method declares.
			if (writer != null)
				writer.close();
			if (reader != null)
				reader.close();
			if (reader2 != null)
				reader2.close();
			if (inputStream != null)
				inputStream.close();
		}

		return response.toString();
	}

	/**
	 * buildQuery(将参数组合)
	 */
	public static String buildQuery(Map<String, Object> params, String charset) throws IOException {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Returns null, not an empty string, for a null or empty map.
		if (params == null || params.isEmpty()) {
			return null;
		}

		StringBuffer query = new StringBuffer();
		Entry<String, Object> entry = null;
		boolean hasParam = false;

		for (Iterator<Entry<String, Object>> iterator = params.entrySet().iterator(); iterator.hasNext();) {
			entry = iterator.next();
			// The flag puts '&' before every entry except the first.
			if (hasParam) {
				query.append("&");
			} else {
				hasParam = true;
			}

			// Only values are URL-encoded and keys are appended as is; {name=a b} with UTF-8 gives
			// "name=a+b". A null value throws NullPointerException from toString.
			query.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue().toString(), charset));
		}

		return query.toString();
	}
}
