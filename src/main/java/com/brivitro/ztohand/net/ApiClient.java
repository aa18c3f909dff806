package com.brivitro.ztohand.net;

import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.upload.UploadManager;

/**
 * 扫描页的上传入口：收件、派件扫描页的"全部上传"（upload）与到派扫描页的上传（uploadToSend），
 * 都经 UploadManager 把本人保存的扫描记录交给服务端。
 */
public class ApiClient {

    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 上传保存的收件、派件扫描：两段依次上传，结束后把合计的结果交给 result 一次
     * （有一段失败时，这段的记录算作失败；两段都失败时 onFail）。
     */
    public void upload(UpLoadResult result) {
        Total total = new Total(result);
        UploadManager.getInstance().uploadSj(total.stage(() ->
                UploadManager.getInstance().uploadPj(total.stage(total::report), false)), false);
    }

    /**
     * 上传保存的到派扫描
     */
    public void uploadToSend(UpLoadResult result) {
        UploadManager.getInstance().uploadDp(result, false);
    }

    /**
     * 各段结果的合计
     */
    private static final class Total {
        private final UpLoadResult result;
        private String message = "";
        private int success;
        private int fail;
        private int count;
        private int failedStages;
        private int stages;

        Total(UpLoadResult result) {
            this.result = result;
        }

        UpLoadResult stage(Runnable next) {
            return new UpLoadResult() {
                @Override
                public void onSuccess(String msg, int successCount, int failCount, int totalCount) {
                    stages++;
                    message = msg;
                    success += successCount;
                    fail += failCount;
                    count += totalCount;
                }

                @Override
                public void onFail(String msg, int totalCount) {
                    stages++;
                    failedStages++;
                    message = msg;
                    fail += totalCount;
                    count += totalCount;
                }

                @Override
                public void onNext() {
                    next.run();
                }
            };
        }

        void report() {
            if (stages > 0 && failedStages == stages) {
                result.onFail(message, count);
            } else {
                result.onSuccess(message, success, fail, count);
            }
        }
    }
}
