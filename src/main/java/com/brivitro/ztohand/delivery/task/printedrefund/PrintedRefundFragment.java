/*
 * Shows printed refund waybills with a check box on each row, a select-all toggle and two ways to
 * print: fast print of one tapped row, or batch print of the checked rows. Each row's checked flag
 * and cached OrderInfoBean live in the adapter's InterceptListResponse items. The presenter's page
 * counter serves here as the count of checked rows, so every toggle must move it in step. Printing
 * first checks the printer and the template type. Rows without order info go to the presenter's
 * prepareRefund, and setOrderInfo and printCheckedOrders let the presenter store fetched info by
 * position and print the checked set.
 */
package com.brivitro.ztohand.delivery.task.printedrefund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListResponse;
import com.brivitro.ztohand.delivery.task.conversionpart.ConversionPartDetailActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 已打印的退货
 */
public class PrintedRefundFragment extends BaseRefreshFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, PrintedRefundView {
    @BindView(R.id.bulkPrint)
    TextView bulkPrint;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;

    /**
     * Row index of the last tapped per-row print button; it stays -1 until such a tap, and
     * printOrders(true) reads it, so it must be set before any fast print.
     */
    private int clickedPosition = -1;

    public PrintedRefundFragment() {
    }

    /**
     * Factory hook; every cast of mRefreshAdapter in this class expects a PrintedRefundAdapter,
     * which newAdapter supplies.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return createPresenter();
    }

    public static PrintedRefundFragment newInstance() {
        return new PrintedRefundFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_printed_refund;
    }

    /**
     * Builds the presenter with this fragment as its PrintedRefundView; the RefundPrintPresenter
     * casts below depend on this type.
     */
    public RefundPrintPresenter createPresenter() {
        return new RefundPrintPresenter(this);
    }

    protected PrintedRefundAdapter newAdapter() {
        return new PrintedRefundAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyStringText(getResources().getString(com.brivitro.sso.R.string.no_printedRefund));
        // Adds row dividers; change animations are then turned off so that the notifyItemChanged
        // calls from check toggles redraw rows without a crossfade.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(obtainActivity())
                .size((int) getResources().getDimension(R.dimen.divider_delivery_task))
                .colorResId(R.color.C_F5F5F5).build());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((PrintedRefundAdapter) mRefreshAdapter).isUseEmpty(true);
        ((PrintedRefundAdapter) mRefreshAdapter).setNewData(null);
        ((PrintedRefundAdapter) mRefreshAdapter).setOnItemClickListener(this);
        ((PrintedRefundAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        // Because null data was set with the empty view enabled, the empty text shows until this
        // first refresh returns.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void receiveEvent(Event event) {
        // Event code 909 reloads the list; other codes are ignored.
        switch (event.getCode()) {
            case 909:
                onRefresh();
                break;
        }
    }

    @Override
    public void updateSelectAllState() {
        // Resets the label to the current checked count and clears the select-all highlight, even
        // when every row is checked.
        tvSelectAll.setText("全选（已选" + ((RefundPrintPresenter) mRefreshPresenter).getPage() + "）");
        tvSelectAll.setSelected(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cTV:
                InterceptListResponse response = ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(position);
                // The counter moves before the flag flips and is based on the old state:
                // unchecking a checked row calls previousPage, and checking one calls nextPage.
                if (response.isCheck()) {
                    ((RefundPrintPresenter) mRefreshPresenter).previousPage();
                } else {
                    ((RefundPrintPresenter) mRefreshPresenter).nextPage();
                }
                ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(position).setCheck(!response.isCheck());
                ((PrintedRefundAdapter) (mRefreshAdapter)).notifyItemChanged(position);
                // Select-all is highlighted only when the count equals the row count; with 3 rows
                // and 2 checked, checking the third gives 3 == 3.
                tvSelectAll.setSelected(((RefundPrintPresenter) mRefreshPresenter).getPage() == ((PrintedRefundAdapter) (mRefreshAdapter)).getData().size());
                tvSelectAll.setText("全选（已选" + ((RefundPrintPresenter) mRefreshPresenter).getPage() + "）");
                break;
            case R.id.btnPrint:
                // Remembers the row so that printOrders(true) knows which single item to print.
                clickedPosition = position;
                UMLogEvent.onEvent("refundBatchPrint");
                checkPrinterAndPrint(true);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(obtainActivity(), ConversionPartDetailActivity.class);
        // Opens the detail screen for the tapped row's bill code with both flags false, under
        // request code 33333.
        intent.putExtra("EXTRA_DATA", ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(position).getBillCode());
        intent.putExtra("printed", false);
        intent.putExtra("interceptBack", false);
        startActivityForResult(intent, 33333);
    }

    @OnClick({R.id.bulkPrint, R.id.tvSelectAll})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                setAllChecked(!tvSelectAll.isSelected());
                break;
            case R.id.bulkPrint:
                // A checked count of zero means there is nothing to batch print, so only a toast
                // is shown.
                if (((RefundPrintPresenter) mRefreshPresenter).getPage() == 0) {
                    toast(R.string.error_no_choose_waybill);
                    return;
                }
                checkPrinterAndPrint(false);
                break;
        }
    }

