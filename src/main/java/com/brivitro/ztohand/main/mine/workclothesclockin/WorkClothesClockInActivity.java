package com.brivitro.ztohand.main.mine.workclothesclockin;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.ztohand.main.mine.workclothesclockin.camera.WorkClothesCamera;
import com.brivitro.ztohand.ui.ZZTActivity;
import com.evrovel.zto.sys.R;

/**
 * 工服打卡：预览、拍照、切换前后摄像头；拍到的照片由 WorkClothesCamera 保存、上传、识别，识别通过即打卡并关闭页面
 */
@Route(path = "/user/work_clothes_clock_in")
public class WorkClothesClockInActivity extends ZZTActivity implements WorkClothesCamera.WorkClothesView {

    private WorkClothesCamera camera;
    private View shutter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_work_clothes_clock_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shutter = findViewById(R.id.work_clothes_shutter);
        camera = new WorkClothesCamera(this, findViewById(R.id.work_clothes_surface));
        shutter.setOnClickListener(v -> camera.takePicture());
        findViewById(R.id.work_clothes_switch).setOnClickListener(v -> camera.switchCamera());
    }

    @Override
    public void setCameraReady(boolean isReady) {
        shutter.setEnabled(isReady);
    }

    @Override
    protected void onDestroy() {
        camera.releaseCamera();
        super.onDestroy();
    }
}
