package com.brivitro.ztohand.service;

/**
 * 定时上传的一轮：上一轮还在上传时跳过，否则开始新的一轮
 */
class PeriodicUploadTask implements Runnable {
    final UploadService service;

    PeriodicUploadTask(UploadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!UploadService.uploading) {
            service.startUpload();
        }
    }
}
