/*
 * Lets Weex pages upload a local file. upload URL-decodes a JSON config, resolves the real path
 * from its type and path fields through getFinalPath, and hands the file to UploadUtils. The page
 * is answered once through jsCallback.invoke, not kept alive, with either the uploaded object key
 * or an error. An empty param returns without any answer. Any exception while parsing or starting
 * the upload is only printed, so the callback is not called in that case either.
 */
package com.milavan.sdk.common.weex.extend.module;

import android.text.TextUtils;

import com.milavan.sdk.common.util.UploadUtils;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

@NBSInstrumented
public class CNWXUploadModule extends WXModule {

    /**
     * Stripped from incoming paths so that only a plain filesystem path reaches getFinalPath.
     */
    public static final String PREFIX_FILE = "file://";

    public CNWXUploadModule() {
        super();
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
    }

    @JSMethod
    public void upload(String param, final JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject uploadConfig = null;
                // The param arrives URL-encoded, so it is decoded as UTF-8 before the JSONObject
                // is built. Malformed JSON ends in the catch below.
                uploadConfig = NBSJSONObjectInstrumentation.init(URLDecoder.decode(param, "utf-8"));
                int type = uploadConfig.optInt("type", 0);//待上传文件的目录类型。0：原路径，1：外部文件目录，2：外部缓存目录
                String bucket = uploadConfig.optString("bucket", "");//目标bucket，必选。
                String path = uploadConfig.optString("path", "");//文件路径，必选。
                if (path.startsWith(PREFIX_FILE)) {
                    path = path.replace(PREFIX_FILE, "");
                }
                // The result is null for an unknown type or a failed directory lookup, which the
                // check below turns into an error response.
                String filePath = getFinalPath(type, path);
                // Validation comes after path resolution so that one check covers a missing
                // bucket, a missing path and an unresolvable directory. For example, type 5 gives
                // null and the page gets the parameter-error response.
                if (TextUtils.isEmpty(bucket) || TextUtils.isEmpty(path) || TextUtils.isEmpty(filePath)) {
                    CNWXResponse responseBean = new CNWXResponse();
                    responseBean.success = false;
                    responseBean.error = "参数错误";
                    if (jsCallback != null) {
                        jsCallback.invoke(WeexManager.getResponseMap(responseBean));
                    }
                    return;
                }
                UploadUtils.uploadFile(mWXSDKInstance.getContext(), filePath, bucket, new UploadUtils.UploadFileListener() {
                            @Override
                            public void updateSucess(String objectKey) {
                                CNWXResponse responseBean = new CNWXResponse();
                                responseBean.success = true;
                                // The object key reported by UploadUtils is returned to the page
                                // inside UploadResponseData.
                                responseBean.data = new UploadResponseData(objectKey);
                                if (jsCallback != null) {
                                    jsCallback.invoke(WeexManager.getResponseMap(responseBean));
                                }
                            }

                            @Override
                            public void updateFailed(String error) {
                                CNWXResponse responseBean = new CNWXResponse();
                                responseBean.success = false;
                                responseBean.error = "上传失败";
                                if (jsCallback != null) {
                                    jsCallback.invoke(WeexManager.getResponseMap(responseBean));
                                }
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 0 uses the path unchanged. Types 1 and 2 prepend the canonical external files or cache
     * directory with no separator, so "/a.jpg" joins as "<dir>/a.jpg" but "a.jpg" joins as
     * "<dir>a.jpg". Any other type yields null. A null directory throws NullPointerException,
     * which lands in upload's catch-all handler.
     */
    private String getFinalPath(int type, String path) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String filePath = null;
        switch (type) {
            case 0:
                filePath = path;
                break;
            case 1:
                try {
                    filePath = mWXSDKInstance.getContext().getExternalFilesDir("").getCanonicalPath() + path;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    filePath = mWXSDKInstance.getContext().getExternalCacheDir().getCanonicalPath() + path;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return filePath;
    }
}
