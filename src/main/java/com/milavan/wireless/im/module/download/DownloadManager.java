package com.milavan.wireless.im.module.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milavan.wireless.im.support.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one remote file to a local file on a background thread; the listeners hear about it on
 * the main thread.
 */
public class DownloadManager {

    public interface StatusChangeListener {

        void onDownloadFileSucccess(File file);

        void onDownloadProgress(int progress);

        void onDownloadFailure(Throwable t);
    }

    private static final String TAG = "IM_DOWNLOAD";

    private final Context context;
    private final L log;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<StatusChangeListener> listeners = new ArrayList<>();
    private boolean downloading;

    public DownloadManager(Context context, L log) {
        this.context = context;
        this.log = log;
    }

    public synchronized void addListener(StatusChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private synchronized List<StatusChangeListener> takeListeners(boolean finished) {
        List<StatusChangeListener> copy = new ArrayList<>(listeners);
        if (finished) {
            listeners.clear();
            downloading = false;
        }
        return copy;
    }

    public void startDownloadFile(final String strDir, final String strFile, final String remoteUrl) {
        synchronized (this) {
            if (downloading) {
                return;
            }
            downloading = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(strDir, strFile, remoteUrl);
            }
        }, TAG).start();
    }

    private void download(String strDir, String strFile, String remoteUrl) {
        File target = new File(strFile);
        File part = new File(strFile + ".part");
        try {
            new File(strDir).mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + remoteUrl);
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        final int progress = (int) (done * 100 / total);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (StatusChangeListener listener : takeListeners(false)) {
                                    listener.onDownloadProgress(progress);
                                }
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot move " + part + " to " + target);
            }
            final File file = target;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (StatusChangeListener listener : takeListeners(true)) {
                        listener.onDownloadFileSucccess(file);
                    }
                }
            });
        } catch (final Throwable t) {
            part.delete();
            log.e(TAG, "download " + remoteUrl + " failed", t);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (StatusChangeListener listener : takeListeners(true)) {
                        listener.onDownloadFailure(t);
                    }
                }
            });
        }
    }
}
