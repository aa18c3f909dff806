/*
 * Shows one tab of a delivery-task list, where the task type and query date come from the fragment
 * arguments, and turns the user's taps and selections into calls on NewDeliveryTaskPresenter. The
 * presenter calls back through the DeliveryTaskView methods to fill the list, open detail screens,
 * place calls, send SMS or start sign flows. Checked rows in DeliveryTaskAdapter are the shared
 * selection that every bulk action reads: one-tap sign, problem registration, SMS and intelligent
 * calling. The bulk actions sit in a popup above the bottom bar. Some of them chain several
 * dialogs or activity results before reaching the presenter.
 */
package com.brivitro.ztohand.delivery.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrovik.RecordLogger;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.ui.R;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.SmsSendManager;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.problemparts.detail.ProblemDetailActivity;
import com.brivitro.ztohand.delivery.problemparts.problemtype.ProblemTypeSelectActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.adapter.DeliveryTaskAdapter;
import com.brivitro.ztohand.delivery.task.agentdetail.AgentSignDetailActivity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;
import com.brivitro.ztohand.delivery.task.group.GroupDeliveryTaskFragment;
import com.brivitro.ztohand.delivery.task.intelligentcall.CallConfirmDialogFragment;
import com.brivitro.ztohand.delivery.task.intelligentcall.HolidayCallDialogFragment;
import com.brivitro.ztohand.delivery.task.intelligentcall.HolidayConfirmDialogFragment;
import com.brivitro.ztohand.delivery.task.intelligentcall.IntelliHolidaySettingDialogFragment;
import com.brivitro.ztohand.delivery.task.mapview.MapTaskManager;
import com.brivitro.ztohand.delivery.task.pendingdeliverydetail.PendingDeliveryDetailActivity;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh fragment's list host, the adapter's row and child-click listener, and the
 * DeliveryTaskView the presenter reports to; mRefreshAdapter and mRefreshPresenter are cast to the
 * delivery-task types throughout.
 */
public class NewDeliveryTaskFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, DeliveryTaskView {
    /**
     * Only assigned by buildPresenter and buildAdapter, from the arguments; every later branch on
     * the list type reads this copy.
     */
    protected int taskType;
    protected Date date;
    /**
     * Passed to the adapter and presenter when they are built, so setCheckable called before
     * creation still takes effect.
     */
    protected boolean checkable = false;

    /**
     * Bottom action bar; it is hidden for task type 5 and carries the operations toggle otherwise.
     */
    @BindView(R.id.bottom)
    View bottom_rl;
    /**
     * Built once in showOperationPopup, which runs only when the bottom bar is shown; it is reused
     * for every toggle of mOperateSelect.
     */
    PopupWindow popupWindow;

    @BindView(com.evrovel.zto.sys.R.id.imgCheckAll)
    ImageView imgCheckAll;
    @BindView(com.evrovel.zto.sys.R.id.selectView)
    TextView mSelectView;
    @BindView(com.evrovel.zto.sys.R.id.operateSelect)
    CheckBox mOperateSelect;
    @BindView(com.evrovel.zto.sys.R.id.rootRll)
    View rootRll;

    /**
     * Extra query filters handed to the presenter through getParams; null until set.
     */
    private HashMap<String, String> extraParams;
    public static final String TASK_TYPE_KEY = "taskType";

    /**
     * Request code for the problem-type picker; its result continues into ProblemRegisterActivity.
     */
    public static final int REQUEST_PROBLEM_TYPE = 1;
    /**
     * Request code for ProblemRegisterActivity; a successful result reloads counts and the list.
     */
    public static final int REQUEST_PROBLEM_REGISTER = 2;

