package com.brivitro.ztohand.web.newweb;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.h5.H5AppRegistry;

import java.io.File;
import java.io.FileInputStream;

/**
 * 在线 H5 页面的资源优先取本地离线包：地址在 H5 根地址之下、对应业务的离线包里有同名文件时直接返回本地文件
 */
public class WebResourceInterceptor {

    public static WebResourceResponse intercept(WebView view, WebResourceRequest request) {
        return request == null ? null : intercept(view, request.getUrl().toString());
    }

    public static WebResourceResponse intercept(WebView view, String url) {
        String base = AppConfig.getInstance().getBaseUrl();
        if (url == null || !url.startsWith(base)) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        String basePath = Uri.parse(base).getPath();
        if (path == null || basePath == null || path.length() <= basePath.length()) {
            return null;
        }
        // H5 根地址下第一段是业务名，其后是离线包里的文件
        String relative = path.substring(basePath.length());
        int slash = relative.indexOf('/');
        if (slash <= 0) {
            return null;
        }
        File file = new File(H5AppRegistry.getAppDir(relative.substring(0, slash)), relative.substring(slash + 1));
        if (!file.isFile()) {
            return null;
        }
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime == null ? "text/plain" : mime, "UTF-8", new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }
}
