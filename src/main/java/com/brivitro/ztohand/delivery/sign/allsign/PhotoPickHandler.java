package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.scanner.photos.PhotoResultListener;

/**
 * 一键签收拍照：拍好的照片路径交给 PhotoPickResultListener；拍照失败只记日志
 */
class PhotoPickHandler implements PhotoResultListener {

    interface PhotoPickResultListener {
        void onImagePicked(String path);
    }

    private final PhotoPickResultListener listener;
    /** 拍到一张后就结束（一键签收只用一张照片） */
    boolean closeAfterPick;
    private boolean picked;

    PhotoPickHandler(PhotoPickResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhotoSaved(String path) {
        if (closeAfterPick && picked) {
            return;
        }
        picked = true;
        listener.onImagePicked(path);
    }

    @Override
    public void onError(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
