package com.brivitro.ztohand.ui.scanner.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;
import com.evrovel.zto.sys.R;

/**
 * 扫描页下方的操作区（派件扫描等）：业务员一行（tvName 为标签，tvSalesMan 为当前业务员）、
 * 三段码输入框 editTextSanDuanMa（软键盘"完成"时提交：空为清除，通过 checkCode 的交给 onCodeInput）、
 * 确认 tvConfirm 与打包确认 tvPack（可无），以及第一次使用时指向 hintAnchor 的提示。
 * 业务员由参数 salesManId、salesManName 带入（子类的 newInstance 放入），选了别的业务员时 setSalesMan。
 */
public abstract class BaseDeliveryOperateFragment extends BaseFragment {

    protected TextView tvName;
    protected TextView tvSalesMan;
    protected EditText editTextSanDuanMa;
    protected View hintAnchor;
    protected String salesManId = "";
    protected String salesManName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            salesManId = args.getString("salesManId", "");
            salesManName = args.getString("salesManName", "");
        }
        tvName = findViewById(R.id.tvName);
        tvSalesMan = findViewById(R.id.tvSalesMan);
        editTextSanDuanMa = findViewById(R.id.editTextSanDuanMa);
        hintAnchor = findViewById(R.id.hintAnchor);
        showSalesMan();
        editTextSanDuanMa.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                submitCode();
                return true;
            }
            return false;
        });
        View confirm = findViewById(R.id.tvConfirm);
        if (confirm != null) {
            confirm.setOnClickListener(v -> onConfirm(false));
        }
        View pack = findViewById(R.id.tvPack);
        if (pack != null) {
            pack.setOnClickListener(v -> onConfirm(true));
        }
    }

    private void submitCode() {
        String code = editTextSanDuanMa.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            onClear();
        } else if (checkCode(code)) {
            onCodeInput(code);
        } else {
            toast(R.string.error_third_code);
        }
    }

    /**
     * 三段码输入框可以确认：为空，或其内容通过 checkCode（不通过时提示）
     */
    protected boolean checkInput() {
        String code = editTextSanDuanMa.getText().toString().trim();
        if (TextUtils.isEmpty(code) || checkCode(code)) {
            return true;
        }
        toast(R.string.error_third_code);
        return false;
    }

    public void setSalesMan(String salesManId, String salesManName) {
        this.salesManId = salesManId == null ? "" : salesManId;
        this.salesManName = salesManName == null ? "" : salesManName;
        showSalesMan();
    }

    private void showSalesMan() {
        tvSalesMan.setText(TextUtils.isEmpty(salesManName) ? salesManId : salesManName + "(" + salesManId + ")");
    }

    /**
     * 选定的三段码显示在输入框（null 清空）
     */
    public void notifyThirdCode(ThirdCodeBean data) {
        editTextSanDuanMa.setText(data == null ? "" : data.getThirdCode());
    }

    /**
     * 确认操作区的输入：收起软键盘，输入框不再占着焦点，业务员按确认时的显示
     */
    protected void onConfirm(boolean isNeedPack) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editTextSanDuanMa.getWindowToken(), 0);
        }
        editTextSanDuanMa.clearFocus();
        showSalesMan();
    }

    /**
     * 第一次使用时的提示：指向 anchor，点一下关闭
     */
    protected void showHint(View anchor) {
        if (anchor == null) {
            return;
        }
        TextView hint = new TextView(requireContext());
        hint.setText(R.string.operate_hint);
        hint.setBackgroundResource(android.R.drawable.toast_frame);
        hint.setTextColor(0xFFFFFFFF);
        PopupWindow popup = new PopupWindow(hint, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        hint.setOnClickListener(v -> popup.dismiss());
        anchor.post(() -> {
            if (isAdded() && anchor.getWindowToken() != null) {
                popup.showAsDropDown(anchor);
            }
        });
    }

    /**
     * 选定了代理点
     */
    protected abstract void notifyStation(AgentStation station);

    /**
     * 点了一个三段码（派件站点）
     */
    protected abstract void onThirdCodeClick(ThirdCodeBean bean);

    /**
     * 提交了通过校验的三段码
     */
    protected abstract void onCodeInput(String code);

    protected abstract boolean checkCode(String code);

    /**
     * 清空了三段码
     */
    protected abstract void onClear();
}
