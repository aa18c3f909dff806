/*
 * Keeps per-business H5 web packages on the device. Zips bundled under assets and zips fetched
 * from the server are stored as biz_version.zip in a private download directory. They are then
 * extracted into a private app directory, where each business folder holds a version file. At
 * startup, initPackages first reads business names and versions from the asset file names into
 * bizVersionMap, then copies and extracts every business whose folder is absent. Update checks
 * fetch one config from the server and compare its package version with the stored one; when the
 * server's is higher, the package is downloaded and extracted on a ThreadUtil worker.
 */
package com.brivitro.ztohand.web.hybrid;

import android.content.Context;
import android.util.Log;

import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.RankApi;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.utils.ThreadUtil;
import com.brivitro.ztohand.web.bean.HybridConfigBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

/**
 * hybrid刷机包管理
 *
 */
public class H5PackageUtil {
    /**
     * This is the assets folder scanned for bundled zips, and every file in it must be named
     * biz_version.zip.
     */
    public static final String assetDirName = "webapp"; // assets目录，asssets/小写webapp
    public static final String downloadDirName = "ztowebapp_dowload_512"; // 从assets拷贝和下载的zip包存放的目录
    public static final String appDirName = "ztowebapp_512"; //刷机包解压的目录

    private final static String zipSuffix = ".zip";
    private final static String sevenZipSuffix = ".7z";
    private static final String configVersionFile = "_configVersion";//用来存储当前版本的文件名，放在对应的文件夹底下

    private static String logTag = "H5PackageUtil";

    private static ArrayList<String> excludedBizList = new ArrayList<>();

    //assets中各业务zip包的版本号，由文件名解析得到
    private static HashMap<String, Integer> bizVersionMap = new HashMap<String, Integer>();

    static {
        excludedBizList.add("carrier-zzt-minor");

    }

    //每个文件夹底下有一个文件记录当前的版本号


    /**
     * 获取业务的首页，解压目录中未找到时返回空字符串
     *
     * @param biz 业务名
     * @return 返回file://形式的绝对路径地址，biz==nul或不存在时返回空字符串
     */
    public static String getIndexUrl(String biz) {
        // getAppDir already ends with a separator, so biz "answer" gives appDir +
        // "answer/index.html"; a null biz becomes the text "null" in the path.
        String path = getAppDir() + biz + "/" + "index.html";

        if (FileUtil.isFileExist(path)) {
            return "file://" + path;
        } else {
            return "";
        }

    }

    public static String getAppDir() {
        // getDir creates the private directory when needed, and the trailing separator lets
        // callers append a business name directly.
        return MyApp.getInstance().getDir(appDirName, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
    }

    /**
     * 获取业务的解压目录
     *
     * @param biz 业务名
     * @return 解压目录的绝对路径
     */
    public static String getAppPath(String biz) {
        // Unlike getAppDir this has no trailing separator; isBizExtracted checks this same path,
        // and the version file lives inside it.
        return getAppDir() + biz;
    }

    /**
     * 刷机包下载目录
     */
    static String getDownloadDir() {
        // This also ends with a separator, so zip names such as answer_3.zip are appended
        // directly.
        return MyApp.getInstance().getDir(downloadDirName, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
    }

    public static void checkUpdate() {
        // The server reply reaches onCheckUpdateResponse only through onSuccess, and the name from
        // getEnvName is passed with the request.
        RankApi.checkHybridUpdate(new StringResponseHandler() {

            @Override
            public void onSuccess(Response respone) {
                onCheckUpdateResponse(respone);
            }
        }, getEnvName());
    }

    private static String getEnvName() {
        String env = null;
        try {
            env = "";
            // 当前构建环境为release
            if ("dev".equals("release") || "debug".equals("release")) {
                env = "dev";
            } else if ("qa".equals("release")) {
                env = "fat";
            } else if ("stage".equals("release")) {
                env = "prefat";
            } else if ("release".equals("release")) {
                env = "pro";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            env = "";
        }
        return env;
    }

    public static void refreshPackages() {
        // Runs the server check on a ThreadUtil worker instead of the calling thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        });

    }

    private static void downloadUpdate(final HybridConfigBean config) {

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                String biz = config.getDomainName();
                int versionCode = config.getPackageVersion();

                // The saved name is the same path that unzipBizPackage rebuilds from these two
                // values; for example, domain "answer" and version 3 give answer_3.zip.
                boolean success = DownLoadFileUtil.getInstance().downloadAndSaveFile(config.getPackageUrl(), getDownloadDir() + biz + "_" + versionCode + zipSuffix);
                if (success) {
                    // Extraction follows only a download reported as successful, so a failed
                    // download leaves the current folder and its version file untouched.
                    unzipBizPackage(biz, versionCode);
                }
            }
        });
    }

