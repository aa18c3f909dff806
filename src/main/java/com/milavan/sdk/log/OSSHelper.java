/*
 * Uploads a local file to an OSS bucket in two stages and reports the public URL of the stored
 * object to a RequestListener. The public uploadFile saves the name parts, builds the bucket's
 * base URL and requests STS credentials. Its response callback receives this helper, context,
 * path, bucket and listener, and access$000 forwards to the overload that builds an OSS client
 * from the credentials and puts the object asynchronously. fileName, fileNameEndFix and ossURL are
 * set in the first stage and read in the second, so one instance should serve one upload at a
 * time.
 */
package com.milavan.sdk.log;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.helper.ParamBuilder;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXResponse;

import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class OSSHelper
{
  private static final String END_POINT = "https://oss.aliyuncs.com";
  private static final String TAG = "OSSHelper";
  private String fileName;
  private String fileNameEndFix;
  /**
   * Base URL of the bucket, put in front of the object key in the success response.
   */
  private String ossURL;
  
  OSSHelper()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }
  
  /**
   * Lets the STS response handler start the second stage; forwards its arguments unchanged to the
   * overload that takes stsInfo.
   */
  static void access$000(OSSHelper helper, Context context, JSONObject stsInfo, String filePath, String bucket, RequestListener listener)
  {
    Exist.started();
    helper.uploadFile(context, stsInfo, filePath, bucket, listener);
  }
  
  /**
   * Read by the upload callback to build the returned URL.
   */
  static String access$100(OSSHelper helper)
  {
    if (0 != 0) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return helper.ossURL;
  }
  
  public void uploadFile(Context context, String filePath, String fileName, String fileNameEndFix, String bucket, RequestListener listener)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.fileName = fileName;
    this.fileNameEndFix = fileNameEndFix;
    // The bucket's https host passes through CNApis.ossHost, and the result becomes the URL base
    // returned on success.
    this.ossURL = CNApis.ossHost("https://" + bucket + ".oss-cn-hangzhou.aliyuncs.com");
    // Fetch STS credentials first; the upload itself starts from the response callback.
    JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sdklog_getossstsinfo_response", ParamBuilder.build("milavan.yima.sdklog.getossstsinfo").put("usr_id", "1234").create(), new OSSHelper$1(this, context, filePath, bucket, listener));
    // Caching is turned off, so each call asks the server for fresh credentials instead of reusing
    // a stored response.
    request.setShouldCache(false);
    // The request queue sends it asynchronously, so this method returns at once and the listener
    // learns the outcome only through callbacks.
    CourierSDK.instance().requestQueue().add(request);
  }
  
  final void uploadFile(Context context, JSONObject stsInfo, String filePath, String bucket, final RequestListener listener)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    ClientConfiguration conf = new ClientConfiguration();
    // Connect and socket timeouts are 15000 ms, i.e. 15 s; at most 5 requests run at once, and a
    // failed request is retried up to 2 times.
    conf.setConnectionTimeout(15000);
    conf.setSocketTimeout(15000);
    conf.setMaxConcurrentRequest(5);
    conf.setMaxErrorRetry(2);
    CNApis.ossProxy(conf);
    // The credential provider is built from stsInfo, so the temporary credentials come from the
    // first stage's response.
    OSSClient client = new OSSClient(context, CNApis.ossHost(END_POINT), new OSSHelper$2(this, stsInfo), conf);
    String objectKey;
    if ((this.fileNameEndFix != null) && (!this.fileNameEndFix.isEmpty())) {
      // The key is fileName, an underscore, the last three digits of the current time in ms, then
      // the suffix. fileName "app.log_u1", a time ending in 437 and suffix "txt" give
      // "app.log_u1_437.txt".
      objectKey = this.fileName + "_" + System.currentTimeMillis() % 1000L + "." + this.fileNameEndFix;
    } else {
      // Without a suffix the key ends after the time digits, e.g. "app.log_u1_437".
      objectKey = this.fileName + "_" + System.currentTimeMillis() % 1000L;
    }
    // Copied into a final local so the anonymous callback can read it.
    final String remoteFilePath = objectKey;
    client.asyncPutObject(new PutObjectRequest(bucket, objectKey, filePath), new OSSCompletedCallback()
    {
      {
        if (this == null) {
          NullGuard.access$0();
        }
        Exist.started();
      }
      
      @Override
      public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException)
      {
        if (this == null) {
          NullGuard.access$0();
        }
        Exist.started();
        onFailure((PutObjectRequest) request, clientException, serviceException);
      }
      
      @Override
      public void onSuccess(OSSRequest request, OSSResult result)
      {
        if (this == null) {
          NullGuard.access$0();
        }
        Exist.started();
        onSuccess((PutObjectRequest) request, (PutObjectResult) result);
      }
      
      public void onSuccess(PutObjectRequest request, PutObjectResult result)
      {
        if (this == null) {
          NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXResponse response = new CNWXResponse<>();
        Log.e("OSSHelper", "remoteFilePath:" + remoteFilePath);
        response.success = true;
        // The returned data is the bucket base URL, a slash and the object key.
        response.data = OSSHelper.access$100(OSSHelper.this) + "/" + remoteFilePath;
        listener.onResponse(response);
      }
      
      // Upload failures are reported to the listener as an unsuccessful response.
      public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException)
      {
        if (this == null) {
          NullGuard.access$0();
        }
        Exist.started();
        // data stays unset, and neither exception is passed on to the listener.
        CNWXResponse response = new CNWXResponse<>();
        response.success = false;
        listener.onResponse(response);
      }
    });
  }
}
