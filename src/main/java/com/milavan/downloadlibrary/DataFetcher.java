package com.milavan.downloadlibrary;

import java.util.List;
import java.util.Set;

/**
 * Downloads files (by url) into a folder, naming each by its NamingStrategy; remembers which urls
 * were downloaded.
 */
public abstract class DataFetcher {

    /** The file name a url is saved under. */
    public interface NamingStrategy {
        String transformName(String url);
    }

    /**
     * Told when the downloads start, the share of urls tried after each (0-100), and at the end
     * either that all arrived or which urls failed.
     */
    public interface DataCallback {
        void onDataReady();

        void onDataFinish();

        void onDataFinishWithFailUrls(Set<String> failUrls);

        void onProgress(int progress);
    }

    public abstract void loadData(List<String> urls, DataCallback callback);

    public abstract boolean isDownloadDone(String url);
}
