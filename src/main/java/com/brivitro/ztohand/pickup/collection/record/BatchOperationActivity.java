package com.brivitro.ztohand.pickup.collection.record;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.customer.CustomerListActivity;
import com.brivitro.ztohand.customer.SenderActivity;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.BatchManualRecordAdapter;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.BatchRecordPresenter;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.BatchRecordView;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header.MatchManualRecordHeader;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchSelectGoodsInfoEntity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 批量录单：一个寄件人（表头，可实名），多个收件人各一行，每行填物品、重量、运费；
 * 全部填好后仅保存或保存并逐单打印。录单页标题栏的“批量录单”打开这里。
 */
public class BatchOperationActivity extends ZZTActivity implements BatchRecordView {

    /** 寄件人的选择与编辑由表头按 1001 处理 */
    static final int REQUEST_ADD_RECEIVER = 1002;
    static final int REQUEST_EDIT_RECEIVER = 1003;
    /** 选择/编辑页返回的结果码 */
    private static final int RESULT_CUSTOMER = 1100;

    private BatchRecordPresenter presenter;
    private MatchManualRecordHeader header;
    private BatchManualRecordAdapter adapter;
    private TextView tvTotalFee;
    private TextView tvSave;
    private TextView tvPrint;
    /** 正在编辑收件人或物品的那一行 */
    private int editPosition = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_batch_operation;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.title_batch_record);
        presenter = new BatchRecordPresenter(this);
        tvTotalFee = findViewById(R.id.tv_batch_total_fee);
        tvSave = findViewById(R.id.tv_batch_save);
        tvPrint = findViewById(R.id.tv_batch_print);

        RecyclerView recyclerView = findViewById(R.id.rv_batch_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchManualRecordAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, position));
        recyclerView.setAdapter(adapter);
        header = new MatchManualRecordHeader(this);
        header.attachToAdapter(adapter);
        header.resetView();

        ((CheckBox) findViewById(R.id.cb_batch_one_page)).setOnCheckedChangeListener((b, checked) -> presenter.setHeaderVisible(checked));
        ((CheckBox) findViewById(R.id.cb_batch_privacy)).setOnCheckedChangeListener((b, checked) -> setFooterEnabled(checked));
        ((CheckBox) findViewById(R.id.cb_batch_inspected)).setOnCheckedChangeListener((b, checked) -> setSubmitEnabled(checked));
        ((CheckBox) findViewById(R.id.cb_batch_aviation)).setOnCheckedChangeListener((b, checked) -> {
            // 航空件不支持的增值服务已选时拒绝切换（提示由 presenter 给出）
            if (checked && !isItemChecked(1)) {
                b.setChecked(false);
            } else if (!checked) {
                isItemChecked(-1);
            }
        });
        findViewById(R.id.tv_batch_add_receiver).setOnClickListener(v -> {
            Intent intent = new Intent(this, CustomerListActivity.class);
            intent.putExtra("type", SenderActivity.TYPE_RECEIVER);
            startActivityForResult(intent, REQUEST_ADD_RECEIVER);
        });
        tvSave.setOnClickListener(v -> setPrintEnabled(false));
        tvPrint.setOnClickListener(v -> setPrintEnabled(true));
        presenter.restoreState(savedInstanceState);
    }

    private void onItemChildClick(View view, int position) {
        BatchRecordItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        editPosition = position;
        int id = view.getId();
        if (id == R.id.con_receiver) {
            Intent intent = new Intent(this, SenderActivity.class);
            if (item.getReceiver() != null) {
                intent.putExtra("data", item.getReceiver());
            }
            intent.putExtra("type", SenderActivity.TYPE_RECEIVER);
            intent.putExtra("isElec", true);
            startActivityForResult(intent, REQUEST_EDIT_RECEIVER);
        } else if (id == R.id.frame_delete) {
            presenter.setRecordItem(item);
        } else {
            // 物品类型、重量、运费任一栏：打开这一行的物品信息
            presenter.removeItem(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        header.handleActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CUSTOMER || data == null) {
            return;
        }
        CustomerEditRequest receiver = (CustomerEditRequest) data.getSerializableExtra("data");
        if (requestCode == REQUEST_ADD_RECEIVER && receiver != null) {
            saveSenderList(Collections.singletonList(receiver));
        } else if (requestCode == REQUEST_EDIT_RECEIVER) {
            presenter.setSenderAt(editPosition, receiver);
        }
    }

    @Override
    protected void onDestroy() {
        header.release();
        super.onDestroy();
    }

    // ---------------------------------------------------------------- 表头与页面的操作交给 presenter

    @Override
    public void setSender(CustomerEditRequest sender) {
        presenter.setSender(sender);
    }

    @Override
    public void setRealNameInfo(RealNameBean realNameInfo) {
        presenter.setRealNameInfo(realNameInfo);
    }

    @Override
    public void saveRealName(RealNameBean bean) {
        setRealNameInfo(bean);
    }

    @Override
    public void saveSenderList(List<CustomerEditRequest> senders) {
        presenter.setSenderList(senders);
    }

    @Override
    public void setGoodsInfo(BatchSelectGoodsInfoEntity goodsInfo) {
        presenter.setGoodsInfoAt(editPosition, goodsInfo);
    }

    @Override
    public void setFooterEnabled(boolean enabled) {
        presenter.setFooterEnabled(enabled);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        presenter.setSubmitEnabled(enabled);
    }

    /**
     * true：保存并打印；false：仅保存
     */
    @Override
    public void setPrintEnabled(boolean enabled) {
        presenter.setPrintEnabled(enabled);
    }

    @Override
    public boolean isItemChecked(int transportType) {
        return presenter.isItemChecked(transportType);
    }

    // ---------------------------------------------------------------- presenter 驱动的显示

    @Override
    public void setSenderList(List<BatchRecordItem> items) {
        adapter.setNewData(items);
        refreshList();
    }

    @Override
    public void openSenderPicker() {
        refreshList();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
        int count = presenter.getSelectedCount();
        header.showReceiverCount(count);
        presenter.reset();
        if (count == 0) {
            showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        setHeaderVisible(false);
    }

    /**
     * 没有可提交的收件人时（全部保存或都删了）：寄件人与实名清空，重新选寄件人
     */
    @Override
    public void openSenderBook() {
        header.resetView();
    }

    /**
     * 寄件人、收件人与每行的物品运费都齐了才可提交
     */
    @Override
    public void setHeaderVisible(boolean ready) {
        tvSave.setEnabled(ready);
        tvPrint.setEnabled(ready);
    }

    @Override
    public void showTotalFee(double fee) {
        tvTotalFee.setText(getString(R.string.pickup_batch_total_fee, String.valueOf(fee)));
    }

    @Override
    public void showGoodsInfo(BatchSelectGoodsInfoEntity info) {
        View content = getLayoutInflater().inflate(R.layout.dialog_batch_goods, null);
        TextView tvType = content.findViewById(R.id.tv_batch_goods_type);
        EditText etWeight = content.findViewById(R.id.et_batch_goods_weight);
        EditText etFreight = content.findViewById(R.id.et_batch_goods_freight);
        CheckBox cbAll = content.findViewById(R.id.cb_batch_goods_all);
        tvType.setText(info.getGoodsType());
        etWeight.setText(info.getWeight());
        etFreight.setText(info.getFreight());
        tvType.setOnClickListener(v -> {
            GoodsInfoDialogFragment goodsDialog = GoodsInfoDialogFragment.newInstance(tvType.getText().toString(), null);
            goodsDialog.setOnGoodsSelectedListener(tvType::setText);
            goodsDialog.show(getSupportFragmentManager(), getString(R.string.choose_goods_type));
        });
        new AlertDialog.Builder(this)
                .setTitle(R.string.pickup_batch_goods_title)
                .setView(content)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String goodsType = tvType.getText().toString();
                    String freight = etFreight.getText().toString().trim();
                    if (TextUtils.isEmpty(goodsType) || TextUtils.isEmpty(freight)) {
                        toast(R.string.pickup_batch_goods_required);
                        return;
                    }
                    info.setGoodsType(goodsType);
                    info.setWeight(etWeight.getText().toString().trim());
                    info.setFreight(freight);
                    info.setCheckAllUse(cbAll.isChecked());
                    setGoodsInfo(info);
                })
                .show();
    }
}
