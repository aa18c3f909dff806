/*
 * Shows a dialog that states how many tasks were passed in and lets the user pick one of three
 * call scenes. Picking a scene opens IntelligentCallTabFragment with the same tasks and a scene
 * index of 0, 1 or 2, then closes this dialog. The tasks reach the dialog through the arguments
 * set by newInstance and are read in onViewCreated. The holiday scene starts dimmed and refuses
 * clicks. It becomes usable only when the holiday query returns "1" and a config switch is on.
 */
package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.BaseDialogFragment;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.network.entity.Response;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.delivery.task.api.HolidayApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * 智能外呼 场景选择
 */
@NBSInstrumented
public class IntelligentCallSceneSelectFragment extends BaseDialogFragment {

    /**
     * Shared by newInstance, which writes the task list under this key, and readArguments, which
     * reads it back.
     */
    public static String ARG_DATA_KEY = "KEY_DATA"; // 数据key

    @BindView(com.brivitro.voip.R.id.tvConfirm)
    TextView tvConfirm; // 呼叫x单
    @BindView(R.id.layoutPoint)
    LinearLayout layoutPoint; // 点选
    @BindView(R.id.layoutPick)
    LinearLayout layoutPick;
    @BindView(R.id.layoutHoliday)
    LinearLayout layoutHoliday; // 节假日

    protected HolidayApi taskApi = new HolidayApi();
    /**
     * Stays null when there are no arguments; in that case the count shows 0 and null is passed on
     * to the tab fragment.
     */
    private List<DeliveryTaskBean> tasks;
    /**
     * Set only by updateHolidayState and checked in doClick before the holiday scene opens.
     */
    private boolean holidayAvailable = false;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, with the height fitted to the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_intelligent_call_scene_select;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        ColorTextBuilder textBuilder = new ColorTextBuilder();
        textBuilder.append("呼叫", Util.getColor(com.brivitro.config.R.color.C_333333));
        // Builds text such as 呼叫3单 for three tasks, with the number in its own color; a null or
        // empty list shows 0.
        textBuilder.append((CollectionUtil.isEmpty(tasks) ? 0 : tasks.size()) + "", Util.getColor(R.color.C_0080FF));
        textBuilder.append("单", Util.getColor(com.brivitro.config.R.color.C_333333));
        tvConfirm.setText(textBuilder.build());

        checkHoliday(); // 只发起一次请求
    }

    @SuppressWarnings("unchecked")
    private void readArguments() {
        if (getArguments() != null) {
            tasks = (List<DeliveryTaskBean>) getArguments().getSerializable(ARG_DATA_KEY);
        }
    }

    /**
     * 检测节假日 只在点开页面检测一次
     */
    public void checkHoliday() {
        // Disables the holiday scene before the request, so it cannot be chosen while the answer
        // is pending.
        updateHolidayState(false); //默认不生效
        // 节假日接口
        taskApi.queryHoliday(new ResponseCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> stringResponseBody) {
                if (Util.isFragmentDetached(IntelligentCallSceneSelectFragment.this)) {
                    return;
                }
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼-节假日接口", "--节假日接口--result--" + JsonUtil.toJson(stringResponseBody));
                if (stringResponseBody.isSuccess()) {
                    // Only the exact string "1" enables the scene; any other result, including
                    // null, leaves it disabled.
                    updateHolidayState("1".equals(stringResponseBody.getResult()));
                } else {
                    updateHolidayState(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (Util.isFragmentDetached(IntelligentCallSceneSelectFragment.this)) {
                    return;
                }
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼-节假日接口", "--节假日接口--result--失败--信息--" + msg);
                updateHolidayState(false);
                toast(msg);

            }
        });
    }

    /**
     * 节假日更新状态
     *
     * @param available true 可用
     */
    public void updateHolidayState(boolean available) {
        if (Util.isFragmentDetached(this)) {
            return;
        }
        // The switch is read on every update, and both it and the server result must be true. The
        // alpha change is only visual, because doClick rejects clicks through holidayAvailable.
        boolean problemShow = ConfigUtil.getSwitchState("intell_call_problem_client_switch"); // 问题件客户开关
        if (available && problemShow) {
            holidayAvailable = true;
            layoutHoliday.setAlpha(1f);
        } else {
            holidayAvailable = false;
            layoutHoliday.setAlpha(0.6f);
        }
    }


    @OnClick({com.brivitro.voip.R.id.ivClose, R.id.layoutPoint, R.id.layoutPick, R.id.layoutHoliday})
    public void doClick(View view) {
        // Ignores a repeated click on the same view that comes too quickly.
        if (Util.isFastDoubleClick(view.getId())) {
            return;
        }
        IntelligentCallTabFragment tabFragment;
        switch (view.getId()) {
            case R.id.layoutPoint: // 点呼
                // The second argument picks the scene: 0 for point call, 1 for pick, 2 for
                // holiday. Exceptions from show are caught, so this dialog still closes.
                tabFragment = IntelligentCallTabFragment.newInstance(tasks, 0);
                try {
                    tabFragment.show(getFragmentManager(), IntelligentCallTabFragment.class.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.layoutPick:
                tabFragment = IntelligentCallTabFragment.newInstance(tasks, 1);
                try {
                    tabFragment.show(getFragmentManager(), IntelligentCallTabFragment.class.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case R.id.layoutHoliday: // 节假日
                // Shows a toast and keeps this dialog open instead of opening the tab fragment.
                if (!holidayAvailable) {
                    toast(getString(R.string.intelligent_call_only_holiday));
                    return;
                }
                tabFragment = IntelligentCallTabFragment.newInstance(tasks, 2);
                try {
                    tabFragment.show(getFragmentManager(), IntelligentCallTabFragment.class.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                break;
            case com.brivitro.voip.R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The cast throws ClassCastException if the list's class does not implement Serializable; a
     * null list passes the cast.
     */
    public static IntelligentCallSceneSelectFragment newInstance(List<DeliveryTaskBean> tasks) {
        IntelligentCallSceneSelectFragment fragment = new IntelligentCallSceneSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA_KEY, (Serializable) tasks);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 场景点击监听
     */
    public interface OnSceneClickListener {
        void onClick(String filterType, String orderNum);
    }
}
