/*
 * Lets the user enter address text by typing, by voice or from a picture, hands that text or image
 * to SmartWriteHelper, and returns a ResponseZhiNeng to the caller. Camera photos go through
 * permission request 1000, capture request 1001, and smartWriteHelper.recognizeText. Gallery
 * images go through pick request 1002, then a UCrop crop whose bitmap is passed to recognizeImage.
 * The activity implements SmartWriteView and passes itself to the helper, so the helper holds a
 * reference through which insertText, confirmParse and finishWithResult are reachable. The submit
 * button is enabled only while the text field is non-empty, and pressing back with text pending
 * asks for confirmation.
 */
package com.brivitro.ztohand.smartwrite;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.yalantis.ucrop.UCrop;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.view.CommonPopupWindow;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.utils.FileProviderUtils;

import java.io.File;

@NBSInstrumented
public class SmartWriteActivity extends ZZTActivity implements SmartWriteView {

    /**
     * Key under which finishWithResult stores the ResponseZhiNeng. The caller of launch reads it
     * from the result Intent when the result code is RESULT_OK.
     */
    public static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.imgThumbnail)
    ImageView imgThumbnail;
    @BindView(R.id.etAddressContent)
    EditText etAddressContent;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.brivitro.voip.R.id.toolbar_title)
    TextView mTitle;
    @BindView(com.brivitro.ui.R.id.toolbar_right)
    TextView mTitleRight;

    SmartWriteHelper smartWriteHelper;

    /**
     * Content URI from FileProviderUtils for the file the camera should write to. It is set in
     * takePhoto and passed as EXTRA_OUTPUT.
     */
    private Uri photoUri;

    /**
     * Starts this screen for a result with the caller's request code. The caller gets RESULT_OK
     * with EXTRA_DATA for a non-null result. It gets RESULT_CANCELED when the result is null or
     * the user confirms leaving.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SmartWriteActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Puts the DONT_RELOAD_APP flag into the saved bundle before super saves the rest of the
        // state.
        outState.putBoolean("DONT_RELOAD_APP", true);
        super.onSaveInstanceState(outState);


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_intelligent_write;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so later steps can be left undone. If it
        // happens before smartWriteHelper is assigned, the helper stays null.
        try {
            initTitleBar("智能填写");
            getToolbarRight().setText("图片识别");
            smartWriteHelper = new SmartWriteHelper(this);
            // Starts disabled because the field is empty. The watcher below keeps the button
            // enabled exactly while the text is non-empty, including text set by insertText or
            // cleared by tvClear.
            btnSubmit.setEnabled(false);
            etAddressContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        btnSubmit.setEnabled(true);
                    } else {
                        btnSubmit.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            smartWriteHelper.init(getWindow().getDecorView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({com.brivitro.ui.R.id.toolbar_right, R.id.imgMicrophone, R.id.btnSubmit, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.brivitro.ui.R.id.toolbar_right:// 选择图片
                showPicturePopup();
                break;

            case R.id.imgMicrophone:// 打开或关闭语音输入
                smartWriteHelper.startVoiceInput();
                break;

            case R.id.tvClear:
                // Clearing the text fires the watcher, which disables submit. The thumbnail is
                // removed and tvClear turns grey again; it stays grey until a cropped image turns
                // it blue.
                etAddressContent.setText(null);
                imgThumbnail.setImageBitmap(null);
                tvClear.setTextColor(ContextCompat.getColor(SmartWriteActivity.this, R.color.gray_d3));
                break;

            case R.id.btnSubmit:// 提交
                // Submits the trimmed text, so leading and trailing spaces never reach the helper.
                smartWriteHelper.submitText(etAddressContent.getText().toString().trim());
                break;
        }
    }
    @Override
    protected boolean interceptBack() {
        // Only a non-empty field holds back the back action: the confirm dialog is shown and true
        // is returned, so the base class does nothing more. With an empty field the base class
        // decides.
        if(!TextUtils.isEmpty(etAddressContent.getText().toString())){
            confirmExit();
            return  true;
        }else{
            return super.interceptBack();
        }
    }
    @Override
    public void insertText(String textStr) {
        // Appends instead of replacing, so recognized text is added to what the user already
        // typed. For example, old text "Road 5 " plus "Room 2" becomes "Road 5 Room 2". setText
        // also runs the watcher, which enables submit.
        String oldStr = etAddressContent.getText().toString();
        etAddressContent.setText(oldStr + textStr);
    }

    @Override
    public void confirmExit() {
        new AlertDialog.Builder(SmartWriteActivity.this)
                .setMessage("返回后录入信息将会丢失，是否确认返回？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button finishes the activity, with RESULT_CANCELED and
                        // no data. The negative button just closes the dialog.
                        setResult(Activity.RESULT_CANCELED);
                        SmartWriteActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void confirmParse(final String content) {
        new AlertDialog.Builder(SmartWriteActivity.this)
                .setMessage("是否立即解析内容：" + content + "?")
                .setPositiveButton("立即解析", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmed content goes straight to submitText, bypassing the text
                        // field and the submit button's enabled state.
                        smartWriteHelper.submitText(content);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void showPicturePopup() {
        CommonPopupWindow menuWindow = new CommonPopupWindow(this, R.layout.pop_mul_choice_picture);
        menuWindow.getViewManager().setOnItemClickListener(new int[]{R.id.tvCamera, R.id.tvAlbum, com.brivitro.config.R.id.tvCancel}, new CommonPopupWindow.OnWindowItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The popup is dismissed first for each of the three items, including cancel.
                menuWindow.dismiss();
                switch (view.getId()) {
                    case R.id.tvCamera://拍照
                         // Without the camera permission, request code 1000 routes the user's
                         // answer to onRequestPermissionsResult, which calls takePhoto only if the
                         // permission is granted.
                         if (ContextCompat.checkSelfPermission(SmartWriteActivity.this,
                         Manifest.permission.CAMERA)
                         != PackageManager.PERMISSION_GRANTED) {
                         ActivityCompat.requestPermissions(SmartWriteActivity.this,
                         new String[]{Manifest.permission.CAMERA},1000);
                         } else {
                             takePhoto();
                         }
                        break;
                    case R.id.tvAlbum://相册
                        pickImage();
                        break;
                    case com.brivitro.config.R.id.tvCancel:
                        break;
                }
            }
        });
        menuWindow.setAnimStyle(com.brivitro.voip.R.style.style_pop_anim).setOutsideAlpha(this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, fails the length check below and shows the no-camera toast.
                if (grantResults == null) {
                    return;
                }
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();// 拍照
            } else {
                toast("未获取相机权限，无法使用拍照功能");
            }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling the camera, the gallery or the
        // crop leaves the text and thumbnail unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:// 拍照
                    // The capture result reads neither data nor photoUri here. The helper is asked
                    // to recognize text with this activity as its argument, and the returned
                    // string is appended. An exception is printed and nothing is inserted.
                    try {
                        if (smartWriteHelper != null) {
                            String fillText = smartWriteHelper.recognizeText(this);
                            insertText(fillText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 1002:// 本地图库
                    if (data != null) {
                        Uri uri = data.getData();// 相册
                        // Gallery images are not recognized directly. They are cropped first and
                        // handled in the REQUEST_CROP case.
                        startCrop(uri);
                    }
                    break;

                case UCrop.REQUEST_CROP:        // 裁剪处理
                    Uri uri = UCrop.getOutput(data);
                    try {
                        // Loads the cropped file as a bitmap, shows it as the thumbnail, passes it
                        // to recognizeImage, and turns tvClear blue. If loading throws, the
                        // exception is printed and all three steps are skipped.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);
                        tvClear.setTextColor(ContextCompat.getColor(SmartWriteActivity.this, com.brivitro.ui.R.color.blue_bar));
                        imgThumbnail.setImageBitmap(bitmap);
                        smartWriteHelper.recognizeImage(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void takePhoto() {
        Intent takePhotoIntent = null;
        // Both branches build the same capture intent; only below API 24 is the read-grant flag
        // added.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The helper creates the target file named takePhoto.jpg, so every capture is written
        // under that one name.
        File imgFile = smartWriteHelper.createImageFile(this, "takePhoto.jpg");
        photoUri = FileProviderUtils.getUriForFile(this, imgFile);
        if (takePhotoIntent != null) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePhotoIntent, 1001);
        }
    }

    @Override
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1002);
    }

    @Override
    public void startCrop(Uri uri) {
        try {
            // The crop is written to cropImage.jpg in the cache directory, replacing any earlier
            // crop with that name. The ratio and the size cap pull against each other: a 16:7
            // frame 400 pixels wide would be 175 pixels tall, above the 150 maximum.
            UCrop ucrop = UCrop.of(uri, Uri.fromFile(new File(this.getCacheDir(), "cropImage.jpg")));
            ucrop.withOptions(buildCropOptions())
                    .withAspectRatio(16, 7)
                    .withMaxResultSize(400, 150)
                    .start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // JPEG at quality 100, with the bottom controls hidden and freestyle cropping enabled. The
        // toolbar uses blue_bar, the same color tvClear takes after a crop.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        //UI
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setAllowedGestures(0, 0, 0);

        //color
        options.setToolbarColor(ContextCompat.getColor(SmartWriteActivity.this, com.brivitro.ui.R.color.blue_bar));
        options.setStatusBarColor(ContextCompat.getColor(SmartWriteActivity.this, com.brivitro.voip.R.color.colorPrimaryDark));

        return options;
    }


    @Override
    public void finishWithResult(ResponseZhiNeng result) {
        // A null result still finishes the activity, but with RESULT_CANCELED and no data. The
        // caller therefore gets RESULT_OK only together with EXTRA_DATA.
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DATA, result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the voice input UI after the base class has torn down.
        VoiceInputUntil.dimiss();
    }





public NBSTraceUnit _nbs_trace;
@Override
    protected void onCreate(Bundle savedInstanceState) {
                // Tracing begins before super.onCreate and ends after it. The lifecycle overrides
                // below follow the same begin, super, end pattern, except onStop, which reports
                // the stop before super and adds no end marker.
                NBSTraceEngine.startTracing(this.getClass().getName());

                super.onCreate(savedInstanceState);
                NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

                NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

                return super.onKeyDown(keyCode, event);
        }

        @Override
    protected void onRestart() {

                NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

                super.onRestart();
                NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
    protected void onResume() {

                NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

                super.onResume();
                NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
    protected void onStart() {
                NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

                super.onStart();
                NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
    protected void onStop() {
                NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

                super.onStop();
        }


        }
