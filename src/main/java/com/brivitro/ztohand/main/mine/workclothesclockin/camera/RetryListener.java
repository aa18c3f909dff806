package com.brivitro.ztohand.main.mine.workclothesclockin.camera;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 识别没通过，点“我知道了”：回到预览重拍。
 */
class RetryListener implements ZTODialog.OnClickListener {
    final WorkClothesCamera camera;

    RetryListener(WorkClothesCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        camera.startPreview();
    }
}
