/*
 * Binds a smart-conversion input panel to its views and a SmartConvertPresenter. Typed text, voice
 * input or a cropped photo becomes a parse request, and its ResponseZhiNeng result goes to an
 * OnConvertListener. Photo input runs in order: showPhotoChoice, then takePhoto or pickImage, then
 * onActivityResult with 1003 or 1004, then cropImage. Finally onActivityResult with
 * UCrop.REQUEST_CROP passes the bitmap to parseImage. The host activity must forward activity and
 * permission results, and after release the activity and callback are null and the views unbound.
 */
package com.brivitro.ztohand.customer.smart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrovel.zto.sys.R;
import com.yalantis.ucrop.UCrop;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.utils.FileUriUtil;

import java.io.File;

public class SmartConvertViewHelper implements SmartConvertView, SmartConvertHelper {

    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvConvert)
    TextView tvConvert;
    @BindView(R.id.editSmartConvert)
    EditText editSmartConvert;
    /**
     * Host activity used for dialogs, intents, resources and progress; release sets it to null,
     * and most methods first check Util.isActivityFinish before using it.
     */
    ZZTActivity activity;
    /**
     * Replaced by a new instance on each init call; it receives text and image parse requests and
     * supplies the image file and photo URIs.
     */
    SmartConvertPresenter presenter;
    Unbinder unbinder;
    /**
     * URI for the presenter's takePhoto.jpg file, which the camera is told to write its photo to.
     */
    private Uri cameraUri;

    /**
     * Receives the parse result passed through onConvertResult; release clears it, so later
     * results reach no listener.
     */
    public interface OnConvertListener {
        void onConvert(ResponseZhiNeng result);
    }

    OnConvertListener callback;

    /**
     * Views must be bound before init, because init attaches a watcher to the bound edit field;
     * passing false means the presenter is not bound to the decor view here.
     */
    public SmartConvertViewHelper(ZZTActivity activity, View view, OnConvertListener callback) {
        this.activity = activity;
        this.callback = callback;
        unbinder = ButterKnife.bind(this, view);
        init(false);
    }

    @Override
    public void init(boolean isUpdate) {
        // A fresh presenter replaces any earlier one each time init runs.
        presenter = new SmartConvertPresenter(this);

        try {
            editSmartConvert.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Uses the field's whole text: non-empty text shows the clear button and
                    // colours the convert label blue, while empty text hides the button and greys
                    // the label.
                    boolean visible = editSmartConvert.getText().length() > 0;
                    tvClear.setVisibility(visible ? View.VISIBLE : View.GONE);
                    tvConvert.setTextColor(ContextCompat.getColor(activity,visible ? com.brivitro.ui.R.color.blue_bar : R.color.text_gray));
                }
            });
            // Only an update binds the presenter to the window's decor view; the constructor
            // passes false.
            if(isUpdate){
                presenter.bindDecorView(activity.getWindow().getDecorView());
            }
        } catch (Exception e) {
            // Any failure while adding the watcher or binding is printed and swallowed, so the
            // panel still comes up without it.
            e.printStackTrace();
        }

    }

    @OnClick({R.id.tvConvert, R.id.tvClear, R.id.frame_microphone, R.id.ivDiscern, R.id.tvDiscern})
    public void onClick(View view) {
        // The two discern views share one case and open the photo choice.
        switch (view.getId()) {
            case R.id.tvConvert:
                // The click is logged before the empty check, so taps on an empty field are still
                // counted.
                UMLogEvent.onTwoStageEvent("customer_info_page", "click_smart_convert");
                String convert = editSmartConvert.getText().toString();
                // Empty text skips parsing silently, with no message to the user.
                if (TextUtils.isEmpty(convert)) return;
                presenter.parseText(convert);
                break;
            case R.id.tvClear:
                // Clearing fires the watcher, which hides this button and greys the convert label.
                if (!TextUtils.isEmpty(editSmartConvert.getText().toString())) {
                    editSmartConvert.setText("");
                }
                break;
            case R.id.frame_microphone:
                // The voice dialog needs the activity, so after release this click does nothing.
                if (activity == null) return;
                VoiceInputUntil.showVoiceInputDialog(activity, new VoiceInputUntil.OnVoiceInputResultListener() {
                    @Override
                    public void onResult(String inputResult) {
                        // A null result is ignored; otherwise the text is set and parsed on the UI
                        // thread, since it touches a view.
                        if (inputResult != null) {
                            activity.runOnUiThread(() -> {
                                // Voice text is parsed at once, unlike typed text, which waits for
                                // the convert button.
                                editSmartConvert.setText(inputResult);

                                //调用一次智能识别解析界面
                                presenter.parseText(inputResult);
                            });
                        }
                    }

                    // Array results are ignored; only the single-string callback fills the field.
                    @Override
                    public void onResult(String[] inputResult) {

                    }
                }, false);
                break;
            case R.id.ivDiscern:
            case R.id.tvDiscern:
                showPhotoChoice();
                break;
        }
    }

    @Override
    public String getConvertText() {
        return editSmartConvert.getText().toString();
    }

    @Override
    public String getInputText() {
        // Satisfies SmartConvertHelper by returning the same text as getConvertText.
        return getConvertText();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Only the edit field's visibility changes; the convert and clear buttons keep their
        // state.
        editSmartConvert.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void release() {
        // Call when the host is torn down; afterwards the activity, callback and bound views must
        // not be used.
        activity = null;
        callback = null;
        unbinder.unbind();
    }

    /**
     * 选择照片
     */
    @Override
    public void showPhotoChoice() {
        // A new popup is built on every call.
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow(activity, R.layout.pop_mul_choice_picture);
        // Camera and album start their intent and then dismiss the popup, while cancel only
        // dismisses; the cancel id comes from another module's resources.
        commonPopupWindow.getViewManager().setOnViewClickListener(new int[]{R.id.tvCamera, R.id.tvAlbum, com.brivitro.sso.R.id.tvCancel},
                new CommonPopupWindow.ViewInteraction() {
                    @Override
                    public void operate(CommonPopupWindow.ViewManager manager, int layoutResId, View parentView, View v) {
                        switch (v.getId()) {
                            //选择相机
                            case R.id.tvCamera:
                                takePhoto();
                                commonPopupWindow.dismiss();
                                break;
                            //选择相册
                            case R.id.tvAlbum:
                                pickImage();
                                commonPopupWindow.dismiss();
                                break;
                            case com.brivitro.sso.R.id.tvCancel:
                                commonPopupWindow.dismiss();
                                break;
                        }
                    }
                });
        // Anchored to the bottom of the window's decor view with zero offsets.
        commonPopupWindow.setAnimStyle(R.style.style_pop_anim).setOutsideAlpha(activity).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void confirmParse(String convert) {

        // Asks before parsing the given text: confirming calls parseText with it, and cancelling
        // does nothing.
        if (Util.isActivityFinish(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage("是否立即解析内容：" + convert + "?")
                .setPositiveButton("立即解析", (dialog, which) -> {
                    presenter.parseText(convert);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1000 is handled; its result either retries takePhoto or shows a toast.
        if (Util.isActivityFinish(activity)) return;
        //权限ID
        if (1000 == requestCode && grantResults != null) {
            // Only the first grant entry is checked, and an empty result counts as denied and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showToast("未获取相机权限，无法使用拍照功能");
            }
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void setConvertText(String text) {
        editSmartConvert.setText(text);
    }

    @Override
    public void takePhoto() {
        if (Util.isActivityFinish(activity)) return;
        // Both branches build the same capture intent; only below Android 7.0 is the read-URI
        // grant flag added.
        Intent intent = null;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The target URI is set before launch so the camera writes to the presenter's
        // takePhoto.jpg file.
        cameraUri = FileUriUtil.getUriForFile(activity, presenter.getImageFile(activity, "takePhoto.jpg"));
        if (intent != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Request code 1003 routes the camera result to the first branch of onActivityResult.
            activity.startActivityForResult(intent, 1003);
        }
    }

    @Override
    public void pickImage() {
        if (Util.isActivityFinish(activity)) return;
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);// 调用android的图库
        intent.setType("image/*");
        // Request code 1004 routes the picked image's URI to cropImage.
        activity.startActivityForResult(Intent.createChooser(intent, "Select File"), 1004);
    }

    @Override
    public void cropImage(Uri source) {
        try {
            if (Util.isActivityFinish(activity)) return;
            // Every crop is written to cropImage.jpg in the cache directory, overwriting the
            // previous one.
            UCrop uCrop = UCrop.of(source, Uri.fromFile(new File(activity.getCacheDir(), "cropImage.jpg")))
                    .withOptions(createCropOptions());
            // The whole source image is decoded only to measure its size before cropping.
            Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(source));
            // If getBitmapSize times five exceeds 104,857,600 (100 * 1024 * 1024), the crop is
            // fixed to 16:7 and capped at 400 by 150. For example, a size of 21,000,000 gives
            // 105,000,000 and triggers the cap, while 20,971,520 equals the limit exactly and does
            // not.
            if (bitmap != null && BitmapUtil.getBitmapSize(bitmap) * 5 > 100 * 1024 * 1024) {
                uCrop.withAspectRatio(16f, 7f).withMaxResultSize(400, 150);
            }
            uCrop.start(activity);
        } catch (Exception e) {
            // A decoding or crop failure is printed, and no crop starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onConvertResult(ResponseZhiNeng responseZhiNeng) {

        // Results that arrive after the activity has finished are dropped.
        if (Util.isActivityFinish(activity)) return;

        if (callback != null) callback.onConvert(responseZhiNeng);
    }

    /**
     * Builds full-quality JPEG output with hidden bottom controls, a free-style crop frame and all
     * allowed-gesture values set to 0. Toolbar and status bar colours are applied only while the
     * activity is alive, because reading them needs it.
     */
    private UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setAllowedGestures(0, 0, 0);
        if (Util.isActivityFinish(activity)) return options;
        options.setToolbarColor(ContextCompat.getColor(activity, com.brivitro.ui.R.color.blue_bar));
        options.setStatusBarColor(ContextCompat.getColor(activity, com.brivitro.sso.R.color.colorPrimaryDark));
        return options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Util.isActivityFinish(activity)) return;
        // Only RESULT_OK is handled, so cancelled captures, picks and crops change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    try {
                        // The camera photo is read through the presenter's photo URI; a failure is
                        // printed and no crop starts.
                        if (presenter != null)
                            cropImage(presenter.getPhotoUri(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 1004:
                    // A gallery result without a data intent is ignored.
                    if (null != data) {
                        cropImage(data.getData());
                    }
                    break;

                case UCrop.REQUEST_CROP:
                    // The cropped image is loaded from the URI that UCrop reports and handed to
                    // parseImage; a failure is printed and parsing is skipped.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), resultUri);
                        tvClear.setTextColor(ContextCompat.getColor(activity,com.brivitro.ui.R.color.blue_bar));
                        presenter.parseImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    @Override
    public void showProgress(String message, boolean cancel) {
        if (Util.isActivityFinish(activity)) return;
        // Progress and toasts are delegated to the host ZZTActivity and are skipped once it is
        // finishing.
        activity.showProgress(message, cancel);
    }

    @Override
    public void hideProgress() {
        if (Util.isActivityFinish(activity)) return;
        // Hiding progress closes the activity's dialog through dismiss.
        activity.dismiss();
    }

    @Override
    public void showToast(String msg) {
        if (Util.isActivityFinish(activity)) return;
        activity.toast(msg);
    }
}
