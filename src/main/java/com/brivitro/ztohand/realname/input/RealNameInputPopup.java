package com.brivitro.ztohand.realname.input;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * <p>描述：实名信息输入弹窗</p>
 */
@NBSInstrumented
public class RealNameInputPopup implements View.OnClickListener, View.OnTouchListener {

    private static final String STRING_POOL = "LQ==~MQ==~Mg==~aW5wdXRfbWV0aG9k~5a+E5Lu25Lq655S16K+d5LiN5ZCI5rOV77yMMDIxLTEyMzQ1Njc4~5rKh5pyJ5Zyw5Z2A5pWw5o2u~6K+36L6T5YWl5a+E5Lu25Lq65aeT5ZCN~6K+36L6T5YWl5a+E5Lu25Lq655S16K+d~6K+36L6T5YWl5a+E5Lu25Lu76K+m57uG5Zyw5Z2A~6K+36YCJ5oup5a+E5Lu25Lq65oCn5Yir~6K+36YCJ5oup5a+E5Lu25Lq655yB5biC5Yy6~";
    private EditText phoneInput;
    private EditText addressInput;
    private EditText nameInput;
    private TextView cityText;
    private TextView districtText;
    private TextView infoText;
    private CheckBox agreeCheck;
    private CheckBox saveCheck;

    /**
     * Created with the popup, so bcBean is never null, even before any field is filled.
     */
    private Pop_BcBean bcBean = new Pop_BcBean();

    private PopupWindow popup;         //  弹窗对象
    private View anchorView;
    private RealNameActivity activity;  // 实名主页面
    private RealNameBean realNameBean;  // 实名信息对象
    private PopBcListener listener;     // 监听器

    /**
     * Only stores the two references. The view fields stay null until the popup builds its views.
     */
    public RealNameInputPopup(RealNameActivity activity, RealNameBean realNameBean) {
        this.activity = activity;
        this.realNameBean = realNameBean;
    }

    private void bindViews() {
        x.v(83886162, this);
    }

    private void fillFields() {
        x.v(83886164, this);
    }
    private void showPopup() {
        x.v(83886165, this);
    }

    public void dismiss() {
       x.v(83886166, this);
    }

    /**
     * 设置监听器
     * @param listener  监听器
     */
    public void setListener(PopBcListener listener) {
        x.v(83886167, this, listener);
    }

    public void submit() {
     x.v(83886168, this);
    }

    @Override
    public void onClick(View view) {
        x.v(83886169, this, view);
    }

    /**
     * Returning true consumes the touch, and the view's own touch handling then does not run.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return  x.z(83886170, this, view, event);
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
