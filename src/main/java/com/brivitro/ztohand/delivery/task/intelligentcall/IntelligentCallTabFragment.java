/*
 * Shows a dialog with three tabs (Point, Pick, Holiday) whose child fragments share one content
 * container, and forwards each child's selection to one listener set by the caller. The arguments
 * carry the task list and the starting tab. onViewCreated builds the children, queries the holiday
 * service unless the dialog opens on the Holiday tab, and then selects the starting tab. The
 * Holiday tab stays locked until that query returns "1" and a config switch is on.
 * submitIntelligentCall turns the tasks into request items and posts them, and most of its
 * outcomes close the dialog.
 */
package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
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
import com.brivitro.ztohand.delivery.task.api.data.IntelligentCallRequest;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntelligentCallTabFragment extends BaseDialogFragment {

    /**
     * Tab indices, passed in as the ARG_TYPE argument and switched on by selectTab; the fragments
     * list is filled in this same order.
     */
    public static final int TAB_POINT = 0;
    public static final int TAB_PICK = 1;
    public static final int TAB_HOLIDAY = 2;

    /**
     * Bundle keys written by newInstance and read back in loadArguments.
     */
    public static String ARG_DATA = "KEY_DATA";
    public static String ARG_TYPE = "KEY_TYPE";

    @BindView(R.id.layoutPoint)
    LinearLayout layoutPoint;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvPick)
    TextView tvPick;
    @BindView(R.id.layoutPick)
    LinearLayout layoutPick;
    @BindView(R.id.tvHoliday)
    TextView tvHoliday;
    @BindView(R.id.layoutHoliday)
    LinearLayout layoutHoliday;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(com.brivitro.voip.R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Created only once per instance in onViewCreated, so the same children are reused if the view
     * is rebuilt.
     */
    IntelligentCallPointFragment pointFragment;
    IntelligentCallPickFragment pickFragment;
    IntelligentCallHolidayFragment holidayFragment;

    /**
     * Stays null when no arguments were set; the confirm label then shows a count of 0.
     */
    List<DeliveryTaskBean> deliveryTasks;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One outward listener shared by all three children; the wrappers read it when they are
     * called, so it can be set before or after the view exists.
     */
    private IntelligentCallPointFragment.OnSelectListener listener;
    protected HolidayApi holidayApi = new HolidayApi();

    /**
     * holidayAvailable starts false and is only set true by a successful query or by opening
     * directly on the Holiday tab.
     */
    private int tabType = TAB_POINT;
    private boolean holidayAvailable = false;


    /**
     * The cast to Serializable throws ClassCastException if the list type does not implement it. A
     * type outside 0–2 matches no case in selectTab, so no child is shown.
     */
    public static IntelligentCallTabFragment newInstance(List<DeliveryTaskBean> data, int type) {
        IntelligentCallTabFragment fragment = new IntelligentCallTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, (Serializable) data);
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. The window is sized here
        // at full width, with height wrapping the content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(IntelligentCallPointFragment.OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_intelligent_call_tab;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because the label below counts deliveryTasks.
        loadArguments();
        // With 3 tasks the label reads "呼叫" in grey, then "3" in blue, then "单" in grey.
        ColorTextBuilder builder = new ColorTextBuilder();
        builder.append("呼叫", ContextCompat.getColor(getContext(), com.brivitro.config.R.color.C_333333));
        builder.append((CollectionUtil.isEmpty(deliveryTasks) ? 0 : deliveryTasks.size()) + "", Util.getColor(R.color.C_0080FF));
        builder.append("单", ContextCompat.getColor(getContext(), com.brivitro.config.R.color.C_333333));
        tvConfirm.setText(builder.build());

        // Each wrapper checks for a null listener before forwarding the child's code and text.
        if (pointFragment == null) {
            pointFragment = IntelligentCallPointFragment.a();
            pointFragment.a(new IntelligentCallPointFragment.OnSelectListener() {
                @Override
                public void onSelect(String code, String address) {
                    if (listener != null) listener.onSelect(code, address);
                }
            });
        }
        if (pickFragment == null) {
            pickFragment = IntelligentCallPickFragment.a();
            pickFragment.a(new IntelligentCallPickFragment.OnSelectListener() {
                @Override
                public void onSelect(String code, String name) {
                    if (listener != null) listener.onSelect(code, name);
                }
            });
        }

        if (holidayFragment == null) {
            holidayFragment = IntelligentCallHolidayFragment.a();
            holidayFragment.a(new IntelligentCallHolidayFragment.OnSelectListener() {
                @Override
                public void onSelect(String code, String address) {
                    if (listener != null) listener.onSelect(code, address);
                }
            });
        }
        // Clearing first keeps a second onViewCreated from adding the children again and leaving
        // six entries.
        if (!CollectionUtil.isEmpty(fragments)) fragments.clear();
        fragments.add(pointFragment);
        fragments.add(pickFragment);
        fragments.add(holidayFragment);

        // When the dialog opens on Holiday the tab is treated as available without a query.
        // Otherwise the asynchronous query decides later.
        if(tabType != TAB_HOLIDAY) {
            requestHolidayStatus();
        } else {
            holidayAvailable = true;
        }
        // This must come after holidayAvailable is set, or a Holiday start tab would be refused
        // with a toast.
        selectTab(tabType);
    }

    private void loadArguments() {
        if (getArguments() != null) {
            deliveryTasks = (List<DeliveryTaskBean>) getArguments().getSerializable(ARG_DATA);
            tabType = getArguments().getInt(ARG_TYPE, TAB_POINT);
        }
    }

    /**
     * 请求节假日状态
     */
    public void requestHolidayStatus() {
        // The tab is locked (alpha 0.6) before the call goes out. onFail only logs and toasts, so
        // a failed query leaves the tab locked.
        updateHolidayState(false);
        holidayApi.queryHoliday(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);
            }

            public void handleResponse(Response<String> response) {
                // Everything is skipped once the fragment is detached, because updateHolidayState
                // touches views.
                if (!Util.isFragmentDetached(IntelligentCallTabFragment.this)) {
                    OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼-节假日接口", "--节假日接口--result--" + JsonUtil.toJson(response));
                    if (response.isSuccess()) {
                        // Result "1" with the switch on unlocks the tab. Any other result, the
                        // switch off, or a failed response locks it.
                        updateHolidayState("1".equals(response.getResult()));
                    } else {
                        updateHolidayState(false);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (!Util.isFragmentDetached(IntelligentCallTabFragment.this)) {
                    OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼-节假日接口", "--节假日接口--result--失败--信息--" + msg);
                    IntelligentCallTabFragment.this.toast(msg);
                }
            }
        });
    }

    public void updateHolidayState(boolean isHoliday) {
        if (Util.isFragmentDetached(this)) return;
        // The switch is read on every call, so a config change takes effect on the next query.
        boolean serviceAvailable = ConfigUtil.getSwitchState("intell_call_problem_client_switch");
        if (isHoliday && serviceAvailable) {
            holidayAvailable = true;
            tvHoliday.setAlpha(1.0f);
        } else {
            holidayAvailable = false;
            tvHoliday.setAlpha(0.6f);
        }
    }

    @OnClick({com.brivitro.voip.R.id.ivClose, R.id.tvHoliday, R.id.tvPick, R.id.tvPoint})
    public void doClick(View view) {
        // Repeated taps on the same view within the fast-click window are dropped.
        if (Util.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case com.brivitro.voip.R.id.ivClose:
                dismiss();
                break;
            case R.id.tvHoliday:
                selectTab(TAB_HOLIDAY);
                break;
            case R.id.tvPick:
                selectTab(TAB_PICK);
                break;
            case R.id.tvPoint:
                selectTab(TAB_POINT);
                break;
        }
    }

    /**
     * Each case resets all tabs, then styles the chosen tab and gives its neighbours rounded
     * shapes. For TAB_PICK, Point gets the right-radius shape and Holiday the left-radius one.
     */
    private void selectTab(int type) {
        switch (type) {
            case TAB_POINT:
                resetTabColors();
                layoutPoint.setBackgroundColor(Util.getColor(R.color.C_F5F5F5));
                tvPoint.setBackgroundResource(R.drawable.shape_intelligent_call_tab);
                tvPick.setBackgroundResource(R.drawable.shape_f5f5f5_left_radius_10);
                tvHoliday.setBackgroundColor(Util.getColor(R.color.C_F5F5F5));
                tvPoint.setTextColor(Util.getColor(com.brivitro.config.R.color.C_333333));
                selectFragment(fragments, R.id.layoutContent, pointFragment);
                break;
            case TAB_PICK:
                resetTabColors();
                tvPoint.setBackgroundResource(R.drawable.shape_f5f5f5_right_radius_10);
                layoutPick.setBackgroundColor(Util.getColor(R.color.C_F5F5F5));
                tvPick.setBackgroundResource(R.drawable.shape_intelligent_call_tab);
                tvHoliday.setBackgroundResource(R.drawable.shape_f5f5f5_left_radius_10);
                tvPick.setTextColor(Util.getColor(com.brivitro.config.R.color.C_333333));
                selectFragment(fragments, R.id.layoutContent, pickFragment);
                break;
            case TAB_HOLIDAY:
                // The locked check returns before any restyling, so the current tab and its
                // content stay as they were.
                if(!holidayAvailable) {
                    toast(getString(R.string.intelligent_call_only_holiday));
                    return;
                }
                resetTabColors();
                tvPoint.setBackgroundColor(Util.getColor(R.color.C_F5F5F5));
                tvPick.setBackgroundResource(R.drawable.shape_f5f5f5_right_radius_10);
                layoutHoliday.setBackgroundColor(Util.getColor(R.color.C_F5F5F5));
                tvHoliday.setBackgroundResource(R.drawable.shape_intelligent_call_tab);
                tvHoliday.setTextColor(Util.getColor(com.brivitro.config.R.color.C_333333));
                selectFragment(fragments, R.id.layoutContent, holidayFragment);
                break;
        }
    }

    /**
     * Only text colours and layout backgrounds are reset here. Each case in selectTab sets the tv
     * backgrounds of all three tabs itself.
     */
    private void resetTabColors() {
        // 重置所有textview 的颜色
        tvPoint.setTextColor(Util.getColor(R.color.C_999999));
        tvPick.setTextColor(Util.getColor(R.color.C_999999));
        tvHoliday.setTextColor(Util.getColor(R.color.C_999999));
        // 重置所有布局背景
        layoutPoint.setBackgroundColor(Util.getColor(com.brivitro.ui.R.color.UI_C_FFFFFF));
        layoutPick.setBackgroundColor(Util.getColor(com.brivitro.ui.R.color.UI_C_FFFFFF));
        layoutHoliday.setBackgroundColor(Util.getColor(com.brivitro.ui.R.color.UI_C_FFFFFF));
    }


    /**
     * 智能外呼接口
     **/
    public void submitIntelligentCall(List<DeliveryTaskBean> deliveryTaskList, String callUserCode, String callUserName, String callMobile, String onLineTime) {
        // The progress indicator is shown with the boolean argument set to false before the
        // request is built.
        showProgress(com.brivitro.voip.R.string.please_waiting, false);
        List<IntelligentCallRequest.ICallRequestData> list = new ArrayList<>();
        // Null entries are skipped, so the request can carry fewer items than the list. An empty
        // list is still sent.
        for (DeliveryTaskBean item : deliveryTaskList) {
            if (item != null)
                list.add(new IntelligentCallRequest.ICallRequestData(item.getBillCode(), item.getConsigneeMobile(), item.getHolidayCallAddress()));
        }

        holidayApi.intelligentCall(new IntelligentCallRequest(callUserCode, callUserName, callMobile, list, onLineTime), new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);
            }

            public void handleResponse(Response<String> response) {
                // The response is logged before the abort check, so it is recorded even when the
                // UI is gone.
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼接口", "--智能外呼接口--出参--result---" + JsonUtil.toJson(response));
                if (shouldAbort()) return;
                if (response.isSuccess()) {
                    toast(response.getResult());
                    // Posts an event with code 2002 that carries the built request items (bill
                    // code, consignee mobile, holiday address), not the original beans.
                    EventBusUtil.sendEvent(new Event<>(2002, list));
                    dismiss();
                } else if ("MESSAGE_001".equals(response.getStatusCode())) {
                    showAlertDialog(response.getMessage(), "取消", null, "去充值", new DialogOnClickLister() {
                        @Override
                        public void onClickPositiveButton(Dialog dialog) {
                            dismiss();
                        }
                    });
                } else {
                    toast(response.getMessage());
                    dismiss();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Checked before dismiss so that nothing touches a finishing activity or a
                // detached fragment.
                if (shouldAbort()) return;
                dismiss();
                OpRecordUntil.eventRecord("LOG_TYPE_INFO", "智能外呼-智能外呼接口", "----智能外呼接口--result--失败--" + msg);
                toast(msg);
            }
        });
    }

    /**
     * True when the host activity is finishing or this fragment is detached. Both network
     * callbacks in submitIntelligentCall return early on it.
     */
    final boolean shouldAbort() {
        return Util.isActivityFinish(obtainActivity()) || Util.isFragmentDetached(this);
    }


    public interface OnSelectListener {
        void onClick(String resultCode, String resultMsg);
    }


}
