/*
 * Shows a refreshable, paged list of protocol groups and handles taps in their rows: opening an
 * order's detail, expanding a group, batch pickup and printing of the checked orders. Each action
 * first makes sure the group's orders are loaded; when the list is empty it calls
 * ProtocolPresenter.loadOrders and carries on inside the callback. Before leaving for detail,
 * pickup or printing, the fragment records the tapped group in groupPosition. Later results, a
 * showToast carrying a bill code or a 501 event carrying PickupModels, use that stored index to
 * drop finished orders, update the count or remove the emptied group. Request filter values are
 * read from the hosting NewPickupTaskActivity.
 */
package com.brivitro.ztohand.pickup.task.protocol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.entity.other.PickupModel;
import com.brivitro.ztohand.api.entity.request.ProtocolCustomerRequest;
import com.brivitro.ztohand.api.entity.request.ProtocolPageOrderRequest;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.collection.batch.BatchPickupActivity;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProtocolTaskFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener, ProtocolAdapter.OnOrderActionListener, ProtocolView, ProtocolRequestView {
    /**
     * Index of the group row that the last detail, pickup or print action started from; it is -1
     * until one has run. showToast and receiveEvent use it to find the group to update.
     */
    private AtomicInteger groupPosition = new AtomicInteger(-1);
    /**
     * Index of the order within that group: the tapped child for a detail action, 0 for batch
     * actions.
     */
    private AtomicInteger childPosition = new AtomicInteger(-1);
    /**
     * Counts, collects, re-checks and prints the selected orders of a group.
     */
    private PrintPresenter selector;
    /**
     * Orders given through setOrderList; they are merged into the list data each time the fragment
     * becomes visible again.
     */
    private List<OrderQryEntity> orderList;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createProtocolAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return newPresenter();
    }

    public ProtocolPresenter newPresenter() {
        // The presenter gets today's date, formatted by DateUtil.formatYMD, once when it is
        // created.
        return new ProtocolPresenter(this, DateUtil.formatYMD(System.currentTimeMillis()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Called before super.onViewCreated, so the lazy-load setting is in place when the base
        // class handles the new view.
        openLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(Bundle state) {
        super.initView(state);
        selector = new PrintPresenter(this);
        //加载更多监听
        setLoadMoreEnabled();
        //添加item子控件事件，在这里统一处理，不在每个item里单独处理
        ((ProtocolAdapter) mRefreshAdapter).setOnItemChildClickListener(this);
        ((ProtocolAdapter) mRefreshAdapter).setListener(this);
    }

    /**
     * Subclasses may override this, but every cast of mRefreshAdapter in this class needs the
     * result to be a ProtocolAdapter.
     */
    protected ProtocolAdapter createProtocolAdapter() {
        return new ProtocolAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No divider decoration is drawn between group rows.
        return null;
    }

    private void setPositions(int groupPosition, int childPosition) {
        this.groupPosition.set(groupPosition);
        this.childPosition.set(childPosition);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is merged while hidden or when no orders were given; once visible again, the
        // presenter merges the stored orders into the adapter data and the list is redrawn.
        if (hidden || CollectionUtil.isEmpty(orderList)) {
            return;
        }
        ((ProtocolPresenter) mRefreshPresenter).mergeOrders(((ProtocolAdapter) mRefreshAdapter).getData(), orderList);
        notifyAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, final int position) {
        final ProtocolBean item = ((ProtocolAdapter) mRefreshAdapter).getItem(position);
        switch (v.getId()) {
            case R.id.conSender:
            case R.id.linOperation: {
                // This is the same bean as item. Header and operation taps both open the detail of
                // the group's first order, loading the orders first if the group holds none.
                final ProtocolBean data = ((ProtocolAdapter) mRefreshAdapter).getData().get(position);

                if (CollectionUtil.isEmpty(data.getOrderInfoBeanList())) {
                    // 获取订单
                    ((ProtocolPresenter) mRefreshPresenter).loadOrders(data, new DispatcherCallback<List<OrderInfoBean>>() {
                        @Override
                        public void onResult(List<OrderInfoBean> orderInfoBeans) {
                            // An empty or null result opens nothing and leaves the row as it is.
                            if (CollectionUtil.isEmpty(orderInfoBeans)) {
                                return;
                            }
                            data.setOrderInfoBeanList(orderInfoBeans);
                            // The loaded list is kept on the bean, so a later tap skips loading;
                            // child position 0 matches the first order being opened.
                            openOrderDetail(orderInfoBeans.get(0), position, 0);

                        }
                    });
                } else {
                    openOrderDetail(data.getOrderInfoBeanList().get(0), position, 0);
                }
            }

            break;
            case R.id.conSwitch:
                // The opened flag is flipped first so the next bind shows the new state. When
                // opening a group that holds no orders, the redraw waits for the load callback,
                // and if that load returns nothing the row is not redrawn.
                item.setOpened(!item.isOpened());
                if (item.isOpened() && CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    // 获取订单
                    ((ProtocolPresenter) mRefreshPresenter).loadOrders(item, new DispatcherCallback<List<OrderInfoBean>>() {
                        @Override
                        public void onResult(List<OrderInfoBean> orderInfoBeans) {
                            if (CollectionUtil.isEmpty(orderInfoBeans)) {
                                return;
                            }
                            item.setOrderInfoBeanList(orderInfoBeans);
                            ProtocolBean item = ((ProtocolAdapter) mRefreshAdapter).getItem(position);
                            // orderCount follows the loaded size, so a group loaded with 3 orders
                            // shows the expand control and a nested list of 3.
                            item.setOrderCount(((ProtocolAdapter) mRefreshAdapter).getItem(position).getOrderInfoBeanList().size());
                            ((ProtocolPresenter) mRefreshPresenter).updateItem(item);
                            ((ProtocolAdapter) mRefreshAdapter).notifyItemChanged(position);
                        }
                    });
                } else {
                    // This covers closing, or opening with orders already held: the count is taken
                    // from the held list when there is one, and the row is redrawn at once.
                    if (!CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                        item.setOrderCount(((ProtocolAdapter) mRefreshAdapter).getItem(position).getOrderInfoBeanList().size());
                    }
                    ((ProtocolPresenter) mRefreshPresenter).updateItem(item);
                    ((ProtocolAdapter) mRefreshAdapter).notifyItemChanged(position);
                }
                break;
            case R.id.tvBatchCollect:
                // Recorded before any loading, so a later 501 event updates this group.
                setPositions(position, 0);
                if (CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    // 获取订单
                    ((ProtocolPresenter) mRefreshPresenter).loadOrders(item, new DispatcherCallback<List<OrderInfoBean>>() {
                        @Override
                        public void onResult(List<OrderInfoBean> orderInfoBeans) {
                            if (CollectionUtil.isEmpty(orderInfoBeans)) {
                                return;
                            }
                            item.setOrderInfoBeanList(orderInfoBeans);
                            startBatchPickup(item);

                        }
                    });
                } else {
                    startBatchPickup(item);
                }
                break;
            case R.id.tvBatchPrint:
                // Printing follows the same load-then-act pattern as batch pickup.
                if (CollectionUtil.isEmpty(item.getOrderInfoBeanList())) {
                    // 获取订单
                    ((ProtocolPresenter) mRefreshPresenter).loadOrders(item, new DispatcherCallback<List<OrderInfoBean>>() {
                        @Override
                        public void onResult(List<OrderInfoBean> orderInfoBeans) {
                            if (CollectionUtil.isEmpty(orderInfoBeans)) {
                                return;
                            }
                            item.setOrderInfoBeanList(orderInfoBeans);
                            printOrders(item, position);
                        }
                    });
                } else {
                    printOrders(item, position);
                }
                break;
        }

    }

    /**
     * 收件处理
     */
    private void startBatchPickup(ProtocolBean protocolBean) {
        // With no checked order the user is prompted and nothing starts.
        int checkedCount = selector.countChecked(protocolBean);
        if (checkedCount == 0) {
            toast("请选择订单");
            return;
        }
        Intent intent = new Intent(getActivity(), BatchPickupActivity.class);
        List<PickupModel> dataList = new ArrayList<>();
        List<OrderInfoBean> orderInfos = selector.getCheckedOrders(protocolBean);
        // Each checked order becomes a PickupModel already marked as checked with check flag "1",
        // its create date formatted by DateUtil.formatHMS and its status turned into text.
        for (OrderInfoBean item : orderInfos) {
            PickupModel data = new PickupModel();
            data.setEmpName(item.getSendName());
            data.setRecName(item.getReceivName());
            data.setBillCode(item.getBillCode());
            data.setChecked(true);
            data.setLanjianDate("" + DateUtil.formatHMS(item.getCreateDate()));
            data.setCheckFlag("1");
            data.setLanjianStatus("" + item.getStatus());
            dataList.add(data);
        }

        // The cast to ArrayList selects the Serializable overload of putExtra for the "data"
        // extra.
        intent.putExtra("data", (ArrayList) dataList);
        startActivity(intent);

    }

    /**
     * 打印处理
     */
    private void printOrders(ProtocolBean protocolBean, int position) {
        // Positions are recorded only after at least one order is checked.
        int checkedCount = selector.countChecked(protocolBean);
        if (checkedCount == 0) {
            toast("请选择订单");
            return;
        }
        setPositions(position, 0);
        // 打印不可用时提示连接设备
        if (!CloudPrintManager.getInstance(obtainContext()).checkPrintable()) {
            showConfirmDialog(getString(R.string.connectDevicePromptTitle),
                    getString(R.string.connectDevicePrompt),
                    getString(R.string.connectDevicePromptCancelName),
                    null,
                    getString(R.string.connectDevicePromptConfirmName),
                    new ZTODialog.OnClickListener() {
                        @Override
                        public void onClick(ZTODialog dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        selector.printSelected(protocolBean);
    }

    @Override
    public void showConfirmDialog(String title, String message, String cancelName, ZTODialog.OnClickListener cancelListener, String confirmName, ZTODialog.OnClickListener confirmListener) {
        showAlertDialog(false, title, message, cancelName, cancelListener, confirmName, confirmListener);
    }

    @Override
    public void showToast(String msg) {
        // 更新UI
        if (((ProtocolAdapter) mRefreshAdapter).getData() != null && groupPosition.get() < ((ProtocolAdapter) mRefreshAdapter).getData().size() && ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()) != null) {
            if (((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList() != null) {
                for (int j = 0; j < ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size(); j++) {
                    // Only the first order whose bill code equals msg is removed; a msg that
                    // matches no order removes nothing.
                    if (msg.equals(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().get(j).getBillCode())) {
                        ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().remove(j);
                        break;
                    }
                }
            }

            // A group that still holds orders gets its count updated and is redrawn; a group left
            // empty is removed from the list.
            if (!CollectionUtil.isEmpty(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList())) {
                ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).setOrderCount(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size());
                ((ProtocolAdapter) mRefreshAdapter).notifyItemChanged(groupPosition.get());
            } else {
                ((ProtocolAdapter) mRefreshAdapter).remove(groupPosition.get());
            }
        }
    }

    @Override
    public void showPrintResult(String msg, String isSuccess) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_printresult, null);

        TextView tv_Result = (TextView) view.findViewById(R.id.tv_print_result);
        TextView tv_Hint = (TextView) view.findViewById(R.id.tv_print_hint);

        view.findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // msg goes in the result line and the second argument in the hint line.
        tv_Result.setText(msg);
        tv_Hint.setText(isSuccess);
        dialog.setView(view);
        // Back presses and outside taps cannot close it; only the confirm view dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onOrderClick(OrderInfoBean item, int groupPosition, int childPosition) {
        openOrderDetail(item, groupPosition, childPosition);
    }

    final void openOrderDetail(OrderInfoBean orderInfoBean, int groupPosition, int childPosition) {
        // Stored so that a result arriving after the detail screen can find this group.
        setPositions(groupPosition, childPosition);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", getClass().getCanonicalName());
        // The flag is true only when the partner id equals the literal "milavan"; "agreement" is
        // always true from this screen.
        bundle.putBoolean("isSmallBusiness", "milavan".equals(orderInfoBean.getPartnerId()));
        bundle.putBoolean("agreement", true);
        bundle.putSerializable("data", OrderConverter.toPendingItem(orderInfoBean));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setOrderList(List<OrderQryEntity> orderList) {
        this.orderList = orderList;
    }

    /**
     * Runs the same merge as onHiddenChanged, but with the list given here and without storing it.
     */
    public void refreshOrders(List<OrderQryEntity> orderList) {
        ((ProtocolPresenter) mRefreshPresenter).mergeOrders(((ProtocolAdapter) mRefreshAdapter).getData(), orderList);
        notifyAdapter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for receiveEvent to get events.
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Also asks the hosting activity to refresh; the cast needs that activity to be a
        // NewPickupTaskActivity.
        if (getActivity() != null) {
            ((NewPickupTaskActivity) getActivity()).onListRefresh();
        }
    }

    @Override
    public void receiveEvent(Event event) {
        //刷新收件列表项
        switch (event.getCode()) {
            case 501:
                // For each model, the first order in the recorded group with the same bill code is
                // removed.
                final List<PickupModel> models = (List<PickupModel>) event.getData();
                for (PickupModel model : models) {
                    for (int j = 0; j < ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size(); j++) {
                        if (model.getBillCode().equals(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().get(j).getBillCode())) {
                            ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().remove(j);
                            break;
                        }
                    }
                }
                if (((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size() > 0) {
                    // setAllChecked gets true only when exactly one order is left: 3 orders with 2
                    // picked up leaves 1 and passes true, while 2 left passes false. The count and
                    // row are then refreshed, and an emptied group is removed.
                    selector.setAllChecked(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()), ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size() == 1);
                    ((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).setOrderCount(((ProtocolAdapter) mRefreshAdapter).getItem(groupPosition.get()).getOrderInfoBeanList().size());
                    ((ProtocolAdapter) mRefreshAdapter).notifyItemChanged(groupPosition.get());
                } else {
                    ((ProtocolAdapter) mRefreshAdapter).remove(groupPosition.get());
                }
                break;
        }
    }

    @Override
    public void fillCustomerRequest(ProtocolCustomerRequest request) {
        if (request != null) {
            try {
                // Both values come from the activity as strings in one try block, so an unparsable
                // date range also skips setting the type, and the error is only printed.
                request.setDateRange(Integer.parseInt(getTaskActivity().getDateRange()));
                request.setType(Integer.parseInt(getTaskActivity().getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fillPageOrderRequest(ProtocolPageOrderRequest request) {
        if (request != null) {
            try {
                request.setDateRange(Integer.parseInt(getTaskActivity().getDateRange()));
                // Fills the paged-order request the same way as the customer request, with the
                // same handling of parse errors.
                request.setType(Integer.parseInt(getTaskActivity().getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private NewPickupTaskActivity getTaskActivity() {
        return (NewPickupTaskActivity) getActivity();
    }
}
