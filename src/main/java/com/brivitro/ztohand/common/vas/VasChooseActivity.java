package com.brivitro.ztohand.common.vas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.toolbox.util.callback.ResultCallback;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.common.bean.SubTemplate;
import com.brivitro.ztohand.common.bean.SubTemplateDataRule;
import com.brivitro.ztohand.common.bean.VasTemplate;
import com.brivitro.ztohand.pickup.api.bean.VasBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择增值服务：按模板（EXTRA_ARGS 为模板配置的键）列出可选的增值项，要填值的项弹框输入，确定后把所选
 * 增值（EXTRA_DATA，List&lt;ValueAddedInfo&gt;）带回（RESULT_OK）
 */
public class VasChooseActivity extends ZZTActivity implements VasChooseView {

    private final List<VasTemplate> templates = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private VasChoosePresenter presenter;

    public static void start(Activity activity, String templateKey, List<ValueAddedInfo> selected, int requestCode) {
        Intent intent = new Intent(activity, VasChooseActivity.class);
        intent.putExtra("EXTRA_ARGS", templateKey);
        intent.putExtra("EXTRA_DATA", selected == null ? new ArrayList<ValueAddedInfo>() : new ArrayList<>(selected));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vas_choose;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.vas_title);
        listView = findViewById(R.id.lv_vas_templates);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> presenter.onTemplateClick(position));
        findViewById(R.id.btn_vas_reset).setOnClickListener(v -> presenter.resetTemplates());
        findViewById(R.id.btn_vas_confirm).setOnClickListener(v -> presenter.confirm());
        presenter = new VasChoosePresenter(this);
        presenter.initData(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    @Override
    public void showTemplates(List<VasTemplate> vasTemplates, boolean isPackageCreate) {
        templates.clear();
        templates.addAll(vasTemplates);
        refreshView();
    }

    @Override
    public void setMultiSelect(boolean isMulti) {
        listView.setChoiceMode(isMulti ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * 每行：名称（填过的明细），勾选状态按模板；不可选的行置灰
     */
    @Override
    public void refreshView() {
        rows.clear();
        for (VasTemplate template : templates) {
            String detail = template.getTemplateUI() == null ? null : template.getTemplateUI().getDetail();
            rows.add(template.getValueTypeName() + (TextUtils.isEmpty(detail) ? "" : detail));
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < templates.size(); i++) {
            listView.setItemChecked(i, templates.get(i).isCheck());
        }
    }

    /**
     * 按子模板的规则输入值（单位、最小/最大值、正则），输入合规才交给 callback
     */
    @Override
    public void showSubTemplate(String title, final SubTemplate subTemplate, ValueAddedInfo valueAddedInfo,
                                final ResultCallback<VasBean> callback) {
        final SubTemplateDataRule rule = subTemplate.getTemplateUI();
        final EditText input = new EditText(this);
        input.setInputType(rule != null && VasTemplate.INPUT_TYPE_NUMBER_DECIMAL.equals(rule.getInputType())
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        if (rule != null) {
            input.setHint(rule.getPlaceHolder());
        }
        if (valueAddedInfo != null) {
            input.setText(valueAddedInfo.getDetail());
        }
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String value = input.getText().toString().trim();
            String error = check(rule, value);
            if (error != null) {
                toast(error);
                return;
            }
            dialog.dismiss();
            VasBean vasBean = new VasBean();
            vasBean.vasType = subTemplate.getValueType();
            vasBean.vasValue = value;
            callback.onResult(vasBean);
        });
    }

    /**
     * 输入不合规时的提示，合规时为 null
     */
    static String check(SubTemplateDataRule rule, String value) {
        String error = rule == null || TextUtils.isEmpty(rule.getError()) ? "请输入正确的值" : rule.getError();
        if (TextUtils.isEmpty(value)) {
            return error;
        }
        if (rule == null) {
            return null;
        }
        if (!TextUtils.isEmpty(rule.getRex()) && !value.matches(rule.getRex())) {
            return error;
        }
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return error;
        }
        if (number < rule.getMin() || (rule.getMax() > 0 && number > rule.getMax())) {
            return error;
        }
        return null;
    }

    @Override
    public void showValueAddedInfos(List<ValueAddedInfo> valueAddedInfos) {
        Intent data = new Intent();
        data.putExtra("EXTRA_DATA", (Serializable) new ArrayList<>(valueAddedInfos));
        setResult(RESULT_OK, data);
        finish();
    }
}
