package com.milavan.downloadlibrary;

import java.util.List;

/**
 * Downloads files (by url) into a folder, naming each by its NamingStrategy; remembers which urls
 * were downloaded.
 */
public abstract class DataFetcher {

    /** The file name a url is saved under. */
    public interface NamingStrategy {
        String transformName(String url);
    }

    /** Told, once all urls were tried, which were downloaded and which failed. */
    public interface DataCallback {
        void onDataLoaded(List<String> succeeded, List<String> failed);
    }

    public abstract void loadData(List<String> urls, DataCallback callback);

    public abstract boolean isDownloadDone(String url);
}
