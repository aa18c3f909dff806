/*
 * Bottom popup form for editing sender real-name details. setListener drives it: it inflates and
 * wires the views, pre-fills them from the given RealNameBean, dims the activity and shows the
 * window. Region choice, voice input and the two sex checkboxes are handled in onClick.
 * AddressPickListener and VoiceInputListener write back into bcBean and the address fields. submit
 * validates the fields in a fixed order, copies them into bcBean, hands bcBean to the listener and
 * closes the popup.
 */
package com.brivitro.ztohand.realname.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.utils.ValidationUtils;

/**
 * <p>描述：实名信息输入弹窗</p>
 */
@NBSInstrumented
public class RealNameInputPopup implements View.OnClickListener, View.OnTouchListener {

    private static final String STRING_POOL = "LQ==~MQ==~Mg==~aW5wdXRfbWV0aG9k~5a+E5Lu25Lq655S16K+d5LiN5ZCI5rOV77yMMDIxLTEyMzQ1Njc4~5rKh5pyJ5Zyw5Z2A5pWw5o2u~6K+36L6T5YWl5a+E5Lu25Lq65aeT5ZCN~6K+36L6T5YWl5a+E5Lu25Lq655S16K+d~6K+36L6T5YWl5a+E5Lu25Lu76K+m57uG5Zyw5Z2A~6K+36YCJ5oup5a+E5Lu25Lq65oCn5Yir~6K+36YCJ5oup5a+E5Lu25Lq655yB5biC5Yy6~";
    private EditText phoneInput;
    EditText addressInput;
    private EditText nameInput;
    TextView cityText;
    TextView districtText;
    private TextView infoText;
    private CheckBox agreeCheck;
    private CheckBox saveCheck;

    /**
     * Collects the finished form. The region is set by AddressPickListener and the other fields by
     * submit. The same instance is passed to the listener each time.
     */
    Pop_BcBean bcBean = new Pop_BcBean();

    private PopupWindow popup;         //  弹窗对象
    private View anchorView;
    RealNameActivity activity;  // 实名主页面
    private RealNameBean realNameBean;  // 实名信息对象
    private PopBcListener listener;     // 监听器

    public RealNameInputPopup(RealNameActivity activity, RealNameBean realNameBean) {
        this.activity = activity;
        this.realNameBean = realNameBean;
    }

