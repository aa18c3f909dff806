package com.brivitro.ztohand.pickup.collection.batch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.other.PickupModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch collection: the parcels chosen on a task list or in the history (extra "EXTRA_DATA", a
 * list of {@link PickupModel}) are collected together. The courier may untick some, give them
 * all one weight, then upload the collection scans now or keep them in the local collection
 * store to be uploaded later ({@link BatchPresenterImpl}). When the server's range check names
 * parcels, the courier confirms before those are collected.
 */
public class BatchPickupActivity extends ZZTActivity implements BatchContract.BatchView {

    public static final String EXTRA_DATA = "EXTRA_DATA";

    protected final List<PickupModel> pickupList = new ArrayList<>();
    protected BatchContract.BatchPresenterApi presenter;
    private ModelAdapter adapter;
    private TextView tvEmployee;
    private TextView tvCount;
    private EditText etWeight;

    @Override
    public int getContentViewId() {
        return R.layout.activity_batch_pickup;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_batch_title));
        Serializable extra = getIntent().getSerializableExtra(EXTRA_DATA);
        if (extra == null) {
            // the task tabs hand the list over as "data"
            extra = getIntent().getSerializableExtra("data");
        }
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) {
                if (o instanceof PickupModel) {
                    pickupList.add((PickupModel) o);
                }
            }
        }
        ListView listView = findViewById(R.id.lvBatchPickup);
        adapter = new ModelAdapter();
        listView.setAdapter(adapter);
        tvEmployee = findViewById(R.id.tvBatchEmployee);
        tvCount = findViewById(R.id.tvBatchCount);
        etWeight = findViewById(R.id.etBatchWeight);
        presenter = createPresenter();
        setEmployee(ShareManager.getInstance().getEmpCode(), "");
        findViewById(R.id.tvBatchApplyWeight).setOnClickListener(v ->
                presenter.applyWeight(pickupList, etWeight.getText() == null ? "" : etWeight.getText().toString().trim()));
        findViewById(R.id.tvBatchUpload).setOnClickListener(v -> {
            if (checkedCount() == 0) {
                toast(R.string.pickup_batch_none);
                return;
            }
            presenter.receiveAll(pickupList);
        });
        findViewById(R.id.tvBatchLocal).setOnClickListener(v -> {
            if (checkedCount() == 0) {
                toast(R.string.pickup_batch_none);
                return;
            }
            presenter.receiveLocally(pickupList);
        });
        refreshList();
    }

    protected BatchContract.BatchPresenterApi createPresenter() {
        return new BatchPresenterImpl(this, this);
    }

    public List<PickupModel> getPickupList() {
        return pickupList;
    }

    int checkedCount() {
        int count = 0;
        for (PickupModel model : pickupList) {
            if (model.isChecked()) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- BatchView

    @Override
    public void showPickupList(List<PickupModel> list) {
        if (list != pickupList) {
            pickupList.clear();
            if (list != null) {
                pickupList.addAll(list);
            }
        }
        refreshList();
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (tvCount != null) {
            tvCount.setText(getString(R.string.pickup_batch_count, checkedCount(), pickupList.size()));
        }
    }

    @Override
    public void closePage() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAreaWarning(String message, int areaType, List<String> billCodes, boolean showScan) {
        showAlertDialog(false, getString(R.string.pickup_bottom_warning), message == null ? "" : message,
                getString(R.string.cancel), (dialog, which) -> dialog.dismiss(),
                getString(R.string.makeSure), (dialog, which) -> {
                    dialog.dismiss();
                    if (showScan) {
                        presenter.uploadScanData(pickupList, billCodes);
                    } else {
                        presenter.receiveSelected(pickupList, billCodes);
                    }
                });
    }

    @Override
    public void setEmployee(String empCode, String empName) {
        if (tvEmployee != null) {
            tvEmployee.setText(getString(R.string.pickup_batch_employee, empCode == null ? "" : empCode,
                    empName == null ? "" : empName));
        }
    }

    @Override
    public void resetView() {
        if (etWeight != null) {
            etWeight.setText("");
        }
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private final class ModelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pickupList.size();
        }

        @Override
        public PickupModel getItem(int position) {
            return pickupList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_pickup, parent, false);
            PickupModel model = getItem(position);
            CheckBox check = view.findViewById(R.id.cbBatchItem);
            check.setOnCheckedChangeListener(null);
            check.setChecked(model.isChecked());
            check.setOnCheckedChangeListener((button, isChecked) -> {
                model.setChecked(isChecked);
                refreshList();
            });
            ((TextView) view.findViewById(R.id.tvBatchBillCode)).setText(model.getBillCode());
            ((TextView) view.findViewById(R.id.tvBatchNames)).setText(getString(R.string.pickup_batch_names,
                    model.getEmpName() == null ? "" : model.getEmpName(), model.getRecName() == null ? "" : model.getRecName()));
            ((TextView) view.findViewById(R.id.tvBatchWeight)).setText(model.getWeight() > 0
                    ? getString(R.string.pickup_batch_weight, String.valueOf(model.getWeight())) : "");
            return view;
        }
    }
}
