package com.milavan.downloadlibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HttpURLConnection, one url after the other on a background thread, into destDir
 * (a file is written under a temporary name and renamed once complete).
 */
public class UrlConnectionDataFetcher extends DataFetcher {
    private final String destDir;
    private final NamingStrategy namingStrategy;
    private final Set<String> done = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor;

    public UrlConnectionDataFetcher(String destDir, NamingStrategy namingStrategy) {
        this.destDir = destDir;
        this.namingStrategy = namingStrategy;
        this.executor = Executors.newSingleThreadExecutor(new AsyncTaskThreadFactory(this));
    }

    @Override
    public void loadData(final List<String> urls, final DataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> succeeded = new ArrayList<>();
                List<String> failed = new ArrayList<>();
                for (String url : urls) {
                    if (download(url)) {
                        done.add(url);
                        succeeded.add(url);
                    } else {
                        failed.add(url);
                    }
                }
                if (callback != null) {
                    callback.onDataLoaded(succeeded, failed);
                }
            }
        });
    }

    final boolean download(String url) {
        File target = new File(destDir, namingStrategy.transformName(url));
        File part = new File(destDir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public boolean isDownloadDone(String url) {
        return done.contains(url);
    }
}
