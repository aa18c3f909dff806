package com.brivitro.ztohand.customer.smart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.ztohand.api.AddressApi;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.utils.FileUriUtil;

import java.io.File;

/**
 * 智能识别：文本交给地址解析，图片先识别成文本再解析；拍照文件放在应用缓存目录
 */
public class SmartConvertPresenter {

    private final SmartConvertView view;
    private File imageFile;

    public SmartConvertPresenter(SmartConvertView view) {
        this.view = view;
    }

    public void parseText(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        view.showProgress("正在识别", false);
        AddressApi.getInstance().analyzeAddress(text.trim(), new NetCallback<Response<ResponseZhiNeng>>() {
            @Override
            public void onSuccess(Response<ResponseZhiNeng> response) {
                view.hideProgress();
                if (response != null && response.isStatus() && response.getResult() != null) {
                    view.onConvertResult(response.getResult());
                } else {
                    view.showToast(response == null || TextUtils.isEmpty(response.getMessage()) ? "识别失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgress();
                view.showToast(TextUtils.isEmpty(message) ? "识别失败" : message);
            }
        });
    }

    public void parseImage(Bitmap bitmap) {
        if (bitmap == null) return;
        view.showProgress("正在识别", false);
        AddressApi.getInstance().recognizeAddressImage(BitmapUtil.bitmapToBase64(bitmap), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                view.hideProgress();
                if (response != null && response.isStatus() && !TextUtils.isEmpty(response.getResult())) {
                    view.setConvertText(response.getResult());
                    parseText(response.getResult());
                } else {
                    view.showToast("未识别到文字");
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.hideProgress();
                view.showToast(TextUtils.isEmpty(message) ? "识别失败" : message);
            }
        });
    }

    /**
     * 页面重新获得焦点时，剪贴板里有与输入框不同的文本就询问是否立即解析
     */
    public void bindDecorView(final View decorView) {
        decorView.getViewTreeObserver().addOnWindowFocusChangeListener(hasFocus -> {
            if (!hasFocus) return;
            ClipboardManager clipboard = (ClipboardManager) decorView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
            String text = clip.getItemAt(0).getText().toString().trim();
            if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, view.getConvertText().trim())) {
                view.confirmParse(text);
            }
        });
    }

    public File getImageFile(Context context, String name) {
        imageFile = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        return imageFile;
    }

    public Uri getPhotoUri(Context context) {
        return FileUriUtil.getUriForFile(context, imageFile);
    }
}
