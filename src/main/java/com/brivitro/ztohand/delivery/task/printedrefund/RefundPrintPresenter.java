/*
 * Drives printing of refund slips for the intercept list. refresh resets every counter and reloads
 * the list. prepareRefund fetches print data for one barcode. printOrders prints the head of a
 * list, and PrintResultCallback feeds each outcome back into interceptOrder or finishPrintItem.
 * printedCount and totalCount span the whole batch, and finishPrintItem loops back into
 * printOrders until the list is empty, then shows a summary. Separately, onItemFinished counts
 * items and starts printCheckedOrders once that count reaches totalCount.
 */
package com.brivitro.ztohand.delivery.task.printedrefund;

import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ztohand.api.PrintApi;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.RefundApi;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListRequest;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.utils.CloudPrintHelper;
import com.telrovik.RecordLogger;

import java.util.List;

public class RefundPrintPresenter extends BaseRefreshPresenterImp<PrintedRefundView> {
    private int totalCount; // 待拦截订单总数
    private int printedCount; // 已经打印订单数
    private int finishedCount; // 完成打印的订单数
    private int page = 0;
    public RefundPrintPresenter(PrintedRefundView view) {
        super(view);
    }

    @Override
    public void refresh() {
        resetState();
        loadRefundList();
    }

    @Override
    public void loadMore() {
    }

    public void setTotalCount(int count){
        totalCount = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void nextPage(){
        page = page + 1;
    }
    public void previousPage(){
        page = page - 1;
    }

    // Lets the print callbacks reach the view from outside this class
    PrintedRefundView getView() {
        return mView;
    }

    private void resetState(){
        printedCount = 0;
        finishedCount = 0;
        totalCount = 0;
        page = 0;
        // The view refreshes its select-all state right after the counters are zeroed.
        mView.updateSelectAllState();
    }


    private void loadRefundList(){
        InterceptListRequest request = new InterceptListRequest(3,"","");
        DeliveryTaskApi.getInstance().requestInterceptList(request,new LoadRefundListCallback(this));
    }

    /**
     * 拉取拦截单打印信息前准备
     * @param single 是否单个订单打印
     * @param position 那条拦截单开始的标记
     * @param barcode 订单运单号
     */
    public void prepareRefund(final boolean single, final int position, String barcode){
        // Reset here as well as in onItemFinished, so a new preparation round always counts from
        // zero.
        finishedCount = 0;
        mView.showProgress("");
        RefundApi.getInstance().requestPrintRefund(barcode,(new PrepareRefundCallback(this, position, barcode,single)));
    }
    public void onItemFinished(){
        finishedCount += 1;
        // With totalCount 3, the third call matches, hides the progress and starts printing the
        // checked orders. With totalCount 0 it never matches, because finishedCount is at least 1
        // here.
        if(finishedCount == totalCount){
            mView.dismiss();
            finishedCount = 0;
            mView.printCheckedOrders();
        }
    }
    public void printOrders(boolean single, List<OrderInfoBean> list){
        // The multi-order text takes totalCount and printedCount. For example, with 3 orders and 1
        // already printed it is formatted with 3, 1, 0. A single order uses the plain printing
        // string instead.
        String progress = totalCount > 1 ? mView.obtainContext()
                .getString(R.string.mulPrinting, totalCount,printedCount, 0) : mView.obtainContext().getString(R.string.singlePrinting);
        mView.showProgress(progress);
        // Needs a non-empty list; finishPrintItem only calls back here while size > 0.
        OrderInfoBean orderInfo = list.get(0);
        RecordLogger.log("",(single? "" : "") + orderInfo.getBillCode() +"\n");

        CloudPrintHelper.printOrder(mView, orderInfo, false,new PrintResultCallback(this, orderInfo,single,list));
    }

    /**
     * 完成一个订单的打印
     */
    void finishPrintItem(boolean single, OrderInfoBean orderInfo, List<OrderInfoBean> list){
        // The list is the callback's shared queue, so removing the finished order is what moves
        // printOrders on to the next head.
        list.remove(orderInfo);
        if (list.size() > 0) {
            printOrders(single, list);
        } else {
            mView.dismiss();
            // Not-printed is derived as totalCount - printedCount. For example, with 5 orders and
            // 4 successes the summary reads 4 printed and 1 not printed.
            String result = mView.obtainContext().getString(R.string.printResult,printedCount, totalCount - printedCount,"");
            mView.showAlertDialog(false,mView.obtainContext().getString(R.string.printResultTitle),result,null,null,"确定",new PrintCompleteDialogCallback(this));
        }
    }

    final void interceptOrder(final boolean single, final OrderInfoBean orderInfo, final List<OrderInfoBean> list) {
        // Counted as soon as printing succeeds, before sendOrder answers, so a failed intercept
        // request still counts as printed.
        printedCount += 1;
        UMLogEvent.onEvent("");
        // This request runs asynchronously, and its result is only surfaced in single mode, as
        // event 909 or an error toast.
        PrintApi.sendOrder(orderInfo, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                Response<String> response = (Response)o;
                RecordLogger.log("",""+orderInfo.getBillCode()+""+response.isStatus());
                if(response.isStatus()) {
                    if (single) {
                        EventBusUtil.sendEvent(new Event(909));
                    }
                }else{
                    if(single){
                        mView.toast(R.string.callBackPrintInterceptError);
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if(single){
                    mView.toast(R.string.callBackPrintInterceptError);
                }
            }
        });
        // Runs without waiting for sendOrder, so in batch mode the next order starts printing
        // while the intercept request is still in flight.
        if(single){
            mView.toast(mView.obtainContext().getString(R.string.printSuccess));
        }else{
            finishPrintItem(single,orderInfo,list);
        }
    }

    final void sendPrintRequest(boolean success, String errorMsg,OrderInfoBean printOrderInfo , boolean single) {
        PrintBean bean = new PrintBean();
        bean.setBarcode(printOrderInfo.getBillCode());
        bean.setPrintOnePageType(1);
        // The first argument is chosen only by the single flag, and the success flag and error
        // message are forwarded unchanged.
        PrintApi.requestPrint(single ? 24 : 21,success,errorMsg,bean);
    }
}
