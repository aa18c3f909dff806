/*
 * Photo screen fragment: onCreateView inflates fragment_pic and wires a picture-type checkbox, a
 * shutter image and a flash checkbox. The shutter builds a timestamped JPEG path under the app
 * folder's photoPic directory and hands it to capturePhoto. The flash box forwards its state to
 * setFlashEnabled. An error shows a toast and calls startCamera again, while onPhotoSaved,
 * onFlashChanged and initView have empty bodies for subclasses to fill.
 */
package com.brivitro.scanner.photos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.scanner.R;
import com.brivitro.scanner.fragment.BaseScanFragment;

import java.io.File;

public class PhotoFragment extends BaseScanFragment {

    protected CheckBox pictureTypeBox;
    private ImageView takePicButton;
    /**
     * Public so it can be set before the view exists; onCreateView applies it.
     */
    public boolean pictureTypeHidden = false;
    CheckBox flashCheckBox;

    public PhotoFragment() {
    }

    /**
     * If the folder still does not exist after createDir, a toast is shown and nothing is
     * captured. Names are the current milliseconds plus ".jpg", so two shots in one millisecond
     * share a path.
     */
    protected void takePicture() {
        String filePath = FileUtil. getAppFolder() + "/photoPic/";
        FileUtil.createDir(filePath);
        File file = new File(filePath);
        if(file.exists()){
            String imgPath = new File(file, System.currentTimeMillis()+".jpg").getAbsolutePath();
            capturePhoto(imgPath);
        }else {
            new ViewHelper(getHostActivity()).showToast("新建文件异常，请在手机存储盘目录下新建AcmePic文件夹后重试！");
        }

    }

    protected void onFlashChanged(boolean isChecked) {
    }

    protected void setPictureTypeChecked(boolean checked) {
        pictureTypeBox.setChecked(checked);
    }

    /**
     * Needs pictureTypeBox, assigned only in onCreateView; before that, set the field instead.
     * INVISIBLE keeps the box's layout space.
     */
    public void setPictureTypeHidden(boolean pictureTypeHidden) {
        this.pictureTypeHidden = pictureTypeHidden;
        pictureTypeBox.setVisibility(pictureTypeHidden? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPhotoSaved(String path) {
    }

    @Override
    public void onError(Exception e) {
        toast("出错了，请重新拍照");
        // Restarts the camera so the user can shoot again.
        startCamera();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic, container, false);
        pictureTypeBox = (CheckBox) view.findViewById(R.id.picType);
        takePicButton = (ImageView) view.findViewById(R.id.takePic);
        flashCheckBox = (CheckBox) view.findViewById(R.id.flash);

        if (pictureTypeHidden) {
            pictureTypeBox.setVisibility(View.INVISIBLE);
        } else {
            pictureTypeBox.setVisibility(View.VISIBLE);
        }

        pictureTypeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton fires this only on a real state change, so setChecked with the
                // same value does not recurse; subclasses overriding setPictureTypeChecked see
                // every change.
                setPictureTypeChecked(isChecked);
            }
        });
        takePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFlashEnabled(flashCheckBox.isChecked());
            }
        });
       return view;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
     }
}
