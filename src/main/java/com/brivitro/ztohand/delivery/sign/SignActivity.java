package com.brivitro.ztohand.delivery.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.scanner.photos.PhotoPicker;
import com.brivitro.scanner.photos.PhotoResultListener;
import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import com.brivitro.ztohand.delivery.sign.adapter.SignItemAdapter;
import com.brivitro.ztohand.ui.BasePdaScanActivity;
import com.brivitro.ztohand.upload.UploadManager;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收扫描（操作中心“签收扫描”）：先选签收人，再用相机（签收扫描页）或扫描枪扫单号，
 * 每一票存成签收记录；列表为未上传的记录，可删除；上传结果由 SignActivity$6 处理，
 * 全部成功时关闭页面。
 */
public class SignActivity extends BasePdaScanActivity implements SignView {

    static final int REQUEST_SIGN_SCAN = 0x5201;

    SignPresenter presenter;
    SignItemAdapter adapter;
    TextView tvSignType;
    TextView tvCount;
    TextView tvUploaded;
    RecyclerView rvSignList;
    private List<String> sending = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_scan;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.qianshou_saomiao;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvSignType = findViewById(R.id.tvSignType);
        tvCount = findViewById(R.id.tvSignCount);
        tvUploaded = findViewById(R.id.tvSignUploaded);
        rvSignList = findViewById(R.id.rvSignList);
        presenter = new SignPresenter(this);
        adapter = new SignItemAdapter(this, presenter.getEntities(), new SignItemAdapter.SignItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemDelete(int position) {
                presenter.delete(position);
            }

            @Override
            public void onItemSelectChanged(boolean selected, int position) {
            }
        });
        rvSignList.setLayoutManager(new LinearLayoutManager(this));
        rvSignList.setAdapter(adapter);
        findViewById(R.id.llSignType).setOnClickListener(v -> chooseSignType());
        findViewById(R.id.btnSignScan).setOnClickListener(v -> openScanner());
        findViewById(R.id.btnSignUpload).setOnClickListener(v -> upload());
        findViewById(R.id.btnSignDelete).setOnClickListener(v -> {
            if (presenter.deleteSelected() == 0) {
                toast("请选择要删除的单号");
            }
        });
        presenter.loadSignTypes(null);
        presenter.refresh();
    }

    /**
     * 选签收人；“拍照签收”要先拍一张照片
     */
    void chooseSignType() {
        final List<ResponseDataSignTypeInfo> types = presenter.getSignTypes();
        if (types.isEmpty()) {
            toast("无签收方式,请联系管理员");
            return;
        }
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getSignType();
        }
        new AlertDialog.Builder(this).setTitle(R.string.sign_type_choose)
                .setItems(names, (dialog, which) -> selectSignType(types.get(which)))
                .show();
    }

    void selectSignType(ResponseDataSignTypeInfo type) {
        presenter.setSignType(type);
        tvSignType.setText(type.getSignType());
        if (TextUtils.equals(SignPresenter.PHOTO_SIGN_TYPE, type.getSignType())) {
            PhotoPicker.getInstance().pick(this, new PhotoResultListener() {
                @Override
                public void onPhotoSaved(String path) {
                    presenter.setImagePath(path);
                }

                @Override
                public void onError(Exception e) {
                    toast("拍照失败，请重试");
                }
            });
        } else {
            presenter.setImagePath("");
        }
    }

    /**
     * 相机签收扫描页
     */
    void openScanner() {
        if (!presenter.hasSignType()) {
            toast("请选择签收人！");
            chooseSignType();
            return;
        }
        ScanOptions options = new ScanOptions().setTitle(getString(R.string.qianshou_saomiao));
        options.setFragment(presenter.newScannerFragment());
        ScannerHelper.getInstance().startScanForResult(this, options, REQUEST_SIGN_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_SCAN) {
            presenter.onScannerResult(resultCode == SignPresenter.RESULT_SIGN_SCANNED ? data : null);
        }
    }

    /**
     * 上传本人未上传的签收记录
     */
    void upload() {
        long count = presenter.pendingCount();
        if (count == 0) {
            toast("没有需要上传的签收数据");
            return;
        }
        if (UploadManager.getInstance().uploading) {
            toast(R.string.uploading);
            return;
        }
        sending = presenter.pendingBills();
        showProgress("数据上传中...");
        UploadManager.getInstance(this).uploadSign(new SignActivity$6(this, count), false);
    }

    static SignPresenter access$3400(SignActivity activity) {
        return activity.presenter;
    }

    /**
     * 上传结果等提示（需要点“知道了”关闭）
     */
    public void showMessage(String message) {
        if (isFinishing()) {
            return;
        }
        new ZTOAlertDialog(this).setMessage(message).setPositiveCharSequence("知道了")
                .setOnPositiveListener((dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onScanGunResult(String code) {
        onBillScanned(code);
    }

    @Override
    public void onBillScanned(String billCode) {
        presenter.scan(billCode);
    }

    @Override
    public void onUploadFinished() {
        presenter.markUploaded(sending);
        presenter.refresh();
    }

    @Override
    public void refreshBills(List<String> pending, List<String> uploaded) {
        tvUploaded.setText(getString(R.string.sign_uploaded, uploaded == null ? 0 : uploaded.size()));
    }

    @Override
    public void showCount(int count) {
        tvCount.setText(getString(R.string.sign_count, count));
    }

    @Override
    public void showList(List list) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reset() {
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        showProgress("加载中...");
    }

    @Override
    public void hideLoading() {
        dismiss();
    }
}
