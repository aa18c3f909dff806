package com.milavan.downloadlibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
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

    /** The file name a url is saved under, chosen by the caller (for example one fixed name). */
    public interface DeployFilenameCallback {
        String deployFilename(String url);
    }

    public UrlConnectionDataFetcher(String destDir, NamingStrategy namingStrategy) {
        this.destDir = destDir;
        this.namingStrategy = namingStrategy;
        this.executor = Executors.newSingleThreadExecutor(new AsyncTaskThreadFactory(this));
    }

    public UrlConnectionDataFetcher(String destDir, final DeployFilenameCallback deployFilenameCallback) {
        this(destDir, new NamingStrategy() {
            @Override
            public String transformName(String url) {
                return deployFilenameCallback.deployFilename(url);
            }
        });
    }

    @Override
    public void loadData(final List<String> urls, final DataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataReady();
                }
                new File(destDir).mkdirs();
                Set<String> failed = new LinkedHashSet<>();
                int tried = 0;
                for (String url : urls) {
                    if (download(url)) {
                        done.add(url);
                    } else {
                        failed.add(url);
                    }
                    tried++;
                    if (callback != null) {
                        callback.onProgress(tried * 100 / urls.size());
                    }
                }
                if (callback != null) {
                    if (failed.isEmpty()) {
                        callback.onDataFinish();
                    } else {
                        callback.onDataFinishWithFailUrls(failed);
                    }
                }
            }
        });
    }

    final boolean download(String url) {
        File target = new File(destDir, namingStrategy.transformName(url));
        File part = new File(destDir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            String source = source(url);
            if (source == null) {
                return false;
            }
            connection = (HttpURLConnection) new URL(source).openConnection();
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

    /**
     * Where a url's file may be fetched from. With the setting "courier.server" (the courier
     * server stand-in on this machine) only that server is asked: a url of another host (the CDN
     * hosts the routes name) gives null, and its file is not fetched. Without the setting, the url.
     */
    static String source(String url) {
        String server = System.getProperty("courier.server");
        if (server == null || server.trim().isEmpty() || url.startsWith(server.trim())) {
            return url;
        }
        return null;
    }

    @Override
    public boolean isDownloadDone(String url) {
        return done.contains(url);
    }
}
