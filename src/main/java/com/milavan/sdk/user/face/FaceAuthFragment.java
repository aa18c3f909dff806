package com.milavan.sdk.user.face;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milavan.sdk.common.base.BaseFragment;

/**
 * Covers the order list while face verification is required: its state (-1 never done, 2 failed,
 * other: waiting) and the button that starts it.
 */
public class FaceAuthFragment extends BaseFragment implements FaceAuthHelper.Listener {
    static final String ARG_STATUS = "status";

    private FaceAuthHelper faceAuthHelper;

    public static FaceAuthFragment newInstance(int status) {
        FaceAuthFragment fragment = new FaceAuthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFaceAuthHelper(FaceAuthHelper helper) {
        this.faceAuthHelper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int status = getArguments() == null ? -1 : getArguments().getInt(ARG_STATUS, -1);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tip = new TextView(getContext());
        tip.setText(status == 2 ? "人脸验证未通过，请重新验证" : status == -1 ? "接单前请先完成人脸验证" : "人脸验证审核中");
        Button start = new Button(getContext());
        start.setText("立即验证");
        start.setEnabled(status == -1 || status == 2);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceAuthHelper != null) {
                    faceAuthHelper.requestAuth();
                }
            }
        });
        layout.addView(tip);
        layout.addView(start);
        return layout;
    }

    @Override
    public void onFaceAuthStarted() {
    }

    @Override
    public void onFaceAuthFailed(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
