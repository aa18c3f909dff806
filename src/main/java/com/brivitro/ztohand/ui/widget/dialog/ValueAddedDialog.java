/*
 * Runs a bottom-sheet dialog where the user enters a declared value, fetches the insurance premium
 * for it, and confirms both back to the caller. The constructor builds and wires every view and
 * restores any earlier amount. Each non-blank edit clicks the calc button in code, which checks
 * the 1 to 30000 range and queries the premium into premiumText. Confirm accepts only a nonzero
 * value with a positive premium, writes both into the ValueAddedInfo it was given and passes that
 * object to resultCallback. The value field is editable only when the request's order type is 0.
 */
package com.brivitro.ztohand.ui.widget.dialog;

import android.app.Dialog;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.ItemCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.KeyboardUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PremiumResponse;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.utils.NumberTextWatcher;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

/**
 * 说明：增值服务 支持保值和保价
 */
public class ValueAddedDialog implements View.OnClickListener {

    private AuthResultCallback<ValueAddedInfo> resultCallback;
    private Dialog dialog;
    IBaseView baseView;


    private EditText supportValueInput;
    private ValueAddedInfo valueAddedInfo;
    TextView calcPremiumText, premiumText;

    // 查询保费参数
    private QueryPremiumRequest premiumRequest;

    /**
     * @param baseView        界面View
     * @param premiumRequest  查询保费参数
     * @param valueAddedInfo  旧的支持保值等信息
     * @param resultCallback  执行结果回调
     */
    public ValueAddedDialog(IBaseView baseView, QueryPremiumRequest premiumRequest, ValueAddedInfo valueAddedInfo, AuthResultCallback<ValueAddedInfo> resultCallback) {
        this.baseView = baseView;
        this.valueAddedInfo = valueAddedInfo;
        this.resultCallback = resultCallback;
        this.premiumRequest = premiumRequest;
        // A null request is replaced so getOrderType and setBagValue below always have an object
        // to use.
        if (this.premiumRequest == null){
            this.premiumRequest = new QueryPremiumRequest();
        }
        dialog = new Dialog(baseView.obtainContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_choose_vas);

        ConstraintLayout support_value_layout = dialog.findViewById(R.id.conTemplateSupportValue);

        supportValueInput = dialog.findViewById(R.id.etSupportValue);
        premiumText = dialog.findViewById(R.id.tvPremium);
        calcPremiumText = dialog.findViewById(R.id.tvCalcPremium);

        // For any other order type the field stays read-only and only shows a restored amount.
        supportValueInput.setEnabled(this.premiumRequest.getOrderType() == 0);

        // TextWatchers run in the order they are added, so this one sees each change before the
        // premium watcher; the 30000.0 it receives equals the upper bound checked in the
        // tvCalcPremium branch.
        supportValueInput.addTextChangedListener(new NumberTextWatcher(supportValueInput, 30000.0,
                baseView.obtainContext().getString(R.string.toast_input_claiming_value),true));

        //输入金额后立即计算保价费
        supportValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field clears the premium, which makes confirm refuse until a new premium
                // arrives.
                if (StringUtil.notEmpty(s.toString().trim()))
                    calcPremiumText.callOnClick();
                else
                    premiumText.setText("");
            }
        });

        support_value_layout.setVisibility(View.VISIBLE);

        dialog.findViewById(R.id.tvVasConfirm).setOnClickListener(this);
        dialog.findViewById(R.id.imgVasBack).setOnClickListener(this);
        dialog.findViewById(R.id.tvPremiumTable).setOnClickListener(this);
        dialog.findViewById(R.id.tvCalcPremium).setOnClickListener(this);

        // Only a positive stored amount is echoed; because the click listeners are already
        // registered, setting it fires the watcher and queries its premium immediately.
        int oldDetail = StringUtil.double2Int(valueAddedInfo.getDetail());

        //金额回显
        if (oldDetail > 0)
            supportValueInput.setText(String.valueOf(oldDetail));



        // Plain number class without signed or decimal flags, so the keyboard offers digits only,
        // matching the integer parse in getInputValue.
        supportValueInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        supportValueInput.setSingleLine();


        //默认唤起键盘
        if (this.premiumRequest.getOrderType() == 0)
            KeyboardUtil.showKeyboard(supportValueInput,1);

        Window mWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The window spans the full device width and sits at the bottom, giving the action-sheet
        // look.
        lp.width = DeviceUtil.getWidthInPx(baseView.obtainContext());
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);

    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvVasConfirm:

                // Example: a premium text of "0" or an empty premium fails here, as does input
                // that parses to 0.
                boolean hasPremium = StringUtil.notEmpty(getPremiumText()) && StringUtil.str2Double(getPremiumText()) > 0;

                if (!hasPremium || getInputValue() == 0){
                    baseView.toast(R.string.toast_input_support_value);
                    return;
                }

                SpannableStringBuilder specifyMsg = new SpannableStringBuilder(baseView.obtainContext().getString(R.string.support_value_des,getInputValue(),getPremiumText()));

                // Characters 0 and 1 are gray and the rest, from index 2 to the end,
                // orange-yellow.
                specifyMsg.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseView.obtainContext(),R.color.gray_3)),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                specifyMsg.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseView.obtainContext(),R.color.orange_yellow)),2,specifyMsg.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String str = "" + String.valueOf(getInputValue()) + "" + getPremiumText() + "";

                // The ValueAddedInfo passed to the constructor is changed in place, so the
                // caller's object already holds the new amount and premium when onResult receives
                // it.
                valueAddedInfo.setDetail(String.valueOf(getInputValue()));
                valueAddedInfo.setVasExtend(getPremiumText());
                valueAddedInfo.setValueAddDes(str);

                dialog.dismiss();

                if (resultCallback != null)
                    resultCallback.onResult(valueAddedInfo);

                dialog.dismiss();

                break;

            case R.id.imgVasBack:

                dialog.dismiss();

                break;
            case R.id.tvCalcPremium:

                // Bounds are inclusive: 1 and 30000 pass, while 0 (also what unparsable text
                // yields) and 30001 only show a toast.
                if (getInputValue() < 1 || getInputValue() > 30000){
                    baseView.toast(R.string.toast_input_claiming_value);
                    return;
                }

                // The progress indicator is closed only in onSuccess.
                baseView.showProgress("");

                // The amount is stored on the shared request object, so it stays set for later
                // queries.
                premiumRequest.setBagValue(getInputValue());

                PickupOrderApi.queryInsurancePrice(premiumRequest, new ItemCallback<Response<PremiumResponse>>() {
                                    @Override
                                    public void onSuccess(Response<PremiumResponse> entity) {
                                        baseView.dismiss();
                                        premiumText.setText(StringUtil.double2Str(entity.getData().getPremium()));
                                    }
                                });
                break;

            case R.id.tvPremiumTable:
                WebLauncher.open(baseView.obtainContext(),"", WebUrls.PREMIUM_TABLE_URL + "");
                break;
            default:
                break;
        }
    }

    /**
     * Parses the trimmed text as an int; empty or non-numeric text is logged and yields 0, e.g. ""
     * gives 0 and "1500" gives 1500.
     */
    private int getInputValue() {
        String value = supportValueInput.getText().toString().trim();
        int valueDouble = 0;
        try{
            valueDouble = Integer.parseInt(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return valueDouble;
    }

    /**
     * Reads the shown premium back through double2Str, the same helper used when the query result
     * is displayed.
     */
    private String getPremiumText(){
        return StringUtil.double2Str(premiumText.getText().toString().trim());
    }


}