    private static void checkVersion(final HybridConfigBean config) {
        try {
            //serverversion 是从服务器获取的最新版本
            //localVersion：从本地文件读取的版本
            int localVersion = readLocalVersion(config.getDomainName());
            if (config.getPackageVersion() > localVersion) {
                downloadUpdate(config);
            }
            Log.v(logTag, "checkUpdateSuccessCallback localVersion " + localVersion + " serverVersion " + config.getPackageVersion());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void onCheckUpdateResponse(Response response) {

        try {
            if (response != null && response.body() != null) {
                // The whole body is parsed as one HybridConfigBean. A missing version file makes
                // readLocalVersion return 0, so any positive server version, for example 1, starts
                // a download.
                final HybridConfigBean config = JsonUtil.fromJson(response.body().string(), HybridConfigBean.class);
                int localVersion = readLocalVersion(config.getDomainName());
                // Only a strictly newer version is downloaded; equal versions, for example server
                // 3 and stored 3, do nothing.
                if (config.getPackageVersion() > localVersion) {
                    downloadUpdate(config);
                }
                Log.v(logTag, "checkUpdateSuccessCallback localVersion " + localVersion + " serverVersion " + config.getPackageVersion());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void initPackages() {
        try {
            // This must come first, because copyMissingZips iterates bizVersionMap, which stays
            // empty until this call fills it.
            loadBizVersionsFromAssets(); // 从assests 中加载版本号
            copyMissingZips(); // 加载.zip 文件到download目录下
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void loadBizVersionsFromAssets() {
        try {
            // Clearing first means a repeated call reflects only the current asset listing.
            bizVersionMap.clear();
            String[] fileNames =  MyApp.getInstance().getAssets().list(assetDirName);
            for (String fileName : fileNames) {
                // For example, "answer_1.zip" becomes "answer_1" and splits at the first
                // underscore into biz "answer" and version "1". A name lacking ".zip" or "_" makes
                // substring throw; the outer catch then ends the scan, keeping only the entries
                // gathered so far.
                String underLineFileName=fileName.substring(0,fileName.indexOf(zipSuffix));
                int position=underLineFileName.indexOf("_");
                String biz = underLineFileName.substring(0,position);
                String version = underLineFileName.substring(position+1,underLineFileName.length());
                bizVersionMap.put(biz, StringUtil.str2Int(version));
            }
            Log.v(logTag, "initBizVersionHashMapFromAsset");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void copyMissingZips() {
        try {
            // The download directory must exist before output streams are opened in it.
            if (!FileUtil.isFileExist(getDownloadDir())) {
                FileUtil.createDir(getDownloadDir());
            }
            for (String bizKey : bizVersionMap.keySet()) {
                // An existing business folder is left alone here whatever its version; upgrades
                // come only from the server check.
                if (!isBizExtracted(bizKey)) {
                    Log.v(logTag, "initCopyAllZip--- webappDir " + bizKey + " not existed");
                    //指定biz下面的zip是否存在
                    if (copyBizZipFromAssets(bizKey)) {
                        // The asset version is used so that the zip name matches the one
                        // copyBizZipFromAssets produced.
                        unzipBizPackage(bizKey, getAssetVersion(bizKey));
                    }
                } else {
                    Log.v(logTag, "initCopyAllZip--- webappDir " + bizKey + " is existed");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    static boolean unzipBizPackage(String biz, int versionCode) {
        boolean unzipSucsess = false;
        try {
            // For example, biz "answer" with version 3 extracts downloadDir + "answer_3.zip" into
            // appDir + "answer".
            String zipFilePath = getDownloadDir() + biz + "_" + versionCode + zipSuffix;
            String bizdir = getAppPath(biz);
            //判断解压后的目录是否存在，如果没有创建目录并解压
            if (!FileUtil.isFileExist(bizdir)) {
                FileUtil.createFolder(bizdir);
                FileUtil.UnZipFolder(zipFilePath, bizdir);
            } else { //解压目录存在
                Log.v(logTag, bizdir + " is existed");
                int localVersion = readLocalVersion(biz);
                //传入版本比本地版本大时，先重命名旧目录再解压，最后删除旧目录
                if (versionCode > localVersion) {
                    File bizDirFile = new File(bizdir);
                    // The old folder is moved aside so the new contents unpack into an empty path.
                    // Any leftover _tmp folder from an earlier run is deleted first so that the
                    // rename can succeed.
                    File bizDirTmpFile = new File(bizdir + "_tmp");
                    if (bizDirTmpFile.exists()) {
                        FileUtil.delete(bizDirTmpFile);
                    }
                    if (bizDirFile.renameTo(bizDirTmpFile)) {
                        Log.v(logTag, bizDirTmpFile.getAbsolutePath() + " rename sucess");
                        FileUtil.UnZipFolder(zipFilePath, bizdir);
                        Log.v(logTag, " unzip sucess");
                        FileUtil.delete(bizDirTmpFile);
                        Log.v(logTag, bizDirTmpFile.getAbsolutePath() + " delete sucess");
                    } else {
                        // A failed rename returns false before the version file is written, which
                        // leaves the old folder and its version in place.
                        return false;
                    }
                }

            }
            // This line is also reached when the folder exists and versionCode is not above the
            // stored one; in that case nothing is extracted, yet the method returns true.
            unzipSucsess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //解压成功后写入本地版本号
        if (unzipSucsess) {
            // The version file is written inside the business folder after the steps above, so a
            // newly extracted folder gets one.
            writeLocalVersion(getAppPath(biz), versionCode);
        }
        return unzipSucsess;
    }

    private static int readLocalVersion(String biz) {
        int versionCode = 0;//如果文件夹不存在，版本号默认从0开始
        try {
            String versionPath = getAppDir() + biz + "/" + configVersionFile;
            File file = new File(versionPath);
            if (file.exists()) {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                // Only the first line is parsed, matching the single decimal number that
                // writeLocalVersion stores.
                String line = buffreader.readLine();
                inputreader.close();
                instream.close();
                // Returns whatever StringUtil.str2Int yields for that line.
                return StringUtil.str2Int(line);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    private static void writeLocalVersion(String folderpath, int versionCode) {

        try {
            File file = new File(folderpath + "/" + configVersionFile);
            // The old file is removed and recreated, so it holds only the new number, for example
            // "4".
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(String.valueOf(versionCode).getBytes("UTF8"));
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static int getAssetVersion(String biz) {
        // Defaults to 1 when biz has no entry, because unboxing the null returned by the map
        // throws and the exception is caught.
        int version = 1;
        try {
            version = bizVersionMap.get(biz).intValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }

    //解压文件夹是否存在
    private static boolean isBizExtracted(String biz) {
        return FileUtil.isFileExist(getAppPath(biz)); // 存在返回true
    }

    private static boolean isBizZipPresent(String biz) {
        return FileUtil.isFileExist(getDownloadDir() + biz + ".zip");
    }


    private static boolean copyBizZipFromAssets(String biz) {
        boolean copySucess = false;
        // For example, biz "answer" with asset version 1 copies assets/webapp/answer_1.zip to
        // downloadDir + "answer_1.zip".
        String fileIdentifier = biz + "_" + getAssetVersion(biz);
        String filePath = assetDirName + File.separator + fileIdentifier + zipSuffix;//assets/answer_1.zip
        String newPath = getDownloadDir() + fileIdentifier + zipSuffix;

        // An existing copy counts as success without its contents being checked.
        if (!FileUtil.isFileExist(newPath)) {

            InputStream is;
            try {
                is = MyApp.getInstance().getAssets().open(filePath);
                FileOutputStream fos = new FileOutputStream(newPath);
                copySucess = copyStream(is, fos);
                fos.close();
                Log.v(logTag, "copyOneBiz " + biz + " is success");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Log.v(logTag, newPath + " is existed");
            return true;
        }
        return copySucess;
    }

    private static boolean copyStream(InputStream is, FileOutputStream fos) {
        // Copies in 10 KB chunks until read returns no more bytes. Both streams are closed here,
        // so callers must not reuse them.
        byte[] buffer = new byte[10 * 1024];
        int count = 0;
        try {
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            is.close();
            fos.flush();
            fos.close();
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 业务前兜底，获取业务首页幻想的URL是空的话执行包的检测操作
     *
     * @param biz 业务名
     */
    public static void ensureBizReady(String biz) {
        try {
            String url = getIndexUrl(biz);
            // An empty URL means the business folder or its index.html is missing, so a server
            // check is started to fetch a package.
            if (StringUtil.isEmpty(url)) {
                H5PackageUtil.checkUpdate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 是否满足使用h5的条件
     */
    public static boolean isHybridClientEnabled() {
        // Each of these three methods reads one named flag from SwitchConfig and does not check
        // whether any package is present.
        return SwitchConfig.getInstance().getSwitch("hybrid_client_switch");
    }

    /**
     * 是否满足使用h5的条件
     */
    public static boolean isHybridV518ClientEnabled() {
        return SwitchConfig.getInstance().getSwitch("hybridv518_client_switch");
    }

    /**
     * 是否满足使用新答谢H5的条件
     */
    public static boolean isHybridAnswerClientEnabled() {
        return SwitchConfig.getInstance().getSwitch("hybrid_answer_client_switch");
    }
}
