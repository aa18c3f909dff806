package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms the goods of an international order before it is picked up: name, weight, size and
 * declared value, and the channel to send it by (with its price; prices are not shown for
 * Taiwan). Extras: "EXTRA_DATA_INTERNATIONAL" a {@link ConfirmGoodsBean} holding the order's
 * goods, "EXTRA_DATA_INTERNATIONAL_TW" whether it goes to Taiwan. The confirmed goods come back
 * under "EXTRA_DATA_INTERNATIONAL".
 */
public class ConfirmGoodsInfoActivity extends ZZTActivity implements ConfirmGoodsInfoPresent.View {

    public static final String EXTRA_DATA = "EXTRA_DATA_INTERNATIONAL";
    public static final String EXTRA_TAIWAN = "EXTRA_DATA_INTERNATIONAL_TW";

    private ConfirmGoodsInfoPresent presenter;
    private SynInternationalExpressInfoRequest request;
    private ConfirmGoodsChannelAdapter channelAdapter;
    private EditText etName;
    private EditText etWeight;
    private EditText etLength;
    private EditText etWidth;
    private EditText etHeight;
    private EditText etValue;

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_goods_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_confirm_goods_title));
        presenter = new ConfirmGoodsInfoPresent(this);
        Object extra = getIntent().getSerializableExtra(EXTRA_DATA);
        request = extra instanceof ConfirmGoodsBean && ((ConfirmGoodsBean) extra).getRequest() != null
                ? ((ConfirmGoodsBean) extra).getRequest() : new SynInternationalExpressInfoRequest();
        etName = findViewById(R.id.etGoodsInfoName);
        etWeight = findViewById(R.id.etGoodsInfoWeight);
        etLength = findViewById(R.id.etGoodsInfoLength);
        etWidth = findViewById(R.id.etGoodsInfoWidth);
        etHeight = findViewById(R.id.etGoodsInfoHeight);
        etValue = findViewById(R.id.etGoodsInfoValue);
        etName.setText(request.getName());
        etWeight.setText(number(request.getWeight()));
        etLength.setText(number(request.getLength()));
        etWidth.setText(number(request.getWidth()));
        etHeight.setText(number(request.getHeight()));
        etValue.setText(number(request.getTotalPrice()));
        RecyclerView channels = findViewById(R.id.rvGoodsChannels);
        channels.setLayoutManager(new LinearLayoutManager(this));
        channelAdapter = new ConfirmGoodsChannelAdapter();
        channelAdapter.setHideAmount(getIntent().getBooleanExtra(EXTRA_TAIWAN, false));
        channelAdapter.setOnItemClickListener((adapter, view, position) -> choose(position));
        channels.setAdapter(channelAdapter);
        findViewById(R.id.tvGoodsInfoPrice).setOnClickListener(v -> presenter.queryChannels(read()));
        findViewById(R.id.tvGoodsInfoConfirm).setOnClickListener(v ->
                presenter.confirm(read(), chosen(), !channelAdapter.getData().isEmpty()));
        presenter.queryChannels(request);
    }

    private static String number(double value) {
        return value <= 0 ? "" : ConfirmGoodsInfoPresent.formatPrice(value);
    }

    private static double parse(EditText field) {
        CharSequence text = field.getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The form as the request to send. */
    SynInternationalExpressInfoRequest read() {
        request.setName(etName.getText() == null ? "" : etName.getText().toString().trim());
        request.setWeight(parse(etWeight));
        request.setLength(parse(etLength));
        request.setWidth(parse(etWidth));
        request.setHeight(parse(etHeight));
        request.setTotalPrice(parse(etValue));
        return request;
    }

    private void choose(int position) {
        List<ConfirmGoodsChannelBean> data = channelAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        channelAdapter.notifyDataSetChanged();
    }

    ConfirmGoodsChannelBean chosen() {
        for (ConfirmGoodsChannelBean channel : channelAdapter.getData()) {
            if (channel.isChecked()) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public void showChannels(List<ConfirmGoodsChannelBean> channels) {
        List<ConfirmGoodsChannelBean> list = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        if (list.size() == 1) {
            list.get(0).setInit(true);
            list.get(0).setChecked(true);
        }
        channelAdapter.setNewData(list);
    }

    @Override
    public void onConfirmed(SynInternationalExpressInfoRequest confirmed) {
        ConfirmGoodsBean bean = new ConfirmGoodsBean();
        bean.setRequest(confirmed);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, bean));
        finish();
    }
}