    private void checkPrinterAndPrint(final boolean fastPrint) {
        // With no printable device, the user is offered a Bluetooth scan and this call ends;
        // printing does not start again by itself after connecting.
        if (!CloudPrintManager.getInstance(obtainActivity()).checkPrintable()) {
            showConfirmation(R.string.connectDevicePromptTitle, R.string.connectDevicePrompt, new ZTOAlertDialog.OnPositiveListener() {
                @Override
                public void onPositive() {
                    CloudPrintManager.getInstance(obtainActivity()).startScanBluetooth();
                }
            }, R.string.connectDevicePromptConfirmName, R.string.connectDevicePromptCancelName);
            return;
        }
        // template type 2 needs a notice before printing
        if (PrintTempleSetting.getTemplateType() == 2) {
            // In this branch, printing runs only from the dialog's positive listener.
            new ZTOAlertDialog(obtainActivity())
                    .setMessage(getResources().getString(R.string.conversionPartPrintMessage))
                    .setPositiveCharSequence("知道了")
                    .setOnPositiveListener(new ZTOAlertDialog.OnPositiveListener() {
                        @Override
                        public void onPositive() {
                            printOrders(fastPrint);
                        }
                    }).show();
        } else {
            printOrders(fastPrint);
        }
    }

    /**
     * Fast print handles only clickedPosition with a total of 1; batch print sets the total to the
     * checked count and walks every row.
     */
    final void printOrders(boolean fastPrint) {
        if (fastPrint) {
            UMLogEvent.onEvent("refundFastPrint");
            ((RefundPrintPresenter) mRefreshPresenter).setTotalCount(1);
            OrderInfoBean orderInfoBean = ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(clickedPosition).getOrderInfoBean();
            // A row with no cached order info goes to prepareRefund with its position and bill
            // code; otherwise the cached bean is printed at once as a one-item list.
            if (orderInfoBean == null) {
                ((RefundPrintPresenter) mRefreshPresenter).prepareRefund(fastPrint, clickedPosition, ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(clickedPosition).getBillCode());
            } else {
                List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
                orderInfoBeanList.add(orderInfoBean);
                ((RefundPrintPresenter) mRefreshPresenter).printOrders(fastPrint, orderInfoBeanList);
            }
        } else {
            UMLogEvent.onEvent("refundBatchPrint");
            ((RefundPrintPresenter) mRefreshPresenter).setTotalCount(((RefundPrintPresenter) mRefreshPresenter).getPage());
            for (int i = 0; i < ((PrintedRefundAdapter) mRefreshAdapter).getData().size(); i++) {
                InterceptListResponse response = ((PrintedRefundAdapter) mRefreshAdapter).getData().get(i);
                if (!response.isCheck()) {
                    continue;
                }
                // Each checked row makes exactly one presenter call, which matches the total set
                // above: prepareRefund when its order info is missing, onItemFinished when it is
                // cached. For example, 3 checked rows with 1 cached give two prepareRefund calls
                // and one onItemFinished.
                if (response.getOrderInfoBean() == null) {
                    ((RefundPrintPresenter) mRefreshPresenter).prepareRefund(fastPrint, i, response.getBillCode());
                }
                else {
                    ((RefundPrintPresenter) mRefreshPresenter).onItemFinished();
                }
            }
        }
    }

    @Override
    public void printCheckedOrders() {
        // Collects the cached order info of checked rows in list order; checked rows still lacking
        // it are left out, and nothing is sent when none of them have it.
        List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
        for (int i = 0; i < ((PrintedRefundAdapter) mRefreshAdapter).getData().size(); i++) {
            InterceptListResponse response = ((PrintedRefundAdapter) mRefreshAdapter).getData().get(i);
            if (!response.isCheck()) {
                continue;
            }
            if (response.getOrderInfoBean() != null) {
                orderInfoBeanList.add(response.getOrderInfoBean());
            }
        }
        if(!CollectionUtil.isEmpty(orderInfoBeanList)) {
            ((RefundPrintPresenter) mRefreshPresenter).printOrders(false, orderInfoBeanList);
        }
    }

    @Override
    public void setOrderInfo(int position, String billCode, OrderInfoBean orderInfoBean) {
        // Position and bill code must both match before the info is stored, so a reply for a row
        // that moved or vanished after a refresh is dropped instead of being attached to another
        // waybill.
        if (position >= 0 && position < ((PrintedRefundAdapter) mRefreshAdapter).getData().size()) {
            if (((PrintedRefundAdapter) (mRefreshAdapter)).getItem(position).getBillCode().equals(billCode)) {
                ((PrintedRefundAdapter) (mRefreshAdapter)).getItem(position).setOrderInfoBean(orderInfoBean);
            }
        }
    }

    private void setAllChecked(boolean isChecked) {
        // Only rows whose state actually changes are flipped and redrawn; the counter is then set
        // straight to size or 0 rather than stepped.
        int size = ((PrintedRefundAdapter) mRefreshAdapter).getData().size();
        for (int i = 0; i < size; i++) {
            InterceptListResponse response = ((PrintedRefundAdapter) mRefreshAdapter).getData().get(i);
            if (response.isCheck() != isChecked) {
                response.setCheck(isChecked);
                ((PrintedRefundAdapter) mRefreshAdapter).notifyItemChanged(i);
            }
        }
        ((RefundPrintPresenter) mRefreshPresenter).setPage(isChecked ? size : 0);
        tvSelectAll.setText("全选（已选" + ((RefundPrintPresenter) mRefreshPresenter).getPage() + "）");
        // With an empty list, the count 0 equals size 0, so select-all ends up highlighted either
        // way.
        tvSelectAll.setSelected(((RefundPrintPresenter) mRefreshPresenter).getPage() == size);
    }
}
