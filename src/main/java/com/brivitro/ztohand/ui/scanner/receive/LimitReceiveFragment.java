/*
 * Shows a centered, non-cancellable dialog that summarizes a receive scan: how many bills can be
 * received, and how many are blocked by area or by ban. The normal count travels in the arguments
 * Bundle. The obstruction map, keyed by obstruction type, is placed in the static
 * ObstructHolder.obstructs by newInstance and set to null in onDestroyView. onViewCreated reads
 * both sources to build the counts and a tip from the first alert message of each type. Both
 * buttons dismiss the dialog, and only Confirm then calls the registered ConfirmListener. NBS
 * instrumentation calls surround the lifecycle methods.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.ztohand.api.entity.response.BillObstructResponse;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: LimitReceiveFragment
 * @Description: 限制揽件的弹窗
 */

@NBSInstrumented
public class LimitReceiveFragment extends DialogFragment {

    /**
     * Trace handle for the NBS instrumentation. It is not read elsewhere in this class.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tvLimitTitle)
    TextView tvLimitTitle;
    @BindView(R.id.tvAaraLimitCount)
    TextView tvAaraLimitCount;
    @BindView(R.id.tvBanLimitCount)
    TextView tvBanLimitCount;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private int normalCount;
    /**
     * Counts and message are filled in onViewCreated. message starts empty so the alert texts can
     * be appended to it.
     */
    private int areaCount;
    private int banCount;
    private String message = "";

    /**
     * Only normalCount goes into the Bundle. The map is kept in a static holder, so a later
     * newInstance replaces it for any dialog still open, and a recreated fragment reads whatever
     * the holder holds at that time.
     */
    public static LimitReceiveFragment newInstance(int normalCount, HashMap<Integer, List<BillObstructResponse>> obstructs) {
        LimitReceiveFragment f = new LimitReceiveFragment();
        Bundle b = new Bundle();
        b.putInt("normalCount", normalCount);
        f.setArguments(b);
        ObstructHolder.obstructs = obstructs;
        return f;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment");
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is 85% of the screen width, so a 1080 px screen gives 918 px, and its
            // height wraps the content.
            int width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.85); //设置宽度
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment", container);
        // Window settings are applied before inflation because requestFeature must be called
        // before the window content is added.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER; //显示在中央
        getDialog().getWindow().setAttributes(params);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //remove title
        this.getDialog().setCanceledOnTouchOutside(false); //外部点击 弹框不消失
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0)); //透明背景
        View view = inflater.inflate(R.layout.fragment_limit_receive, container);
        // Binding fills the @BindView fields that onViewCreated uses.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            normalCount = bundle.getInt("normalCount", 0);
        }

        // An area-blocked list sets areaCount to its size and adds its first element's alert
        // message followed by a newline.
        if (ObstructHolder.obstructs != null && !CollectionUtil.isEmpty(ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_AREA))) {
            areaCount = ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_AREA).size();
            if (ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_AREA).get(0) != null) {
                message = message + ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_AREA).get(0).getAlertMessage() + "\n";
            }
        }

        // The ban message is appended without a newline, so area "A" and ban "B" give "A\nB".
        if (ObstructHolder.obstructs != null && !CollectionUtil.isEmpty(ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_BAN))) {
            banCount = ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_BAN).size();
            if (ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_BAN).get(0) != null) {
                message = message + ObstructHolder.obstructs.get(BillObstructResponse.OBSTRUCTED_TYPE_BAN).get(0).getAlertMessage();
            }
        }

        // When no alert message was found, tvTip keeps the text from its layout.
        if (!TextUtils.isEmpty(message)) {
            tvTip.setText(message);
        }
        // The tip is shown only when normalCount is 0.
        tvTip.setVisibility(normalCount == 0 ? View.VISIBLE : View.GONE);

        // Each limit line is hidden when its count is zero.
        tvAaraLimitCount.setVisibility(areaCount > 0 ? View.VISIBLE : View.GONE);
        tvBanLimitCount.setVisibility(banCount > 0 ? View.VISIBLE : View.GONE);
        tvLimitTitle.setText(getString(R.string.limit_receive_title, normalCount));
        tvAaraLimitCount.setText(getString(R.string.area_limit_receive_count, areaCount));
        tvBanLimitCount.setText(getString(R.string.ban_limit_receive_count, banCount));
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The dialog is dismissed first for both buttons. Only Confirm notifies the listener, and
        // without a listener it simply closes.
        dismiss();
        switch (view.getId()) {
            case R.id.tvConfirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the static map releases the lists once the view is gone. Showing the dialog
        // again needs a new call to newInstance.
        ObstructHolder.obstructs = null;
    }

    /**
     * Called after the dialog has been dismissed by a tap on Confirm.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The NBS tracing start has to come before super.onCreate, and the create-end marker after
        // it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause and whether the fragment is visible before the framework pauses it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume begin and end markers bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.brivitro.ztohand.ui.scanner.receive.LimitReceiveFragment");
    }
}
