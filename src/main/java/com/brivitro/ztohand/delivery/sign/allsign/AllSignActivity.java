package com.brivitro.ztohand.delivery.sign.allsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.image.library.ImageLoader;
import com.evrovel.zto.sys.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一键签收：派件列表/详情/H5 选中的快件一次签收。选签收人（“拍照签收”再拍一张照片）后
 * 签收保存或签收并上传；有未付款的到付/代收时先确认收款（可剔除未付款的）。
 * 全部上传成功时带回签收的快件（EXTRA_DATA，EXTRA_ARGS 为 true）并关闭。
 */
public class AllSignActivity extends ZZTActivity implements BatchSignView {

    /** 打开本页的请求码（派件列表据此移除已签收的行） */
    public static final int REQUEST_ALL_SIGN = 11111;
    static final String EXTRA_ALL_SIGN = "all_sign";
    static final String PHOTO_SIGN_TYPE = "拍照签收";

    BatchSignPresenter presenter;
    final List<AllSignEntity> entities = new ArrayList<>();
    final List<SignTypeItem> signTypeItems = new ArrayList<>();
    AllSignAdapter adapter;
    TextView tvSignUser;
    TextView tvCount;
    ImageView ivPhoto;
    RecyclerView rvAllSign;
    AlertDialog signTypeDialog;
    AlertDialog summaryDialog;

    public static void start(Activity activity, AllSignEntity[] entities) {
        activity.startActivityForResult(intent(activity, entities), REQUEST_ALL_SIGN);
    }

    public static void launch(Activity activity, AllSignEntity[] entities) {
        start(activity, entities);
    }

    static Intent intent(Activity activity, AllSignEntity[] entities) {
        Intent intent = new Intent(activity, AllSignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ALL_SIGN, new ArrayList<>(Arrays.asList(entities == null ? new AllSignEntity[0] : entities)));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_all_sign;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.all_sign_title);
        tvSignUser = findViewById(R.id.tvAllSignUser);
        tvCount = findViewById(R.id.tvAllSignCount);
        ivPhoto = findViewById(R.id.ivAllSignPhoto);
        rvAllSign = findViewById(R.id.rvAllSign);
        adapter = new AllSignAdapter(entities);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.img_btn_delete && position >= 0 && position < entities.size()) {
                entities.remove(position);
                refreshEntities();
            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> presenter.openScanner(position));
        rvAllSign.setLayoutManager(new LinearLayoutManager(this));
        rvAllSign.setAdapter(adapter);
        presenter = new BatchSignPresenter(this, signTypeItems, entities);
        findViewById(R.id.llAllSignUser).setOnClickListener(v -> showSignTypeDialog());
        ivPhoto.setOnClickListener(v -> presenter.showImagePreview(v));
        findViewById(R.id.btnAllSignSave).setOnClickListener(v -> presenter.confirmSign(false));
        findViewById(R.id.btnAllSignUpload).setOnClickListener(v -> presenter.confirmSign(true));
        presenter.loadData();
        refreshEntities();
    }

    /**
     * 签收人列表：点选；长按自己添加的可删除；底部可添加
     */
    void showSignTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_type_list, null);
        ListView listView = view.findViewById(R.id.lvSignTypes);
        List<String> names = new ArrayList<>();
        for (SignTypeItem item : signTypeItems) {
            String name = item.getSignTypeInfo() == null ? "" : item.getSignTypeInfo().getSignType();
            names.add(item.isSelected() ? name + "  ✓" : name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            presenter.selectSignType(position);
            onSignTypeSelected();
        });
        listView.setOnItemLongClickListener((parent, v, position, id) -> {
            presenter.deleteSignType(position);
            return true;
        });
        view.findViewById(R.id.tvAddSignType).setOnClickListener(v -> presenter.addSignType());
        signTypeDialog = new AlertDialog.Builder(this).setTitle(R.string.sign_type_choose).setView(view).show();
    }

    void onSignTypeSelected() {
        String type = presenter.selectedSignType == null ? null : presenter.selectedSignType.getSignType();
        tvSignUser.setText(type);
        if (TextUtils.equals(PHOTO_SIGN_TYPE, type)) {
            presenter.setSignMode(1);
            presenter.pickPhoto();
        } else {
            presenter.setSignMode(0);
            ivPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissSignDialog() {
        if (signTypeDialog != null && signTypeDialog.isShowing()) {
            signTypeDialog.dismiss();
        }
    }

    @Override
    public void refreshEntities() {
        adapter.notifyDataSetChanged();
        tvCount.setText(getString(R.string.all_sign_count, entities.size()));
    }

    @Override
    public void showSignSummary(String count, String priceText, final boolean upload) {
        summaryDialog = new AlertDialog.Builder(this)
                .setMessage("有" + count + "票到付/代收未付款，共" + priceText + "元，是否已收款？")
                .setPositiveButton("已收款，全部签收", (dialog, which) -> presenter.executeSign(true, upload))
                .setNegativeButton("剔除未付款", (dialog, which) -> presenter.executeSign(false, upload))
                .show();
    }

    @Override
    public void showUploadFailure(String msg) {
        new AlertDialog.Builder(this).setMessage(TextUtils.isEmpty(msg) ? "上传失败，请到数据上传页重新上传" : msg)
                .setPositiveButton("知道了", null).show();
    }

    @Override
    public void showImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            ivPhoto.setVisibility(View.GONE);
            return;
        }
        ivPhoto.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(new File(path), ivPhoto);
    }

    public List<AllSignEntity> getEntities() {
        return entities;
    }

    public List<SignTypeItem> getSignTypeItems() {
        return signTypeItems;
    }
}
