/*
 * Runs a face liveness check through a presenter and the meglive SDK manager, and reports the
 * outcome to the ZTOFaceSDK singleton's callback. The start button triggers a permission chain:
 * camera first, then external-storage write on API 23 and above, with each grant moving on to the
 * next step. beginDetect asks the presenter for a biz token and hands it to the manager, and the
 * manager then calls back into onPreStart, onPreFinish and onDetectFinish. On detect code 1000 the
 * returned data is encoded and uploaded with the biz token, and the upload result goes to
 * onSuccess or onError; backing out reports onCancel.
 */
package com.evrovel.zto.s.kuangshi;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.evrovel.zto.s.R;
import com.evrovel.zto.s.UserPromptsUtils;
import com.evrovel.zto.s.ZTOFaceSDK;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.megvii.meglive_sdk.h.a_2;
import com.megvii.meglive_sdk.h.b_2;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.codec.DataEncoder;

public class KSFaceActivity extends BaseActivity implements a_2, b_2 {

    /**
     * The two request codes let onRequestPermissionsResult tell which step of the permission chain
     * has answered.
     */
    private final static int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private final static int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 101;

    /**
     * A single progress box is shared by showFaceDialog and hideFaceDialog; the upload step uses
     * the separate UserPromptsUtils waiting box instead.
     */
    private KProgressHUD hudPreStartHub;

    private KSFacePresenter ksFacePresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ks_facewelome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((Button) findViewById(R.id.btn_start)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPerm();
            }
        });

        ksFacePresenter = new KSFacePresenter(this);
        hudPreStartHub = UserPromptsUtils.createWaitingBox(this);

        // init must run here because beginDetect and the SDK callbacks all use megLiveManager.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        megLiveManager = com.megvii.meglive_sdk.i.a_2.a();
        megLiveManager.a(this, "com.evrovel.zto.sys");
    }

    com.megvii.meglive_sdk.i.a_2 megLiveManager;

    private void requestCameraPerm() {
        // Below API 23, permissions are granted at install time, so detection starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                requestWriteExternalPerm();
            }

        } else {
            beginDetect();
        }
    }

    private void requestWriteExternalPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果 API level 是大于等于 23(Android 6.0) 时
                //判断是否具有权限，如果没有，添加权限
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                //具有权限
                beginDetect();
            }
        } else {
            // 如果 API level 是小于 23(Android 6.0) 时 具有权限
            beginDetect();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only grantResults[0] is checked; a denial or an
        // empty result array ends the chain without any report.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
                requestWriteExternalPerm();
            } else if (requestCode == EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE) {
                beginDetect();
            }
        }
    }

    public void showFaceDialog() {
        // The show is skipped once the activity is finishing, and any exception from the box is
        // printed rather than thrown.
        if (!Util.isActivityFinish(this)) {
            try {
                hudPreStartHub.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void hideFaceDialog() {
        if (!Util.isActivityFinish(this)) {
            try {
                hudPreStartHub.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {
            megLiveManager.a(0);
            megLiveManager.a(KSFaceActivity.this);
        }
    };

    /**
     * 开始人脸识别
     */
    private void beginDetect() {
        showFaceDialog();
        // The token arrives asynchronously as an Object and is cast to String. A failure only
        // hides the box and is not passed on to the SDK callback.
        ksFacePresenter.requestBizToken(new ResultCallBack() {
            @Override
            public void onSuccess(Object object) {
                String megLiveBizToken = (String) object;
                hideFaceDialog();

                // The token is given to the manager before the manager is handed this activity.
                megLiveManager.a(megLiveBizToken);
                megLiveManager.a(KSFaceActivity.this);
            }

            @Override
            public void onFail(String msg) {
                hideFaceDialog();
            }
        });


    }

    @Override
    public void onPreStart() {
        showFaceDialog();
    }

    @Override
    public void onPreFinish(String s, int i, String s1) {
        hideFaceDialog();
        // Only code 1000 goes on to call a(0) and then a(this); any other code just hides the box.
        if (i == 1000) {
            Log.v("KSFace onPreFinish", i + s1);
            megLiveManager.a(0);
            megLiveManager.a(KSFaceActivity.this);
        }
    }

    @Override
    public void onDetectFinish(String bizToken, int errorCode, String errorMessage, String data) {
        Log.v("KSFace onDetectFinish", errorCode + errorMessage);
        // With errorCode 1000, data is turned into bytes with the platform charset, encoded by
        // DataEncoder into sign, and uploaded with bizToken. Any other code sends errorMessage
        // straight to onError, with no upload.
        if (errorCode == 1000) {
            //活体检测通过，根据bizToken上传比对
            UserPromptsUtils.showWaitingBox(this);
            String sign = DataEncoder.encode(data.getBytes());
            ksFacePresenter.uploadFaceIDData(bizToken, sign, new ResultCallBack() {
                @Override
                public void onSuccess(Object object) {
                    UserPromptsUtils.hideWaitingBox();
                    // Each report is guarded by a null check, so outcomes are dropped when no
                    // callback is registered.
                    if (ZTOFaceSDK.getInstance().callback != null) {
                        ZTOFaceSDK.getInstance().callback.onSuccess((String) object);
                    }
                }

                @Override
                public void onFail(String msg) {
                    UserPromptsUtils.hideWaitingBox();
                    if (ZTOFaceSDK.getInstance().callback != null) {
                        ZTOFaceSDK.getInstance().callback.onError(msg);
                    }
                }
            });
        } else {
            if (ZTOFaceSDK.getInstance().callback != null) {
                ZTOFaceSDK.getInstance().callback.onError(errorMessage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel is reported before super.onBackPressed finishes the activity.
        if (ZTOFaceSDK.getInstance().callback != null) {
            ZTOFaceSDK.getInstance().callback.onCancel();
        }
        super.onBackPressed();
    }

    public void finishActivity() {
        // Null entries in mList are skipped; every other listed activity is finished before this
        // one.
        for (Activity activity : ZTOFaceSDK.getInstance().mList) {
            if (null != activity) {
                activity.finish();
            }
        }
        this.finish();
    }

    @Override
    public void onDestroy() {
        // The box is hidden before super.onDestroy tears down the window, and the presenter is
        // released after.
        hideFaceDialog();
        super.onDestroy();
        ksFacePresenter = null;
    }

}
