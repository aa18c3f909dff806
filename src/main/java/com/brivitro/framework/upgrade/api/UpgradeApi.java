/*
 * Retrofit service for the upgrade backend. One POST sends an UpgradeRequest to ask whether a
 * newer version exists, and another sends a CollectUpgradeRequest to count a download. Both return
 * an HttpResult. UpgradeHelper.getServerUrl picks one of the four base URL constants below.
 */
package com.brivitro.framework.upgrade.api;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.upgrade.entity.CollectUpgradeRequest;
import com.brivitro.framework.upgrade.entity.UpgradeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 版本更新接口。
 */
public interface UpgradeApi {
    // 服务器环境
    String DEV_BASE_URL = "http://10.9.22.36:8081";
    String TEST_BASE_URL = "https://upgrade-test.example";
    String STAGING_BASE_URL = "http://10.9.26.142:8081";
    String PROD_BASE_URL = "https://upgrade.example";

    /**
     * 检查更新。
     *
     * @param upgrade upgrade request entity.
     */
    @POST("/version/queryByBundleIdAndPlatform")
    Call<HttpResult> queryUpgrade(@Body UpgradeRequest upgrade);

    /**
     * 统计下载次数。
     *
     * @param upgrade upgrade request entity.
     */
    @POST("/version/download/count")
    Call<HttpResult> countDownload(@Body CollectUpgradeRequest upgrade);
}