    private void bindViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_realname_input, null);
        nameInput = view.findViewById(R.id.edt_sender_name);
        phoneInput = view.findViewById(R.id.edt_sender_phone);
        addressInput = view.findViewById(R.id.edt_sender_address);
        cityText = view.findViewById(R.id.tv_sender_city);
        districtText = view.findViewById(R.id.tv_sender_district);
        infoText = view.findViewById(R.id.tv_sender_info);
        // Despite their names, these two checkboxes hold the sender's sex. The first maps to "1"
        // and the second to "2", both in fillFields and in submit.
        agreeCheck = view.findViewById(R.id.cb_male);
        saveCheck = view.findViewById(R.id.cb_female);
        anchorView = view;
        cityText.setOnClickListener(this);
        districtText.setOnClickListener(this);
        agreeCheck.setOnClickListener(this);
        saveCheck.setOnClickListener(this);
        view.findViewById(R.id.btn_voice_input).setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    private void fillFields() {
        if (realNameBean == null) {
            return;
        }
        nameInput.setText(realNameBean.getSenderName());
        phoneInput.setText(realNameBean.getSenderMobile());
        addressInput.setText(realNameBean.getAddress());
        infoText.setText(realNameBean.getTypeOfIdName() + "-" + RealNameBean.getSecureIdentityCard(realNameBean.getNumberOfId()));
        // Any sex value other than "1" or "2" leaves both boxes unchecked, so the user must pick
        // one before submit succeeds.
        if ("1".equals(realNameBean.getSendSex())) {
            agreeCheck.setChecked(true);
        } else if ("2".equals(realNameBean.getSendSex())) {
            saveCheck.setChecked(true);
        }
    }
    private void showPopup() {
        // Focusable is true so the EditTexts inside can take keyboard input. The popup is anchored
        // at the bottom of the activity's layout.
        popup = new PopupWindow(anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new PopupDismissListener(this));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity behind the popup. PopupDismissListener sets alpha back to 1 on every
        // dismissal, including a dismissal triggered by submit.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        popup.showAtLocation(activity.getZhejiangLayout(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
       if (popup != null && popup.isShowing()) {
           popup.dismiss();
       }
    }

    /**
     * 设置监听器
     * @param listener  监听器
     */
    public void setListener(PopBcListener listener) {
        // This is the only entry point that builds and shows the popup. Views are bound before
        // fillFields writes into them, and anchorView must be set before showPopup wraps it.
        this.listener = listener;
        bindViews();
        fillFields();
        showPopup();
    }

    public void submit() {
     String name = nameInput.getText().toString().trim();
     String phone = phoneInput.getText().toString().trim();
     String address = addressInput.getText().toString().trim();
     // Only the first failed check shows a toast. The order is name, phone present, phone format,
     // sex, region, detailed address.
     if (TextUtils.isEmpty(name)) {
         Toast.makeText(activity, "请输入寄件人姓名", Toast.LENGTH_SHORT).show();
     } else if (TextUtils.isEmpty(phone)) {
         Toast.makeText(activity, "请输入寄件人电话", Toast.LENGTH_SHORT).show();
     } else if (!ValidationUtils.isDecimal(phone)) {
         Toast.makeText(activity, "寄件人电话不合法，021-12345678", Toast.LENGTH_SHORT).show();
     } else if (!agreeCheck.isChecked() && !saveCheck.isChecked()) {
         Toast.makeText(activity, "请选择寄件人性别", Toast.LENGTH_SHORT).show();
     } else if (bcBean.getAdrResult() == null) {
         Toast.makeText(activity, "请选择寄件人省市区", Toast.LENGTH_SHORT).show();
     } else if (TextUtils.isEmpty(address)) {
         Toast.makeText(activity, "请输入寄件任详细地址", Toast.LENGTH_SHORT).show();
     } else {
         bcBean.setSendName(name);
         bcBean.setSendPhone(phone);
         // onClick keeps the two boxes mutually exclusive, so "2" here means the second box is the
         // checked one.
         bcBean.setSendSex(agreeCheck.isChecked() ? "1" : "2");
         bcBean.setAddress(address);
         if (listener != null) {
             listener.onBcSelected(bcBean);
         }
         dismiss();
     }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.btn_submit) {
            submit();
        } else if (id == R.id.tv_sender_city || id == R.id.tv_sender_district) {
            // Both the city and district fields open the same selector. Without loaded address
            // data, only a "no address data" toast is shown.
            if (AddressPicker.getInstance().getAddressList() == null) {
                Toast.makeText(activity, "没有地址数据", Toast.LENGTH_SHORT).show();
            } else {
                AddressSelector.getInstance()
                        .setData(AddressPicker.getInstance().getAddressList())
                        .setCallback(new AddressPickListener(this))
                        .show(activity);
            }
        } else if (id == R.id.btn_voice_input) {
            VoiceInputUntil.showVoiceInputDialog(activity, new VoiceInputListener(this));
        } else if (id == R.id.cb_male) {
            // Checking one sex box unchecks the other, which makes the two checkboxes act like a
            // radio pair.
            saveCheck.setChecked(false);
        } else if (id == R.id.cb_female) {
            agreeCheck.setChecked(false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching the form background hides the soft keyboard, but only when some view in the
        // activity has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so normal touch handling of the popup view
        // still happens.
        return false;
    }

    /**
     * 实名信息输入监听器
     */
    public interface PopBcListener {

        /**
         * @param bean  实名信息对象
         */
        void onBcSelected(Pop_BcBean bean);
    }
}
