/*
 * Posted by PhotoSaveTask's outer catch when any other step of saving throws; it toasts "---3---"
 * plus the exception text via the camera view's context.
 */
package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import com.brivitro.base.utils.ToastUtil;

class SaveErrorToast implements Runnable {
    final PhotoSaveTask task;
    final Exception     exception;

    SaveErrorToast(PhotoSaveTask photoSaveTask, Exception e) {
        this.task = photoSaveTask;
        this.exception = e;
    }

    @Override public void run() {
        ToastUtil.toast(task.camera.view.obtainContext(), "---3---" + exception.toString());
    }
}
