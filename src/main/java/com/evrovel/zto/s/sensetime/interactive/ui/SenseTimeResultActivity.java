package com.evrovel.zto.s.sensetime.interactive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovel.zto.s.R;
import com.evrovel.zto.s.ZTOFaceSDK;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;
import com.brivitro.base.ui.ZZTActivity;

/**
 * Sends the SenseTime liveness result to the face service and closes the face screens once it
 * passes.
 */
public class SenseTimeResultActivity extends ZZTActivity implements ISTFaceWelcomeView {

    private static final String EXTRA_RESULT = "silent_result";

    private STFacePresenter presenter;

    public static Intent getIntent(Context context, SilentResult result) {
        return new Intent(context, SenseTimeResultActivity.class).putExtra(EXTRA_RESULT, result);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sensetime_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ZTOFaceSDK.getInstance().mList.add(this);
        presenter = new STFacePresenter(this);
        presenter.verify((SilentResult) getIntent().getSerializableExtra(EXTRA_RESULT));
    }

    @Override
    public void finishActivity() {
        for (Activity activity : ZTOFaceSDK.getInstance().mList) {
            if (activity != null && activity != this) {
                activity.finish();
            }
        }
        ZTOFaceSDK.getInstance().mList.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
