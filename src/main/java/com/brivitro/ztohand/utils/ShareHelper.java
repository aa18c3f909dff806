package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.brivitro.base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 分享：网页（标题、描述、链接）和图片，经系统的分享面板发到用户选的应用
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, String title, String desc, String url) {
        shareWeb(activity, title, desc, url);
    }

    public void shareWeb(Activity activity, String title, String desc, String url) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, desc, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        start(activity, intent, title);
    }

    /**
     * H5 指定了分享渠道时也经系统分享面板，由用户在面板里选
     */
    public void shareWebToMedias(Activity activity, String title, String desc, String url, List<String> medias) {
        shareWeb(activity, title, desc, url);
    }

    /**
     * @param image 图片链接，或图片的 Base64（可带 data:image/...;base64, 前缀）
     */
    public void shareImage(Activity activity, String image, List<String> medias) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            shareWeb(activity, null, null, image);
            return;
        }
        String base64 = image.contains(",") ? image.substring(image.indexOf(',') + 1) : image;
        Bitmap bitmap;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            ToastUtil.toast(activity, "图片无法分享");
            return;
        }
        shareBitmap(activity, bitmap);
    }

    public void shareBitmap(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.toast(activity, "图片无法分享");
            return;
        }
        Uri uri = FileUriUtil.getUriForFile(activity, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, null);
    }

    private void start(Activity activity, Intent intent, String title) {
        activity.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(title) ? "分享" : title));
    }
}
