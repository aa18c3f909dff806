package com.brivitro.ztohand.web.newweb;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * H5 页面里的文件下载交给系统（浏览器或下载应用）打开
 */
public class DownloadHandler implements DownloadListener {

    private XWebCallback page;

    public DownloadHandler(XWebCallback page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (page == null || page.getHostActivity() == null) {
            return;
        }
        try {
            page.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            page.showToast("无法下载该文件");
        }
    }

    public void release() {
        page = null;
    }
}
