/*
 * Manages files in one fixed folder under the app's external documents directory: it builds paths
 * into that folder, downloads a single URL into it through the download library's DataFetcher,
 * lists its contents and deletes single files. Each method rebuilds the same folder path from the
 * Context, so that folder is the only state they share. downloadFile and removeFile pass the file
 * name through isInsideDir first, so a name such as "../x" is refused; fullFilePath does not make
 * that check. Download results arrive later through DownloadListener.
 */
package com.milavan.one.hybrid.common.utils;

import android.content.Context;
import android.os.Environment;

import com.milavan.downloadlibrary.DataFetcher;
import com.milavan.downloadlibrary.UrlConnectionDataFetcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class DownloadFileUtil {
    /**
     * Appended directly to the documents path string, so its leading and trailing slashes separate
     * it from the parent path and from the file name.
     */
    private static final String DOWNLOAD_PATH = "/CNCDownloadFile/";

    public DownloadFileUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static String fullFilePath(Context context, String fileName) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The File from getExternalFilesDir is concatenated through its path string, giving e.g.
        // ".../Documents" + "/CNCDownloadFile/".
        String downLoadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + DOWNLOAD_PATH;
        File file = new File(downLoadPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // E.g. fileName "a.pdf" gives ".../Documents/CNCDownloadFile/a.pdf"; fileName is not
        // checked here.
        return downLoadPath + fileName;
    }

    /**
     * set download call back.
     */
    public interface DownloadListener {
        /**
         * Receives the same folder-plus-name path that fullFilePath builds; onFail carries no
         * reason and covers both a refused name and a failed URL.
         */
        void onSuccess(String filePath);
        void onFail();
    }

    public static void downloadFile(Context context, String urlPath, final String fileName, final DownloadListener callback) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        String downLoadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + DOWNLOAD_PATH;
        // A name that escapes the folder, or a null name, fails before any network work, and
        // onFail is called on the caller's thread.
        if (!isInsideDir(downLoadPath, fileName)) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        // The callback ignores the URL and returns fileName, so the stored file is named by the
        // caller, not by the URL.
        DataFetcher dataFetcher = new UrlConnectionDataFetcher(downLoadPath, new UrlConnectionDataFetcher.DeployFilenameCallback() {
            @Override
            public String deployFilename(String url) {
                return fileName;
            }
        });
        // loadData takes a list of URLs; here it holds exactly one.
        List<String> listResources = new ArrayList<>();
        listResources.add( urlPath);
        dataFetcher.loadData(listResources, new DataFetcher.DataCallback() {
            {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }

            // Ready and progress events are not forwarded, so the listener sees only the final
            // outcome.
            @Override
            public void onDataReady() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }

            @Override
            public void onDataFinish() {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                // Reports the path built the same way as fullFilePath.
                if (callback != null) {
                    callback.onSuccess( downLoadPath + fileName);
                }
            }

            @Override
            public void onDataFinishWithFailUrls(Set<String> failUrls) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                // With a single URL in the list, any failed URL is this download.
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (this == null) {
                    NullGuard.access$0();
                }
                Exist.started();
            }
        });
    }

    /**
     * Get all Download Files.
     * @return List<String>, return all download files, maybe NULL!
     */
    public static List<String> getDownloadFiles(Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays null when the folder is missing or is not a directory, so callers must handle null
        // as well as an empty list.
        List<String> fileList = null;
        String downLoadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + DOWNLOAD_PATH;
        File file = new File(downLoadPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            fileList = new ArrayList<>();
            for (int index=0; index<files.length; index++) {
                try {
                    // Canonical paths resolve "." and ".." and links; an entry whose path cannot
                    // be resolved is printed and left out, so the list can be shorter than the
                    // folder.
                    fileList.add(files[index].getCanonicalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileList;
    }

    public static boolean removeFile(Context context, String fileName) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String downLoadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + DOWNLOAD_PATH;
        // Null names and names escaping the folder return false without touching the disk.
        if (!isInsideDir(downLoadDir, fileName)) {
            return false;
        }
        String downLoadPath = downLoadDir + fileName;
        File file = new File(downLoadPath);
        if (!file.exists()) {
            // A file that is already absent counts as removed.
            return true;
        }

        if (file.isDirectory()) {
            // Directories are never deleted here.
            return false;
        }

        return file.delete();
    }

    /**
     * Compares canonical paths: with dir "/x/CNCDownloadFile/", "../s" resolves to "/x/s" and
     * fails; "sub/a.txt" resolves inside and passes; "" resolves to the folder itself, which lacks
     * the trailing separator, so it fails too.
     */
    private static boolean isInsideDir(String dirPath, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }
}
