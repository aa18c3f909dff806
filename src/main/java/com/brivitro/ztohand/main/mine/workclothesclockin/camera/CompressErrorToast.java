/*
 * Posted by PhotoSaveTask when writing the JPEG throws, it shows a toast of the "---1---" prefix
 * plus the exception text, using the camera view's context.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import com.brivitro.base.utils.ToastUtil;

class CompressErrorToast implements Runnable {
    final PhotoSaveTask task;
    final Exception     exception;

    CompressErrorToast(PhotoSaveTask photoSaveTask, Exception e) {
        this.task = photoSaveTask;
        this.exception = e;
    }

    @Override public void run() {
        ToastUtil.toast(task.camera.view.obtainContext(), "---1---" + exception.toString());
    }
}
