/*
 * Shows a bottom sheet of the user's saved common reasons, where the user can pick one, add one or
 * delete one. The reasons live in `addresses`, which is handed to the adapter. Each server
 * callback changes `addresses` and then refreshes the adapter and the empty view. Picking a reason
 * marks only that item as checked, passes its text to the listener and closes the sheet shortly
 * after. A long press asks for confirmation and then deletes through `loadReasonsFor`. The add
 * button opens a length- and regex-filtered input dialog whose text is sent by `addReason`.
 */
package com.brivitro.ztohand.delivery.task.intelligentcall;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.ui.widget.ZTOInputDialog;
import com.brivitro.base.utils.CommonInputFilter;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.network.entity.Response;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.toolbox.util.DelayedExecutor;
import com.brivitro.ztohand.delivery.task.adapter.IntelliAddressAdapter;
import com.brivitro.ztohand.delivery.task.api.DeliveryApi;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentAddresstBean;
import com.brivitro.ztohand.ui.layout_manager.FlowLayoutManager;
import com.brivitro.ztohand.ui.layout_manager.SpaceItemDecoration;
import com.brivitro.ztohand.utils.InputLengthFilter;
import com.brivitro.ztohand.utils.DisplayTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能外呼
 *
 */
@NBSInstrumented
public class IntelliReasonDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are
     * usable only between those two calls.
     */
    @BindView(R.id.rvIntelliAddress)
    RecyclerView rvIntelliAddress;
    @BindView(R.id.llEmpty)
    View llEmpty;
    @BindView(com.brivitro.scanner.R.id.tvTip)
    TextView tvTip;
    @BindView(com.brivitro.voip.R.id.tvTitle)
    TextView tvTitle;

    Unbinder unbinder;
    IntelliAddressAdapter adapter;
    /**
     * Given to the adapter in onViewCreated; the code changes this list and then calls
     * notifyDataSetChanged to redraw it.
     */
    List<IntelligentAddresstBean> addresses = new ArrayList<>();
    private ViewHelper viewHelper;
    // 原因的最大输入长度
    private static int maxLength = 15;
    /**
     * May stay null; it is checked before each use.
     */
    private IntelliReasonDialogFragment.OnAddressSelectedListener listener;


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Height is three fifths of the screen. Multiplying before dividing keeps precision:
            // for 1999 px, 1999 * 3 / 5 = 1199, while 1999 / 5 * 3 would give 1197.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(getContext()) * 3 / 5);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is configured here because requestFeature must run before the dialog's
        // content is set, and that happens only after this method returns the view.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = com.brivitro.voip.R.style.pop_down_to_up_anim;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View contentView = inflater.inflate(R.layout.fragment_intelligent_address, container);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTip.setText("一个常用原因也没有？赶紧去【添加】～");
        tvTitle.setText("常用原因");

        viewHelper = new ViewHelper(getActivity());
        adapter = new IntelliAddressAdapter(addresses);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        FlowLayoutManager manager = new FlowLayoutManager();
        rvIntelliAddress.setLayoutManager(manager);
        rvIntelliAddress.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getContext(), 5.0F)));
        rvIntelliAddress.setAdapter(adapter);
        // Passing true shows the progress dialog for the first load.
        loadReasons(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Ignores a position outside the current list or a null item.
        if (i >= addresses.size() || this.adapter.getItem(i) == null) {
            return;
        }
        // Clears every check first, so at most one reason is checked at a time.
        for (IntelligentAddresstBean address : addresses) {
            address.setChecked(false);
        }
        IntelligentAddresstBean item = this.adapter.getItem(i);
        item.setChecked(true);
        this.adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onAddressSelected(item.getUserAddress());
        }
        // Closes 150 ms later so the refreshed list can show the check first.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the state was
        // already saved by then.
        DelayedExecutor.postDelayed(()->{IntelliReasonDialogFragment.this.dismissAllowingStateLoss();}, 150L);

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        // Returning false leaves the long press unconsumed when the position is invalid.
        if (i >= addresses.size() || this.adapter.getItem(i) == null) {
            return false;
        }
        confirmDelete(this.adapter.getItem(i));
        return true;
    }

    private void confirmDelete(final IntelligentAddresstBean address) {
        // Does nothing for a reason with empty text, or before onViewCreated has created
        // viewHelper.
        if (address == null || StringUtil.isEmpty(address.getUserAddress()) || viewHelper == null) {
            return;
        }
        viewHelper.showAlertDialog(false, "", "是否确认删除\"" + address.getUserAddress() + "\"?", "取消", null,
                "删除", new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when the user confirms with the delete button; cancel does
                        // nothing.
                        loadReasonsFor(address);
                    }
                });
    }

    @OnClick({R.id.tvAdd, com.brivitro.voip.R.id.ivClose})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                showAddDialog();
                break;
            case com.brivitro.voip.R.id.ivClose:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showAddDialog() {
        ZTOInputDialog dialog = new ZTOInputDialog(getActivity());
        // The positive listener dismisses the dialog only for non-empty input. Empty input shows a
        // toast and leaves the dialog open for correction.
        dialog.setCheckOkBtnStatus(true)
                .setSingleLineInput()
                .setShowCloseIcon(false)
                .setPositiveColor(com.brivitro.voip.R.color.C_3C72E1)
                .addInputFilter(new InputLengthFilter(getContext(), maxLength, "不能超过" + maxLength + "个字"))
                .addInputFilter(new CommonInputFilter(DisplayTextUtil.getFilterRegex()))
                .setHint("最多只能输入15个字")
                .setTitle("添加常用原因")
                .setNegativeCharSequence("取消")
                .setPositiveCharSequence("确定")
                .setOnPositiveListener(new ZTOInputDialog.OnPositiveListener() {
                    public void onPositiveClick(CharSequence inputText) {
                        if (TextUtils.isEmpty(inputText)) {
                            ToastUtil.toast(getContext(), "原因不能为空");
                        } else {
                            dialog.dismiss();
                            addReason(inputText.toString());
                        }
                    }

                }).show();
    }


    /**
     * On success the list is replaced entirely by the server result, and a null result leaves it
     * empty with the empty view shown. On failure the current list is kept and only the empty view
     * is recomputed.
     */
    private void loadReasons(boolean showMsg) {
        if (showMsg) {
            showProgress();
        }
        DeliveryApi.getInstance().queryUserAddresses("ask_reason", new ResponseCallback<Response<List<IntelligentAddresstBean>>>() {
            @Override
            public void onSuccess(Response<List<IntelligentAddresstBean>> data) {
                // Progress is dismissed before the detach check, so the spinner closes even if the
                // fragment is already gone.
                dismissProgress();
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                addresses.clear();
                List<IntelligentAddresstBean> result = data.getResult();
                if (result != null) {
                    addresses.addAll(result);
                }
                llEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissProgress();
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                ToastUtil.toast(getContext(), msg);
                llEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * The new item is appended locally, using the id from the response result, instead of
     * reloading the whole list; it starts unchecked.
     */
    private void addReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.toast(getContext(), "原因不能为空");
            return;
        }
        showProgress();
        DeliveryApi.getInstance().addUserAddress("add_reason", reason, new ResponseCallback<Response<String>>() {

            @Override
            public void onSuccess(Response<String> stringResponseBody) {
                // If the fragment is detached, the progress dialog is left for onDestroy to close.
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                dismissProgress();
                IntelligentAddresstBean intelligentAddresstBean = new IntelligentAddresstBean();
                intelligentAddresstBean.setChecked(false);
                intelligentAddresstBean.setId(stringResponseBody.getResult());
                intelligentAddresstBean.setUserAddress(reason);
                addresses.add(intelligentAddresstBean);
                adapter.notifyDataSetChanged();
                llEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                dismissProgress();
                ToastUtil.toast(getContext(), msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing, for example when a request callback returned
        // early after detach.
        dismissProgress();
    }

    /**
     * 删除原因
     *
     * @param address address
     */
    final void loadReasonsFor(final IntelligentAddresstBean address) {
        // Deletes the given reason on the server by its id and then removes it locally.
        if (viewHelper == null || address == null) {
            return;
        }
        showProgress();
        DeliveryApi.getInstance().deleteUserAddress("ask_reason", address.getId(), new ResponseCallback<Response<String>>() {

            @Override
            public void onSuccess(Response<String> result) {
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                dismissProgress();
                // If remove finds no matching element, the adapter is not refreshed, but the empty
                // view is still recomputed.
                if (addresses.remove(address)) {
                    adapter.notifyDataSetChanged();
                }
                llEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                if (Util.isFragmentDetached(IntelliReasonDialogFragment.this)) return;
                dismissProgress();
                ToastUtil.toast(getContext(), msg);
            }
        });
    }

    /**
     * Does nothing until onViewCreated has created viewHelper.
     */
    final void dismissProgress() {
        if (viewHelper != null) {
            viewHelper.dismiss();
        }
    }

    private void showProgress() {
        if (viewHelper != null) {
            viewHelper.showProgress("请等待", false, null);
        }
    }


    /**
     * No arguments are stored, and the listener is a plain field, so it must be set again on every
     * new instance.
     */
    public static IntelliReasonDialogFragment newInstance() {
        return new IntelliReasonDialogFragment();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the text of the reason the user picked.
     */
    public interface OnAddressSelectedListener {
        /**
         * click
         *
         * @param address
         */
        void onAddressSelected(String address);
    }
}
