/*
 * A bottom dialog that lists saved call addresses as flow-laid chips. The user can pick one,
 * delete one by long press, or add a new one. The addresses list is handed to the adapter in
 * onViewCreated, and loadAddresses refills it in place from the server. Picking an address marks
 * it checked, passes its text to the OnAddressSelectedListener and closes the dialog shortly
 * after. Adding and deleting each send a request and, on success, reload the whole list. The NBS
 * calls in the lifecycle methods report fragment sessions and click events to the monitoring
 * agent.
 */
package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.net.BeanCallBack;
import com.brivitro.base.net.HttpResponseBean;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.ui.widget.ZTOInputDialog;
import com.brivitro.base.utils.CommonInputFilter;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.toolbox.utils.DensityUtils;
import com.brivitro.toolbox.utils.DelayedExecutor;
import com.brivitro.ztohand.delivery.task.adapter.IntelliAddressAdapter;
import com.brivitro.ztohand.delivery.task.api.DeliveryApi;
import com.brivitro.ztohand.delivery.task.api.data.IntelliAddressResponseBean;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentAddresstBean;
import com.brivitro.ztohand.delivery.task.api.data.Response;
import com.brivitro.ztohand.ui.layout_manager.FlowLayoutManager;
import com.brivitro.ztohand.ui.layout_manager.SpaceItemDecoration;
import com.brivitro.ztohand.utils.InputLengthFilter;
import com.brivitro.ztohand.utils.DisplayTextUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@NBSInstrumented
public class IntelliAddressDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Trace handle for the monitoring agent's instrumentation. Nothing else in this class reads
     * it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rvIntelliAddress)
    RecyclerView rvIntelliAddress;

    @BindView(R.id.llEmpty)
    View llEmpty;

    IntelliAddressAdapter adapter;

    /**
     * Shared backing list. The adapter holds this same instance, and the click handlers check
     * positions against its size.
     */
    List<IntelligentAddresstBean> addresses = new ArrayList<>();
    Unbinder unbinder;

    private ViewHelper viewHelper;

    /**
     * Maximum address length in characters. The input filter applies it and its error message
     * shows it, but the hint text states the number separately as literal text.
     */
    private static int maxAddressLength = 15;

    /**
     * Receives the text of the chosen address and is set through setOnAddressSelectedListener.
     * With no listener, a selection is only marked, not reported.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String address);
    }

    private OnAddressSelectedListener listener;

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment");
        super.onStart();
        //设置dialog高度
        Dialog dialog = getDialog();
        // The height is three fifths of the screen height using integer arithmetic, so 1920 px
        // gives 1152 px, and the width fills the screen. This is done in onStart because the
        // dialog window exists by then.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(getContext()) * 3 / 5);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment");
    }

    public static IntelliAddressDialogFragment newInstance() {
        return new IntelliAddressDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment", container);
        // Window attributes are set before inflation: the dialog is anchored to the bottom, slides
        // in with the shared animation style, has no title bar and a transparent background, and
        // does not cancel on an outside touch. requestFeature must run before the window content
        // is set, which is why it sits here rather than in onStart.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = com.brivitro.voip.R.style.pop_down_to_up_anim;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_intelligent_address, container);
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper = new ViewHelper(getActivity());
        // The adapter gets the shared addresses list, and this fragment handles both item clicks
        // and long clicks. The first load shows the progress indicator.
        adapter = new IntelliAddressAdapter(addresses);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rvIntelliAddress.setLayoutManager(layoutManager);
        rvIntelliAddress.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5)));
        rvIntelliAddress.setAdapter(adapter);
        loadAddresses(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against both the list size and the adapter item, so a stale
        // position does nothing.
        if (position < addresses.size() && this.adapter.getItem(position) != null) {
            // Single selection: every address is unchecked before the tapped one is checked, and
            // then the whole list is redrawn.
            for (IntelligentAddresstBean address : addresses) {
                address.setChecked(false);
            }
            IntelligentAddresstBean intelligentAddresstBean = this.adapter.getItem(position);
            intelligentAddresstBean.setChecked(true);
            this.adapter.notifyDataSetChanged();
            if (listener != null) listener.onAddressSelected(intelligentAddresstBean.getUserAddress());
            //延迟关闭对话框
            DelayedExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 150);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true consumes the long press so no click is also delivered. The address is
        // removed only if the user confirms in the alert.
        boolean hasRemoved = false;
        if (position < addresses.size() && this.adapter.getItem(position) != null) {
            hasRemoved = true;
            IntelligentAddresstBean intelligentAddresstBean = this.adapter.getItem(position);
            showDeleteConfirm(intelligentAddresstBean);
        }
        return hasRemoved;
    }

    private void showDeleteConfirm(final IntelligentAddresstBean address) {
        // Addresses without text get no alert. The alert needs viewHelper, which exists only after
        // onViewCreated, and the cancel button has no listener, so it just closes the alert.
        if (address != null && !StringUtil.isEmpty(address.getUserAddress())) {
            if (viewHelper != null)
                viewHelper.showAlertDialog(false, "", "是否确认删除\"" + address.getUserAddress() + "\"?", "取消", null, "删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteAddress(address);
                            }
                        });
        }
    }


    @OnClick({com.brivitro.voip.R.id.ivClose, R.id.tvAdd})
    public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The close and add buttons come from two different R classes, and each case uses the same
        // id source as the annotation.
        switch (view.getId()) {
            case com.brivitro.voip.R.id.ivClose:
                dismiss();
                break;
            case R.id.tvAdd:
                showAddDialog();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why a callback arriving later
        // checks llEmpty for null.
        unbinder.unbind();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void showAddDialog() {
        final ZTOInputDialog inputDialog = new ZTOInputDialog(getActivity());
        inputDialog.setCheckOkBtnStatus(true)
                .setSingleLineInput()
                .setShowCloseIcon(false)
                .setPositiveColor(com.brivitro.voip.R.color.C_3C72E1)
                .addInputFilter(new InputLengthFilter(getContext(), maxAddressLength, "不能超过"+maxAddressLength+"个字"))
                .addInputFilter(new CommonInputFilter(DisplayTextUtil.getInputPattern()))
                .setHint("最多只能输入15个字")
                .setTitle("添加常用地址")
                .setNegativeCharSequence("取消")
                .setPositiveCharSequence("确定")
                .setOnPositiveListener(new ZTOInputDialog.OnInputDialogOnClickOk() {
                    @Override
                    public void OnClickOk(DialogInterface dialog, int which) {
                        // The input is trimmed, so text made only of spaces becomes empty and
                        // addAddress rejects it.
                        String address = inputDialog.getInputText().trim();
                        addAddress(address);
                    }
                }).show();
    }

    /**
     * isShowDialog only controls whether the progress indicator is shown, and every caller here
     * passes true.
     */
    private void loadAddresses(boolean isShowDialog) {
        if (isShowDialog) showProgress();
        DeliveryApi.getInstance().getAddressList("ask_address", new BeanCallBack<HttpResponseBean<Response<IntelliAddressResponseBean>>>() {
            @Override
            public void onResponse(final HttpResponseBean<Response<IntelliAddressResponseBean>> result) {

                // Any status other than 0 is treated as failure and the server message is toasted.
                // A null result only dismisses the progress indicator.
                if (result == null || result.status != 0) {
                    dismissProgress();
                    if (result != null)
                        ToastUtil.toast(getContext(), result.msg);
                } else {
                    if (result.data != null && result.data.data != null && result.data.data.list != null) {
                        // The list is refilled in place rather than replaced because the adapter
                        // and the click handlers share this instance. The empty view is shown only
                        // when the server returned no entries.
                        addresses.clear();
                        addresses.addAll(result.data.data.list);
                        adapter.setNewData(addresses);
                        if (llEmpty != null) llEmpty.setVisibility(addresses.size() > 0 ? View.GONE : View.VISIBLE);
                        dismissProgress();
                    } else {
                        // A missing list leaves the previous entries and the empty view as they
                        // were.
                        ToastUtil.toast(getContext(), "数据为空");
                        dismissProgress();
                    }

                }
            }

            @Override
            public void onFailure(HttpResponseBean<Response<IntelliAddressResponseBean>> bean, Call<HttpResponseBean<Response<IntelliAddressResponseBean>>> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t);
                dismissProgress();
                ToastUtil.toast(getContext(), "获取数据失败，请重试");
            }
        });
    }

    final void deleteAddress(IntelligentAddresstBean address) {
        if (viewHelper != null && address != null) {
            showProgress();
            // Deletion goes by the address id. On success the progress indicator is left up, and
            // loadAddresses shows it again and dismisses it when the reload finishes.
            DeliveryApi.getInstance().deleteAddress("ask_address", address.getId(), new BeanCallBack<HttpResponseBean>() {
                @Override
                public void onResponse(final HttpResponseBean result) {
                    if (result == null || result.status != 0) {
                        dismissProgress();
                        if (result != null) ToastUtil.toast(getContext(), result.msg);
                    } else {
                        loadAddresses(true);
                    }

                }

                @Override
                public void onFailure(HttpResponseBean bean, Call<HttpResponseBean> call, Throwable t) {
                    dismissProgress();
                    ToastUtil.toast(getContext(), "删除地址失败...");
                }
            });
        }
    }

    private void addAddress(String address) {
        // Empty input sends nothing. On success the list is reloaded rather than the entry being
        // added locally, so the screen shows the server's entries and ids.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toast(getContext(), "地址不能为空");
        } else {
            showProgress();
            DeliveryApi.getInstance().addAddress("add_address", address, new BeanCallBack<HttpResponseBean>() {
                @Override
                public void onResponse(final HttpResponseBean result) {

                    if (result == null || result.status != 0) {
                        dismissProgress();
                        if (result != null)
                            ToastUtil.toast(getContext(), result.msg);
                    } else {
                        loadAddresses(true);
                    }

                }

                @Override
                public void onFailure(HttpResponseBean bean, Call<HttpResponseBean> call, Throwable t) {
                    dismissProgress();
                    ToastUtil.toast(getContext(), "添加地址失败...");
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress indicator still open from a pending request when the fragment is
        // destroyed.
        dismissProgress();
    }

    /**
     * Both progress helpers do nothing until viewHelper is created in onViewCreated.
     */
    final void dismissProgress() {
        if (viewHelper != null) viewHelper.dismiss();
    }

    private void showProgress() {
        if (viewHelper != null) viewHelper.showProgress("请等待", false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end mark follows it, so the agent's
        // timing brackets the framework call. onStart, onCreateView and onResume use the same
        // bracketing.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.ztohand.delivery.task.intelligentcall.IntelliAddressDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
