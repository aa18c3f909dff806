/*
 * Posted by PhotoSaveTask when flushing or closing the photo's output stream throws, it toasts
 * "---2---" plus the IOException text through the camera view's context.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import com.brivitro.base.utils.ToastUtil;

import java.io.IOException;

class FlushErrorToast implements Runnable {
    final PhotoSaveTask task;
    final IOException   exception;

    FlushErrorToast(PhotoSaveTask photoSaveTask, IOException e) {
        this.task = photoSaveTask;
        this.exception = e;
    }

    @Override public void run() {
        ToastUtil.toast(task.camera.view.obtainContext(), "---2---" + exception.toString());
    }
}
