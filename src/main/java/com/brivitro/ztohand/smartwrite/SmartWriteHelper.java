package com.brivitro.ztohand.smartwrite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.api.AddressApi;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

import java.io.File;

/**
 * 智能填写：语音输入追加文字，提交的文字交给地址解析（姓名、电话、省市区与详细地址）后带回，
 * 图片交给图片识别后把识别出的文字追加到输入框；页面回到前台时剪贴板里的新内容先问是否解析
 */
public class SmartWriteHelper {

    private final SmartWriteView view;
    private File imageFile;
    private String lastClip;

    public SmartWriteHelper(SmartWriteView view) {
        this.view = view;
    }

    /** 页面获得焦点时看剪贴板 */
    public void init(View decorView) {
        decorView.getViewTreeObserver().addOnWindowFocusChangeListener(hasFocus -> {
            if (!hasFocus) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) decorView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            String text = clip.getItemAt(0).getText().toString().trim();
            if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, lastClip)) {
                lastClip = text;
                view.confirmParse(text);
            }
        });
    }

    public void startVoiceInput() {
        VoiceInputUntil.showVoiceInputDialog(view.obtainActivity(), new VoiceInputUntil.OnCallBack() {
            @Override
            public void success(String text) {
                view.insertText(text);
            }
        }, false);
    }

    /** 解析文字，成功后带回结果 */
    public void submitText(String text) {
        if (TextUtils.isEmpty(text)) {
            view.toast("请输入需要识别的内容");
            return;
        }
        view.showProgress("正在识别...");
        AddressApi.getInstance().analyzeAddress(text, new NetCallback<Response<ResponseZhiNeng>>() {
            @Override
            public void onSuccess(Response<ResponseZhiNeng> response) {
                view.dismiss();
                if (response != null && response.isStatus() && response.getResult() != null) {
                    view.finishWithResult(response.getResult());
                } else {
                    view.toast(response == null ? "识别失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }

    /**
     * 拍好的照片交给图片识别（结果稍后追加到输入框）；这里没有立即可填的文字，返回空串
     */
    public String recognizeText(Activity activity) {
        if (imageFile == null || !imageFile.exists()) {
            return "";
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap != null) {
            recognizeImage(bitmap);
        }
        return "";
    }

    /** 图片识别出的文字追加到输入框 */
    public void recognizeImage(Bitmap bitmap) {
        view.showProgress("正在识别...");
        AddressApi.getInstance().recognizeAddressImage(BitmapUtil.bitmapToBase64(bitmap), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                view.dismiss();
                if (response != null && response.isStatus() && !TextUtils.isEmpty(response.getResult())) {
                    view.insertText(response.getResult());
                } else {
                    view.toast(response == null ? "识别失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }

    /** 拍照的目标文件（同名覆盖） */
    public File createImageFile(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        imageFile = new File(dir, name);
        return imageFile;
    }
}
