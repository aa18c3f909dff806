/*
 * Camera capture fragment that inflates its own controls: a shutter button, a flash toggle and a
 * picture-type toggle. Pressing the shutter saves a JPEG into a photoPic folder under the app
 * folder through the inherited takePicture, and a failed capture shows a toast and restarts the
 * preview. The flash toggle forwards its state to setFlashEnabled. The picture-type toggle
 * forwards to onPicTypeChanged, an empty hook for subclasses. picTypeHidden lets the picture-type
 * box's visibility be chosen before the view exists.
 */
package com.brivitro.scanner.photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.scanner.R;
import com.brivitro.scanner.fragment.PictureBaseFragment;

import java.io.File;

@NBSInstrumented
public class ZtoPictureFragment extends PictureBaseFragment {


    protected CheckBox picTypeCheckBox;
    public NBSTraceUnit traceUnit;
    private ImageView takePicButton;
    CheckBox flashCheckBox;

    /**
     * Read in onCreateView, so a value set beforehand decides the picture-type box's first
     * visibility.
     */
    public boolean picTypeHidden = false;

    protected void takePhoto() {
        // The directory is created if needed and then checked again. Only if it exists does
        // takePicture get a file named by the current epoch milliseconds plus .jpg; otherwise a
        // toast asks the user to create a folder and retry.
        String path = FileUtil.getAppFolder() + "/photoPic/";
        FileUtil.createDir(path);
        File fileDirectory = new File(path);
        if (fileDirectory.exists()) {
            takePicture(new File(fileDirectory, System.currentTimeMillis() + ".jpg").getAbsolutePath());
        } else {
            new ViewHelper(getActivity()).showToast("新建文件异常，请在手机存储盘目录下新建ZTOPic文件夹后重试！");
        }
    }

    /**
     * 拍照状态变化
     *
     * @param flashOn 开关状态
     */
    protected void onPicTypeChanged(boolean flashOn) {
    }

    /**
     * 设置选中状态
     *
     * @param flashOn 是否选中
     */
    protected void setPicTypeChecked(boolean flashOn) {
        // A checkbox fires its change listener only when the state actually changes, so
        // onPicTypeChanged runs only in that case.
        picTypeCheckBox.setChecked(flashOn);
    }


    /**
     * 设置可见性
     */
    public void setPicTypeVisible(boolean picHidden) {
        // Passing true makes the box VISIBLE and clears picTypeHidden. Passing false makes it
        // INVISIBLE, which keeps its layout space, and sets the flag so a later onCreateView
        // repeats this. Call it only after onCreateView has assigned picTypeCheckBox.
        this.picTypeHidden = !picHidden;
        picTypeCheckBox.setVisibility(picHidden == false ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPictureSaved(String path) {
    }

    @Override
    public void onPictureError(Exception e) {
        toast("出错了，请重新拍照");
        // Restarting the preview lets the user take another shot after the error.
        restartPreview();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment",
                container);
        // The layout is inflated here directly, with the same id that getContentViewId reports.
        View rootView = inflater.inflate(R.layout.fragment_pic, container, false);

        picTypeCheckBox = (CheckBox) rootView.findViewById(R.id.picType);
        takePicButton = (ImageView) rootView.findViewById(R.id.takePic);
        flashCheckBox = (CheckBox) rootView.findViewById(R.id.flash);
        if (picTypeHidden) {
            picTypeCheckBox.setVisibility(View.INVISIBLE);
        } else {
            picTypeCheckBox.setVisibility(View.VISIBLE);
        }
        picTypeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onPicTypeChanged(isChecked);
            }
        });
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the box itself rather than the callback argument, and both hold the same
                // state at this point.
                setFlashEnabled(flashCheckBox.isChecked());
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment");
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pic;
    }

    /**
     * Empty, because onCreateView already finds and wires every control.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * These lifecycle overrides only surround the superclass calls with tracing hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.scanner.photos.ZtoPictureFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
