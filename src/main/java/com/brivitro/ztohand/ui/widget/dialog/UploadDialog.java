package com.brivitro.ztohand.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivitro.ui.gallery.models.entity.Photo;

import java.util.ArrayList;

/**
 * 物品照片上传弹窗：标题为物品名称，“查看详情”把已上传的照片交给界面，关闭时告知界面取消上传
 */
public class UploadDialog {

    public interface OnStatusListener {
        void onViewDetail(ArrayList<Photo> uploadedPhotoList);

        void onDismiss(UploadDialog dialog);
    }

    private final AlertDialog dialog;
    private final ArrayList<Photo> uploadedPhotoList = new ArrayList<>();

    public UploadDialog(Activity activity, boolean cancelable, OnStatusListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("查看详情", (d, which) -> listener.onViewDetail(new ArrayList<>(uploadedPhotoList)))
                .create();
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public UploadDialog setGoodsName(String goodsName) {
        dialog.setTitle(goodsName);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