    /**
     * Returns a GroupDeliveryTaskFragment instead only when taskType is 0 and the group-display
     * switch is on. Either fragment gets the same arguments, so the build methods below read them
     * the same way.
     */
    public static NewDeliveryTaskFragment newInstance(int taskType, Date date) {
        NewDeliveryTaskFragment fragment = new NewDeliveryTaskFragment();
        if (taskType == 0 && DeliveryTaskParentBean.switchOnGroupTaskDisplay()) {
            fragment = new GroupDeliveryTaskFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putInt(TASK_TYPE_KEY, taskType);
        bundle.putSerializable("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates so that subclasses can override buildAdapter without touching the base hook.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return buildAdapter();
    }

    /**
     * Delegates to buildPresenter for the same reason as createAdapter.
     */
    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getContentViewId() {
        return com.evrovel.zto.sys.R.layout.fragment_delivery_task_base;
    }

    /**
     * Reads the type and date from the arguments again and seeds the presenter's call mode from
     * the current checkable flag.
     */
    public NewDeliveryTaskPresenter buildPresenter() {
        taskType = getArguments().getInt(TASK_TYPE_KEY, 0);
        date = (Date) getArguments().getSerializable("date");
        NewDeliveryTaskPresenter presenter = new NewDeliveryTaskPresenter(this, taskType, date);
        presenter.setCallEnabled(checkable);
        return presenter;
    }

    /**
     * Also stores taskType, so the field is set whichever of the two build methods the base class
     * calls first.
     */
    protected DeliveryTaskAdapter buildAdapter() {
        taskType = getArguments().getInt(TASK_TYPE_KEY, 0);
        return DeliveryTaskAdapter.createAdapter(taskType, checkable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Lazy loading is switched on before the base setup runs, so the first load can wait until
        // the tab is actually shown.
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
        // Type 5 has no bulk actions, so the bottom bar is hidden and the operations popup is
        // never built.
        if (taskType == 5) {
            bottom_rl.setVisibility(View.GONE);
        } else {
            bottom_rl.setVisibility(View.VISIBLE);
            showOperationPopup();
        }

        // Only the type 24 list gets a header with a printed-refund entry. Because of this header,
        // row positions are offset by one when rows are refreshed by index.
        if (taskType == 24) {
            View headerView = getLayoutInflater().inflate(com.evrovel.zto.sys.R.layout.header_delivery_task, recyclerView, false);
            TextView tvPrintedRefund = (TextView) headerView.findViewById(com.evrovel.zto.sys.R.id.tvPrintedRefund);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvPrintedRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PrintedRefundActivity.class));
                }
            });
            ((DeliveryTaskAdapter) mRefreshAdapter).setHeaderView(headerView);
            ((DeliveryTaskAdapter) mRefreshAdapter).setHeaderAndEmpty(true);
        }

        // Called after the header so the divider covers the final adapter layout.
        setupItemDecoration();

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Disabling change animations stops a checked row from cross-fading each time
        // notifyItemChanged redraws it. This cast assumes the list keeps a SimpleItemAnimator.
        setLoadMoreEnabled();
        ((DeliveryTaskAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((DeliveryTaskAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        // The page code used by logPageAction comes from the presenter when it exists.
        if (mRefreshPresenter != null) {
            pageCode = ((NewDeliveryTaskPresenter) mRefreshPresenter).getPageName();
        }

        // With the bottom bar gone for type 5, the list's margins are cleared so it can fill that
        // space.
        if (taskType == 5) {
            resetSwipeLayoutMargins();
        }
    }

    /**
     * Types 24 and 5 use the thinner line dimension instead of the task divider; the float is
     * truncated to whole pixels when it is passed to size.
     */
    protected void setupItemDecoration() {
        float height = getResources().getDimension(com.evrovel.zto.sys.R.dimen.divider_delivery_task);
        if (taskType == 24 || taskType == 5) {
            height = getResources().getDimension(com.evrovel.zto.sys.R.dimen.height_divider_line);
        }
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(obtainActivity())
                .size((int) height)
                .colorResId(com.brivitro.scanner.R.color.gray_bg)
                .build());
    }

    /**
     * Builds new RelativeLayout params from the swipe layout's current ones and sets every margin
     * to zero.
     */
    private void resetSwipeLayoutMargins(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(swipeRefreshLayout.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, 0);
        swipeRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * A tap on the row body goes to the same handler as a plain tap on the send-request tag.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemClick(position);
    }

    /**
     * Hands the tapped bean to onTaskChanged; nothing happens until the presenter exists.
     */
    private void handleItemClick(int position) {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).onTaskChanged((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position));
        }
    }

    /**
     * Uses the shared empty layout with its image hidden, leaving only its text.
     */
    @Override
    protected View createEmptyLayout() {
        View view = LayoutInflater.from(getContext()).inflate(com.evrovel.zto.sys.R.layout.layout_recycle_empty, null);
        ImageView imageView = (ImageView) view.findViewById(com.evrovel.zto.sys.R.id.emptyImage);
        imageView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Routes taps on widgets inside a row by view id; each case reads the bean at the adapter
     * position it was given.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The call-mobile button forwards the row to onTaskSelected.
            case com.evrovel.zto.sys.R.id.callMobile: {
                if (mRefreshPresenter != null) {
                    ((NewDeliveryTaskPresenter) mRefreshPresenter).onTaskSelected((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position));
                }
                break;
            }
            // Dials the customer directly through CallManager with the row's customer call info,
            // without going through the presenter.
            case com.evrovel.zto.sys.R.id.customer_mobile: {
                CallManager.getInstance().call(obtainContext(),
                        ((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position)).getCustomerCallInfo());
                break;
            }
            // Logs the send-message tap, then forwards the row to onTaskRemoved.
            case com.evrovel.zto.sys.R.id.sendMessage: {
                if (mRefreshPresenter != null) {
                    logPageAction("click_deliverylist_item_sendmsg");
                    ((NewDeliveryTaskPresenter) mRefreshPresenter).onTaskRemoved((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position));
                }
                break;
            }
            // The size check guards against a position that is out of range for the current data,
            // for example after a refresh.
            case com.evrovel.zto.sys.R.id.checkParent: {
                if (((DeliveryTaskAdapter) mRefreshAdapter).getData().size() > position) {
                    DeliveryTaskBean item = (DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position);
                    if (item != null) {
                        ((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position)).setChecked(!item.isChecked());
                        // the header view shifts positions by one in this list type
                        ((DeliveryTaskAdapter) mRefreshAdapter).notifyItemChanged(taskType == 24 ? position + 1 : position);

                        // Keeps the select-all icon and the count in step with the toggle that was
                        // just made.
                        refreshCounts();
                    }
                }
                break;
            }
            // Opens the sign-detail web page by appending the row's bill code to SIGN_DETAIL_URL.
            case com.evrovel.zto.sys.R.id.sign_rl: {
                if(null != ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position)) {
                    ExpressWebActivity.start(obtainActivity(), "", WebUrls.SIGN_DETAIL_URL +
                            ((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position)).getBillCode());
                }
                break;
            }
            // Only rows whose label equals the send_request_g string get the tip popup, shifted
            // 40dp to the left of the tag. Any other label behaves like a tap on the row.
            case com.evrovel.zto.sys.R.id.tv_send_request: {
                String userLabel = ((DeliveryTaskBean) ((DeliveryTaskAdapter) mRefreshAdapter).getItem(position)).getUserLabel();
                if (!StringUtil.isEmpty(userLabel) && userLabel.equals(getString(com.evrovel.zto.sys.R.string.send_request_g))) {
                    SendRequestTipPopup tipPopup = new SendRequestTipPopup(obtainActivity());
                    tipPopup.showAsDropDown(view, -DensityUtil.dp2px(obtainActivity(), 40), 0);
                } else {
                    handleItemClick(position);
                }
                break;
            }
        }
    }

    /**
     * Sets the select-all icon to checked when every row is checked and shows how many rows are
     * checked. Any exception is dropped, so the two views simply keep their previous values.
     */
    @Override
    public void refreshCounts() {
        try {
            imgCheckAll.setImageResource(((DeliveryTaskAdapter) mRefreshAdapter).isAllChecked() ? com.brivitro.sso.R.mipmap.icon_list_check : com.brivitro.sso.R.mipmap.icon_send_msg_unselected);
            mSelectView.setText(((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().size() + "");
        } catch (Exception e) {

        }
    }

    /**
     * Both hideLoading and showLoading ask the presenter to reload the list.
     */
    @Override
    public void hideLoading() {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).refresh();
        }
    }

    /**
     * Does nothing if the host is gone or finishing. Otherwise it assumes the host is
     * DeliveryTaskActivity and asks it to leave edit mode and reload the tab counts.
     */
    @Override
    public void clearSelection() {
        if (obtainActivity() == null || obtainActivity().isFinishing()) {
            return;
        }
        ((DeliveryTaskActivity) obtainActivity()).exitEditMode();
        ((DeliveryTaskActivity) obtainActivity()).loadTaskCount();
    }

    /**
     * Forwards the keyword to onCodeChanged.
     */
    public void filterByKeyword(String keyword) {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).onCodeChanged(keyword);
        }
    }

    /**
     * Forwards the bill code to onNameChanged.
     */
    public void searchByBillCode(String billCode) {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).onNameChanged(billCode);
        }
    }

    /**
     * Replaces the filters without reloading; they take effect on the next load.
     */
    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Replaces the filters and reloads at once, if the presenter exists.
     */
    public void updateExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).refresh();
        }
    }

    /**
     * 按分组或列表显示（分组显示时同一地址的任务归为一组）
     */
    public void setGroupDisplay(boolean group) {
        // Has no effect before the presenter is created.
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).setDisplayMode(group ? NewDeliveryTaskPresenter.MODE_GROUP : NewDeliveryTaskPresenter.MODE_LIST);
        }
    }

    /**
     * 在已有筛选条件上追加条件并刷新
     */
    public void appendFilter(HashMap<String, String> params) {
        // Copies the map so that the caller's earlier map is not changed. Keys in params override
        // existing ones: {a=1} plus {a=2, b=3} gives {a=2, b=3}. With null params the current
        // filters are simply reloaded.
        HashMap<String, String> merged = extraParams == null ? new HashMap<>() : new HashMap<>(extraParams);
        if (params != null) {
            merged.putAll(params);
        }
        updateExtraParams(merged);
    }

    /**
     * Passes the date to onEndDateChanged.
     */
    public void setQueryDate(Date date) {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).onEndDateChanged(date);
        }
    }

    /**
     * Passes the status to onPositionChanged.
     */
    public void filterByStatus(int status) {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).onPositionChanged(status);
        }
    }

    /**
     * Hands the full list to MapTaskManager before asking it to show the map.
     */
    @Override
    public void showTaskList(List<DeliveryTaskBean> all) {
        MapTaskManager.getInstance().setTaskList(all);
        MapTaskManager.getInstance().showMap(getContext());
    }

    @Override
    public void showTask(DeliveryTaskBean task) {
        CallManager.getInstance().call(getActivity(), task == null ? null : task.getCallInfo());
    }

    @Override
    public void showSignInfo(DeliveryTaskBean task) {
        ProblemDetailActivity.start(obtainActivity(), task);
    }

    @Override
    public void showCallInfo(DeliveryTaskBean task) {
        PendingDeliveryDetailActivity.start(obtainActivity(), task);
    }

    @Override
    public void showStatus(DeliveryTaskBean task) {
        // Opens the agent sign detail by bill code; a null task is ignored.
        if (task != null) {
            AgentSignDetailActivity.start(obtainActivity(), task.getBillCode());
        }
    }

    @Override
    public void showDetail(DeliveryTaskBean task) {
    }

    @Override
    public void showSelectedTasks(List<DeliveryTaskBean> tasks) {
        if (mRefreshAdapter != null) {
            ((DeliveryTaskAdapter) mRefreshAdapter).replaceData(tasks);
        }
    }

    @Override
    public void setEditable(boolean canEdit) {
        if (!Util.isFragmentDetached(this)) {
            boolean isIntellCall = SwitchConfig.getInstance().getSwitch("intell_call_problem_client_switch");
            if (canEdit && isIntellCall) {//放假模式
                showHolidayConfirmDialog();
            } else {
                showSmartCallDialog();
            }
        }
    }

    /**
     * Returning true makes the base fragment subscribe this fragment to bus events delivered to
     * receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Code 909 always reloads the list; code 200010 reloads it only while the map view is showing.
     */
    @Override
    public void receiveEvent(Event event) {
        //刷新代派列表
        if (event.getCode() == 909) {
            onRefresh();
        }

        if (event.getCode() == 200010) {
            if (MapTaskManager.getInstance().isMapShowing()) {
                onRefresh();
            }
        }
    }

    /**
     * Each choice dismisses this dialog before opening the next one: holiday mode leads to the
     * holiday call dialog, normal mode to the smart-call dialog.
     */
    private void showHolidayConfirmDialog() {
        final HolidayConfirmDialogFragment fragment = HolidayConfirmDialogFragment.newInstance();
        fragment.setListener(new HolidayConfirmDialogFragment.onListenerForConfirm() {
            @Override
            public void onCallInHolidayMode() {
                fragment.dismiss();
                showHolidayCallDialog();
            }

            @Override
            public void onCallInNormalMode() {
                fragment.dismiss();
                showSmartCallDialog();
            }
        });
        // Showing a dialog fragment after the state has been saved throws IllegalStateException.
        // The exception is caught and printed, so the tap does nothing.
        try {
            fragment.show(getChildFragmentManager(), "intelli_holiday_comfirm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast when no rows are checked. Otherwise it asks for confirmation and loads the
     * calling queue with the checked rows before the presenter starts calling.
     */
    final void showSmartCallDialog() {
        super.logPageAction("click_deliverylist_smartcall");
        final List<DeliveryTaskBean> checkedItems = ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems();
        if (checkedItems.isEmpty()) {
            toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
        } else {
            CallConfirmDialogFragment fragment = CallConfirmDialogFragment.newInstance(checkedItems);
            fragment.setListener(new CallConfirmDialogFragment.onListenerForConfirm() {
                @Override
                public void onConfirm() {
                    // The queue must be filled before startCall, because the presenter starts from
                    // it. The list is the one captured when the dialog opened, not the selection
                    // at confirm time.
                    CallingTaskQueueManager.getInstance().initialize(checkedItems);
                    ((NewDeliveryTaskPresenter) mRefreshPresenter).startCall();
                }

                @Override
                public void onCancel() {
                    // Cancelling takes the adapter out of edit mode.
                    if (mRefreshAdapter != null) {
                        ((DeliveryTaskAdapter) mRefreshAdapter).setEditable(false);
                    }
                }
            });
            try {
                // The tag is the call_confirm_delete string formatted with 0.
                fragment.show(getChildFragmentManager(), getString(com.evrovel.zto.sys.R.string.call_confirm_delete, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With rows checked but no call records for them, this goes straight to the holiday settings.
     * Otherwise the user chooses between a normal call, which fills the queue and starts calling
     * like the smart-call dialog, and an intelligent holiday call.
     */
    final void showHolidayCallDialog() {
        super.logPageAction("click_deliverylist_smartcall");
        final List<DeliveryTaskBean> checkedItems = ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems();
        if (checkedItems.isEmpty()) {
            toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
        } else {
            if (!((NewDeliveryTaskPresenter) mRefreshPresenter).hasCallRecords(checkedItems)) {
                showHolidaySettingDialog(checkedItems);
            } else {
                HolidayCallDialogFragment fragment = HolidayCallDialogFragment.newInstance(checkedItems);
                fragment.setListener(new HolidayCallDialogFragment.onConfirmListener() {
                    @Override
                    public void onConfirmNormalCall() {
                        CallingTaskQueueManager.getInstance().initialize(checkedItems);
                        ((NewDeliveryTaskPresenter) mRefreshPresenter).startCall();
                    }

                    @Override
                    public void onConfirmIntellCall() {
                        showHolidaySettingDialog(checkedItems);
                    }

                    @Override
                    public void onCancel() {
                        if (mRefreshAdapter != null) {
                            ((DeliveryTaskAdapter) mRefreshAdapter).setEditable(false);
                        }
                    }
                });
                try {
                    fragment.show(getChildFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On confirm, the autoHangup choice and the captured rows are sent to the presenter;
     * cancelling leaves edit mode.
     */
    private void showHolidaySettingDialog(final List<DeliveryTaskBean> checkedItems) {
        final IntelliHolidaySettingDialogFragment settingDialogFragment =
                IntelliHolidaySettingDialogFragment.newInstance();
        settingDialogFragment.setListener(new IntelliHolidaySettingDialogFragment.onCancelConfirmListener() {
            @Override
            public void onConfirm(boolean autoHangup) {
                ((NewDeliveryTaskPresenter) mRefreshPresenter).sendHolidaySettingRequest(autoHangup, checkedItems);
            }

            @Override
            public void onCancel() {
                if (mRefreshAdapter != null) {
                    ((DeliveryTaskAdapter) mRefreshAdapter).setEditable(false);
                }
            }
        });
        try {
            settingDialogFragment.show(getChildFragmentManager(), "holiday_setting");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Which actions appear depends on the type: one-tap sign and its divider for types 0 and 7,
     * intelligent call for 0 only, problem registration for 0 and 26, and send-message for all
     * types.
     */
    private void showOperationPopup() {
        View root = LayoutInflater.from(obtainActivity()).inflate(com.evrovel.zto.sys.R.layout.pop_delivery_operations, null);
        TextView tv_oneSign = (TextView) root.findViewById(com.evrovel.zto.sys.R.id.tv_oneSign);
        TextView tv_registerProblem = (TextView) root.findViewById(com.evrovel.zto.sys.R.id.tv_registerProblem);
        TextView tv_sendMessage = (TextView) root.findViewById(com.evrovel.zto.sys.R.id.tv_sendMessage);
        TextView tvToICall = (TextView) root.findViewById(com.evrovel.zto.sys.R.id.tvToICall);

        tv_oneSign.setVisibility(taskType == 0 || 7 == taskType ? View.VISIBLE : View.GONE);
        root.findViewById(com.evrovel.zto.sys.R.id.vICallLine).setVisibility(taskType == 0 ? View.VISIBLE : View.GONE);
        tvToICall.setVisibility(taskType == 0 ? View.VISIBLE : View.GONE);
        root.findViewById(com.evrovel.zto.sys.R.id.v_oneSign).setVisibility(taskType == 0 || 7 == taskType ? View.VISIBLE : View.GONE);
        tv_registerProblem.setVisibility(taskType == 0 || 26 == taskType ? View.VISIBLE : View.GONE);
        root.findViewById(com.evrovel.zto.sys.R.id.v_registerProblem).setVisibility(taskType == 0 || 26 == taskType ? View.VISIBLE : View.GONE);

        // Measuring with unspecified sizes gives the content a measured width and height before it
        // is ever shown; onCheckedOperate needs them to place the popup.
        root.measure(0, 0);
        tv_oneSign.setOnClickListener(popupClickListener);
        tv_registerProblem.setOnClickListener(popupClickListener);
        tv_sendMessage.setOnClickListener(popupClickListener);
        tvToICall.setOnClickListener(popupClickListener);
        // The popup is focusable. Together with outside touch and a background drawable, a tap
        // outside dismisses it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Unchecking the toggle on dismiss keeps its state in step however the popup was closed,
        // whether by an outside tap or an action.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mOperateSelect.setChecked(false);
            }
        });
    }

    @OnCheckedChanged(com.evrovel.zto.sys.R.id.operateSelect)
    void onCheckedOperate(final CompoundButton button, boolean checked) {
        // Ignores toggles while the fragment is detached or hidden.
        if (Util.isFragmentDetached(this) || isHidden()) {
            return;
        }
        if (checked) {
            // center the popup horizontally above the operate button
            int xOffset = -(popupWindow.getContentView().getMeasuredWidth() / 2 - mOperateSelect.getMeasuredWidth() / 2);
            // showAsDropDown places the popup below the anchor, so both heights plus a 5dp gap are
            // subtracted. For example, 200 + 60 + 15 gives -275 and lifts the popup above the
            // button.
            int yOffset = -(popupWindow.getContentView().getMeasuredHeight() + mOperateSelect.getMeasuredHeight() + DeviceUtil.dip2px(getContext(), 5));
            popupWindow.showAsDropDown(mOperateSelect, xOffset, yOffset);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Passes the list to AllSignActivity as an array.
     */
    @Override
    public void showSignList(List<AllSignEntity> tasks) {
        AllSignActivity.start(obtainActivity(), tasks.toArray(new AllSignEntity[tasks.size()]));
    }

    /**
     * Reverses a copy, so the presenter's list keeps its order. For example, [A, B, C] is sent as
     * [C, B, A].
     */
    @Override
    public void showSmsList(List<SendSMSEntity> smsEntities) {
        List<SendSMSEntity> mData = new ArrayList<>(smsEntities);
        Collections.reverse(mData);
        SmsSendManager.getInstance().sendSms(obtainActivity(), mData.toArray(new SendSMSEntity[smsEntities.size()]));
    }

    @Override
    public void showLoading() {
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).refresh();
        }
    }

    /**
     * Both the icon and the count text toggle select-all, then update the same two views as
     * refreshCounts does, but without its exception guard.
     */
    @OnClick({com.evrovel.zto.sys.R.id.imgCheckAll, com.evrovel.zto.sys.R.id.selectView})
    void onClick(View view) {
        switch (view.getId()) {
            case com.evrovel.zto.sys.R.id.imgCheckAll:
            case com.evrovel.zto.sys.R.id.selectView:
                //代派选择全部
                if (mRefreshAdapter != null) {
                    ((DeliveryTaskAdapter) mRefreshAdapter).toggleSelectAll();
                    imgCheckAll.setImageResource(((DeliveryTaskAdapter) mRefreshAdapter).isAllChecked() ? com.brivitro.sso.R.mipmap.icon_list_check : com.brivitro.sso.R.mipmap.icon_send_msg_unselected);
                    mSelectView.setText(((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().size() + "");
                }
                break;
        }
    }

    /**
     * Each action closes the popup first. The actions that need a selection stop with a toast when
     * nothing is checked.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            if (mRefreshAdapter == null) {
                return;
            }
            switch (v.getId()) {
                case com.evrovel.zto.sys.R.id.tv_oneSign: {
                    if (((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().isEmpty()) {
                        toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
                        return;
                    }
                    UMLogEvent.onEvent("click_delivery_sign");

                    // Only types 0 and 7 open the confirm dialog; other types stop after logging.
                    if (taskType == 0 || taskType == 7) {
                        int quantity = ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().size();
                        int problemCount = ((DeliveryTaskActivity) getActivity()).getCountResponse().getProblemCount();
                        int compSignCount = ((DeliveryTaskActivity) getActivity()).getCountResponse().getCompSignCount();
                        int signCount = ((DeliveryTaskActivity) getActivity()).getCountResponse().getSignCount();
                        int rejectCount = ((DeliveryTaskActivity) getActivity()).getCountResponse().getRejectCount();
                        int dispSignCount = ((DeliveryTaskActivity) getActivity()).getCountResponse().getDispCount();
                        // The total sums five counts from the host activity. For example, 2
                        // problem + 3 comp + 4 sign + 1 reject + 5 disp gives 15.
                        int allSignCount = problemCount + compSignCount + signCount + rejectCount + dispSignCount;

                        String title = taskType == 0 ? String.format(getString(com.evrovel.zto.sys.R.string.delivery_oneSign_title), quantity) : String.format(getString(com.evrovel.zto.sys.R.string.problem_oneSign_title), quantity);
                        // Only type 0 shows the count breakdown; for type 7 the message is empty.
                        String message = taskType == 0 ? String.format(getString(com.evrovel.zto.sys.R.string.delivery_oneSign_message), problemCount, compSignCount, signCount, rejectCount, allSignCount) : "";
                        new ZTOAlertDialog(getActivity())
                                .setGravity(Gravity.LEFT)
                                .setTitle(title)
                                .setMessage(message)
                                .setCancelable(true)
                                .setPositiveCharSequence(getString(com.brivitro.sso.R.string.confirm_ok))
                                .setOnPositiveListener(new ZTODialog.OnClickListener() {
                                    @Override
                                    public void onClick(ZTODialog dialog, int which) {
                                        dialog.dismiss();
                                        // The selection is checked again at confirm time before
                                        // anything is sent.
                                        if (((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().isEmpty()) {
                                            toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
                                        } else {
                                            // Records every bill code in the list and the selected
                                            // ones, then the selection size, before handing the
                                            // checked rows to onTasksChanged.
                                            RecordLogger.log("", buildSelectionLog());
                                            if (mRefreshPresenter != null) {
                                                Map<String, String> buckleParams = new HashMap<String, String>();
                                                buckleParams.put("", "" + ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().size());
                                                RecordLogger.logEvent(getClass().getName(), "", "", new Date(), null, buckleParams);
                                                ((NewDeliveryTaskPresenter) mRefreshPresenter).onTasksChanged(((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems());
                                            }
                                        }
                                    }
                                })
                                .setNegativeCharSequence(getString(com.brivitro.sso.R.string.reload))
                                .setOnNegativeListener(new ZTODialog.OnClickListener() {
                                    @Override
                                    public void onClick(ZTODialog dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
                }
                case com.evrovel.zto.sys.R.id.tv_registerProblem: {
                    if (((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().isEmpty()) {
                        toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
                    } else {
                        // The picker's result is handled under REQUEST_PROBLEM_TYPE in
                        // onActivityResult.
                        startActivityForResult(new Intent(obtainActivity(), ProblemTypeSelectActivity.class), REQUEST_PROBLEM_TYPE);
                    }
                    break;
                }
                case com.evrovel.zto.sys.R.id.tv_sendMessage: {//发送短信
                    // Logs the list size and the selection size, then hands the checked rows to
                    // onTasksSelected.
                    if (mRefreshPresenter != null) {
                        logPageAction("click_deliverylist_sendmsg");
                        Map<String, String> buckleParams = new HashMap<String, String>();
                        buckleParams.put("", "" + ((DeliveryTaskAdapter) mRefreshAdapter).getItemCount());
                        buckleParams.put("", "" + ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().size());
                        RecordLogger.logEvent(getClass().getName(), "", "", new Date(), null, buckleParams);
                        ((NewDeliveryTaskPresenter) mRefreshPresenter).onTasksSelected(((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems());
                    }
                    break;
                }
                case com.evrovel.zto.sys.R.id.tvToICall: {
                    // A rapid second tap is ignored.
                    if (Util.isFastDoubleClick(com.evrovel.zto.sys.R.id.tvToICall)) {
                        return;
                    }
                    if (((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems().isEmpty()) {
                        toast(com.evrovel.zto.sys.R.string.error_no_choose_waybill);
                        return;
                    }
                    ((NewDeliveryTaskPresenter) mRefreshPresenter).checkHolidayStatus();
                    break;
                }
            }
        }
    };

    /**
     * Produces the log header, the list's bill codes, then the selected codes. For example, with
     * rows A, B, C and B selected it gives "...allData: A,B,C     selectedData: B". An empty list
     * leaves its section out.
     */
    final String buildSelectionLog() {
        StringBuffer log = new StringBuffer();
        List data = ((DeliveryTaskAdapter) mRefreshAdapter).getData();
        if (data != null && data.size() > 0) {
            log.append("代派列表去一键签收 代派列表 allData: ");
            appendBillCodes(log, data);
        }

        List selectedData = ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems();
        if (selectedData != null && selectedData.size() > 0) {
            log.append("     selectedData: ");
            appendBillCodes(log, selectedData);
        }
        return log.toString();
    }

    /**
     * Appends each non-empty bill code followed by a comma, then trims the last comma: A and B
     * give "A,B". Because the check looks at the whole buffer, it only trims a comma this call
     * just wrote.
     */
    private void appendBillCodes(StringBuffer billCodesBuffer, List data) {
        Iterator it = data.iterator();
        while (it.hasNext()) {
            DeliveryTaskBean dtb = (DeliveryTaskBean) it.next();
            if (!TextUtils.isEmpty(dtb.getBillCode())) {
                billCodesBuffer.append(dtb.getBillCode()).append(",");
            }
        }
        if (billCodesBuffer.toString().endsWith(",")) {
            billCodesBuffer.deleteCharAt(billCodesBuffer.length() - 1);
        }
    }

    /**
     * Delegates to the base dismiss.
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * The presenter reads the current filters from here; the value can be null.
     */
    @Override
    public HashMap<String, String> getParams() {
        return extraParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PROBLEM_TYPE:
                // Collects the checked bill codes in reverse order and adds them to the picker's
                // result. All the extras are then forwarded to ProblemRegisterActivity, whose
                // result arrives under REQUEST_PROBLEM_REGISTER.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> billList = new ArrayList<>();
                    for (DeliveryTaskBean d : ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems()) {
                        billList.add(d.getBillCode());
                    }
                    Collections.reverse(billList);

                    data.putStringArrayListExtra("billCodeList", billList);
                    Intent registerIntent = new Intent(obtainActivity(), ProblemRegisterActivity.class);
                    registerIntent.putExtras(data.getExtras());
                    startActivityForResult(registerIntent, REQUEST_PROBLEM_REGISTER);
                }
                break;
            case REQUEST_PROBLEM_REGISTER:
                // After a successful registration, the tab counts and the list are reloaded.
                if (resultCode == Activity.RESULT_OK) {
                    if (getActivity() != null) {
                        ((DeliveryTaskActivity) getActivity()).loadTaskCount();
                        showLoading();
                    }
                }
                break;
            // Request 11111 handles a result whose EXTRA_ARGS flag is true.
            case 11111:
                // Removes each checked row whose bill code matches a signed entity, by the
                // position stored in the bean. Rows with position -1 are skipped.
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("EXTRA_ARGS", false)) {
                    List<AllSignEntity> singedEntities = (List<AllSignEntity>) data.getExtras().getSerializable("EXTRA_DATA");
                    for (AllSignEntity signe : singedEntities) {
                        for (DeliveryTaskBean dtb : ((DeliveryTaskAdapter) mRefreshAdapter).getCheckedItems()) {
                            if (dtb.getBillCode().equals(signe.getBillCode()) && dtb.getPosition() != -1) {
                                ((DeliveryTaskAdapter) mRefreshAdapter).remove(dtb.getPosition());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stores the flag for adapters and presenters built later and pushes it at once to any that
     * already exist.
     */
    public void setCheckable(boolean b) {
        checkable = b;
        if (mRefreshAdapter != null) {
            ((DeliveryTaskAdapter) mRefreshAdapter).setEditable(b);
        }
        if (mRefreshPresenter != null) {
            ((NewDeliveryTaskPresenter) mRefreshPresenter).setCallEnabled(b);
        }
    }
}
