package com.brivitro.ztohand.web.h5;

import com.brivitro.base.utils.FileUtil;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.hybrid.H5PackageUtil;

import java.io.File;

/**
 * 已解压的离线 H5 业务包：取业务首页地址（本地有包用本地，否则用线上），删除业务包
 */
public class H5AppRegistry {

    /** 离线包开关打开 */
    public static boolean isOfflineEnabled() {
        return H5PackageUtil.isHybridClientEnabled();
    }

    /** 业务包的解压目录 */
    public static File getAppDir(String biz) {
        return new File(H5PackageUtil.getAppPath(biz));
    }

    /**
     * 业务首页：已解压的离线包首页（file://），否则线上地址
     */
    public static String getAppUrl(String biz) {
        String local = H5PackageUtil.getIndexUrl(biz);
        return local.isEmpty() ? AppConfig.getInstance().getBaseUrl() + biz + "/index.html" : local;
    }

    /** 删除业务包，下次由资源包或更新重新解压 */
    public static void removeApp(String biz) {
        FileUtil.delete(getAppDir(biz));
    }
}
