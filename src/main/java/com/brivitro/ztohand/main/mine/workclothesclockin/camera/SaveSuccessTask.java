package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

/**
 * 照片已保存（主线程）：上传照片做工服识别。
 */
class SaveSuccessTask implements Runnable {
    final PhotoSaveTask task;

    SaveSuccessTask(PhotoSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.camera.view.dismiss();
        task.camera.uploadPhoto();
    }
}
