/*
 * Drives a print form for monthly-settlement pickups through two flows that end in printing or
 * closing the view. recordPickup fetches fees, pre-checks the waybill, submits it through
 * PickupOrderApi.ludan, then branches on the bill status to either start sender real-name
 * authentication or dismiss. onPrintError re-queries the order and its pickup detail and then
 * prints that detail. setLoading shows a reminder dialog after loading ends, a limited number of
 * times counted in shared preferences. The submitting flag, set through setCancelable, makes
 * onPrintError do nothing while a ludan request is in flight.
 */
package com.brivitro.ztohand.pickup.collection.printform;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.printos.PrintData;
import com.brivitro.printos.Printos;
import com.brivitro.toolbox.core.callback.AuthResultCallback;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;
import com.brivitro.ztohand.api.entity.response.LudanResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.PickupOrderApiCallback;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.preinspection.PreInspectionManager;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.realname.RealNameCallback;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import com.brivitro.ztohand.utils.DocumentSelector;
import com.brivitro.ztohand.utils.PickupPrintManager;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.util.List;

public class MonthlySettlementPrintFormPresenter extends NewBasePresenter<PrintFormView> implements PrintFormCallback {

    /**
     * Preference key for the persisted number of times the reminder dialog has been shown, shared
     * by every instance of this presenter.
     */
    public static final String SETTLEMENT_COUNT_KEY = "REMIND_MONTHLY_SETTLEMENT_COUNT";

    /**
     * True only between beforeRequest and afterRequest of the ludan call; while true, onPrintError
     * returns without doing anything.
     */
    private boolean submitting = false;
    /**
     * Once true, setLoading skips the reminder dialog for the rest of this presenter's life, even
     * if the persisted count is still below the limit.
     */
    private boolean remindDisabled;
    private int remindCount;

    public MonthlySettlementPrintFormPresenter(PrintFormView view) {
        super(view);
        // The count is read once per construction, so two presenters built before either shows the
        // dialog can each show it from the same starting count.
        remindCount = ShareManager.getInstance().getInt(SETTLEMENT_COUNT_KEY, 0);
        //弹出2次不再提示
        remindDisabled = remindCount >= 2;
    }

    @Override
    public void setLoading(boolean loading) {
        // Printing stays disabled for the whole time loading is true; only the branches below
        // decide how it is re-enabled or how the view closes.
        if (loading) {
            mView.setPrintEnabled(false);
        } else {
            // When the reminder is off, the post-print action runs at once and printing is enabled
            // again without any dialog.
            if (remindDisabled) {
                mView.runAfterPrint();
                mView.setPrintEnabled(true);
            } else {
                // Set before the dialog opens so a second setLoading(false) on this instance
                // cannot show it again. For example, a stored count of 1 becomes 2 here, and the
                // next presenter built will start with the reminder disabled.
                remindDisabled = true;
                setCancelable(true);
                remindCount++;
                ShareManager.getInstance().putInt(SETTLEMENT_COUNT_KEY, remindCount);
                // In this branch the view is closed from the dialog button rather than re-enabled
                // for another print.
                mView.showAlertDialog(getString(R.string.remind_monthly_settlement_text),
                        null,
                        null,
                        getString(R.string.iKnow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed first, then the post-print action runs, and
                                // only then is the whole view dismissed.
                                dialog.dismiss();
                                mView.runAfterPrint();
                                mView.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Cancelable and submitting are stored as one inverted flag, so setCancelable(false) marks
        // a submission as running.
        this.submitting = !cancelable;
    }

    @Override
    public void onPrintError(final String billCode) {
        // Print errors that arrive during a ludan submission are dropped, and no retry query is
        // started.
        if (!submitting) {
            mView.showProgress(R.string.dealing);
            // Static field on PickupOrderApi, so the value set here stays in effect for any later
            // call that reads it, not just this query.
            PickupOrderApi.printSource = 1;
            PickupOrderApi.querySingleSurfaceInfo(billCode, new PickupOrderApiCallback<OrderInfoBean>(billCode, mView) {
                @Override
                public void onSuccess(String billCode, final OrderInfoBean result) {
                    // The OrderInfoBean result is not used here; only the bill code is carried on
                    // to the detail query, which replaces the progress text.
                    queryPickupDetail(billCode);
                }

                @Override
                protected void onResultError(String billCode, OrderInfoBean result, String errorMessage) {
                    // On failure the error dialog's only action closes the form, so no print
                    // follows.
                    mView.dismissProgress();
                    mView.showErrorOrderDialog(getString(R.string.not_exit_order_title), errorMessage,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mView.dismiss();
                                }
                            });
                }
            });
        }
    }

    private void queryPickupDetail(final String billCode) {
        // Replaces the progress message shown by onPrintError without dismissing it first.
        mView.showProgress(R.string.query_order_info);
        PickupDetailRequest request = new PickupDetailRequest();
        request.setBillCode(billCode);
        PickupOrderApi.queryPickupOrderDetail(request, new PickupOrderApiCallback<PickupDetailResponse>(billCode, mView) {
            @Override
            public void onSuccess(String localBillCode, PickupDetailResponse result) {
                try {
                    // A failure while preparing the print, including a null result from the
                    // response, is caught below and shown as a toast, and the view is shown again
                    // instead of closing.
                    printPickupDetail(result.getResult());
                } catch (Throwable e) {
                    mView.toast(e);
                    mView.show();
                }
            }
        });
    }

    private void startRealNameFlow(OrderInfoBean orderInfoBean) {
        // The sender address is built by plain string concatenation of province, city, county and
        // street in that order, with no separators.
        RealNamePresenter presenter = new RealNamePresenter(mView, "zzt_real_name_05",
                orderInfoBean.getBillCode(), ValidationUtils.formatText(orderInfoBean.getSendMobile()),
                orderInfoBean.getSendProv() + orderInfoBean.getSendCity() + orderInfoBean.getSendCounty() + orderInfoBean.getSendAddress());
        presenter.setCallback(new RealNameCallback() {
            @Override
            public void onScanSenderInfoSucc(RspSenderInfoBeanByScan rspSenderInfoBeanByScan, AuthResultCallback<RealNameBean> callback) {
                openRealNameSender(orderInfoBean.getBillCode(), rspSenderInfoBeanByScan, callback);
            }

            @Override
            public void onScanSenderInfoFailed() {
                super.onScanSenderInfoFailed();
                // Every ending of the real-name flow except a successful scan goes on to print
                // with no pickup detail. Authentication success and failure end the same way.
                printPickupDetail(null);
            }

            @Override
            public void onRealNameAuthSucc(String billCode) {
                printPickupDetail(null);
            }

            @Override
            public void onRealNameAuthFailed(String billCode, String errorMsg) {
                printPickupDetail(null);
            }
        });
        // Starts the real-name flow; the callbacks above take over from here.
        presenter.onComplete();
    }

    private void openRealNameSender(String billCode, RspSenderInfoBeanByScan rspSenderInfoBeanByScan, AuthResultCallback<RealNameBean> callback) {
        //启动实名认证
        RealNameBean realNameBean = new RealNameBean();
        // Copies the scanned sender's identity fields onto a new bean keyed by the bill code, for
        // the sender-info screen to confirm.
        realNameBean.setAydCode(billCode);
        realNameBean.setAydUserId(rspSenderInfoBeanByScan.getUser_id());
        realNameBean.setSenderName(rspSenderInfoBeanByScan.getReal_name());
        realNameBean.setHandImgUrl(rspSenderInfoBeanByScan.getAvatar());
        realNameBean.setSenderMobile(rspSenderInfoBeanByScan.getMobile());
        realNameBean.setNumberOfId(rspSenderInfoBeanByScan.getCert_no());
        realNameBean.setTypeOfId(rspSenderInfoBeanByScan.getCert_type_value());
        List<DocumentInfoResponse> documents = DocumentSelector.getInstance().getDocuments();
        // Looks up the display name of the ID type by matching document codes. The loop does not
        // stop at a match, so the last matching document wins; with no match the name stays unset.
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getCode().equals(realNameBean.getTypeOfId())) {
                realNameBean.setTypeOfIdName(documents.get(i).getName());
            }
        }
        // The AuthResultCallback handed in by the real-name presenter goes to the activity, which
        // reports the authentication result back through it.
        RealNameSenderInfoActivity.start(mView.obtainActivity(), realNameBean, callback);
    }

    /**
     * Entry point for recording a pickup: fee lookup, then submitLudanRequest, which pre-checks
     * and submits.
     */
    final void recordPickup(OrderInfoBean orderInfoBean, String stationCode) {
        mView.showProgress(R.string.recording);
        PickupPrintManager.fetchOrderPrice(orderInfoBean, new PickupPrintManager.DeliverFeeCallback() {
            @Override
            public void onResult(String deliverFee, String insuredFee, String transFeeType) {
                // The fetched fees are written onto the caller's bean, so the same object carries
                // them into the ludan request and into the later status handling.
                orderInfoBean.setDeliverFee(deliverFee);
                orderInfoBean.setInsuredFee(insuredFee);
                orderInfoBean.setTransFeeType(transFeeType);
                // Submission happens only inside the fee callback, so the request is built after
                // the fees are known.
                submitLudanRequest(orderInfoBean, stationCode);
            }
        });
    }

    /**
     * Wraps the request in a pre-check. continueAction runs only when the pre-check resumes, and
     * the values passed to resume are ignored.
     */
    private void preCheckAndRecord(String tempjson, final LudanRequest request, final Runnable continueAction) {
        PreCheckOfRecordRequest preCheckOfRecordRequest = new PreCheckOfRecordRequest(tempjson);
        // The waybill to check is derived from the already built ludan request, so the pre-check
        // sees the same data that will be submitted.
        preCheckOfRecordRequest.addWaybillDTOList(PickupDataMapper.toRecordSheet(request));
        PreInspectionManager.preCheck(mView, preCheckOfRecordRequest, new PreInspectionManager.Callback() {
            @Override
            public void resume(String orderId, String tempJson, String customerCode,
                               String remark, String orderType, String cpCode,
                               String unfreightFlag, boolean isZtoCpCode, boolean beforepurchases,
                               boolean selectInsurance, boolean isUpdatePrice) {
                continueAction.run();
            }

            @Override
            public void onFail(int code, String message) {
                // On pre-check failure only a toast is shown. The ludan request is never sent, and
                // the recording progress shown earlier is not dismissed here.
                mView.toast(message);
            }
        });
    }

    /**
     * Converts the order to a ludan request and submits it only after the pre-check passes. The
     * outcome is then routed through handleBillStatus.
     */
    final void submitLudanRequest(OrderInfoBean orderInfoBean, final String stationCode) {
        final LudanRequest ludanRequest = OrderConverter.toScanLudanRequest(orderInfoBean);
        // The station code is sent as the request's user id inside its JSON payload.
        ludanRequest.getJsonData().setUserId(stationCode);
        String tempJson = "";
        // Same reference as orderInfoBean, already holding the fees, so the status handling below
        // sees any fields the callbacks set.
        final OrderInfoBean needRealNameBean = orderInfoBean;
        // 先预校验，通过后再提交揽件
        preCheckAndRecord(tempJson, ludanRequest, new Runnable() {
            @Override
            public void run() {
                // Print is disabled and submitting is set in beforeRequest, so onPrintError is
                // ignored until afterRequest clears it.
                PickupOrderApi.ludan(ludanRequest, new PickupOrderApiCallback<LudanResponse>(mView, true) {
                            @Override
                            public void beforeRequest() {
                                mView.setPrintEnabled(false);
                                mView.showProgress(R.string.recording);
                                setCancelable(false);
                            }

                            @Override
                            public void afterRequest() {
                                mView.setPrintEnabled(true);
                                mView.dismissProgress();
                                // Restores cancelability after the request, whether it succeeded
                                // or failed, so onPrintError works again.
                                setCancelable(true);
                            }

                            @Override
                            public void onSuccess(String requestId, LudanResponse result) {
                                // Status is read from the local bean, not from the LudanResponse,
                                // which is unused.
                                handleBillStatus(needRealNameBean, new Runnable() {
                                    @Override
                                    public void run() {
                                        startRealNameFlow(needRealNameBean);
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResultError(String billCode, LudanResponse result, String errorMessage) {
                                // A business error from ludan shows a notice whose button closes
                                // the form.
                                mView.showErrorOrderDialog(getString(R.string.noticeInfo), errorMessage, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mView.dismiss();
                                    }
                                });
                            }
                        }
                );
            }
        });
    }

    /**
     * 处理运单状态
     *
     * @param orderInfoBean 订单信息
     * @param onRealName    状态为 3 或 99 时执行
     * @param onSuccess     状态为 0、1、2 时执行
     */
    private void handleBillStatus(final OrderInfoBean orderInfoBean,
                                  final Runnable onRealName,
                                  final Runnable onSuccess) {
        // Missing mobile numbers are filled from the phone fields before branching, so the
        // real-name flow gets a number to work with when only a phone was recorded.
        if (TextUtils.isEmpty(orderInfoBean.getSendMobile())) {
            orderInfoBean.setSendMobile(orderInfoBean.getSendPhone());
        }
        if (TextUtils.isEmpty(orderInfoBean.getReceivMobile())) {
            orderInfoBean.setReceivMobile(orderInfoBean.getReceivPhone());
        }
        switch (orderInfoBean.getStatus()) {
            case -2:
                // The toast text depends on whether the code type is 0. Either way printing is
                // started and the form closed, just as in the default case.
                mView.toast(orderInfoBean.getCodeType() == 0 ?
                        R.string.bill_code_canceled :
                        R.string.bill_code_canceled_can_not_print);
                mView.onPrintStart();
                mView.dismiss();
                break;

            case 0:
            case 1:
            case 2:
                if (onSuccess != null) {
                    onSuccess.run();
                }
                break;
            case 3:
            case 99:
                if (onRealName != null) {
                    onRealName.run();
                }
                break;
            // Any status not listed, for example 4, starts printing and closes the form without
            // real-name or success handling.
            default:
                mView.onPrintStart();
                mView.dismiss();
                break;
        }
    }

    /**
     * resultBean is null when called from the real-name callbacks and comes from the detail query
     * on the print-error path. PickupPrintManager receives either value unchanged.
     */
    private void printPickupDetail(final PickupDetailResponse.ResultBean resultBean) {
        PickupPrintManager.printPickupDetail(mView, resultBean, new Printos.QueryPrintDataCallback() {
            @Override
            public void error(Throwable throwable) {
                // On error the view is shown with the toast and then dismissed, so the form still
                // closes.
                mView.toast(throwable);
                mView.show();
                mView.dismiss();
            }

            @Override
            public void onSuccess(PrintData printData) {
                // The form is dismissed before runPrint, so the print runs after the view has
                // closed.
                mView.dismiss();
                mView.runPrint();
            }

            @Override
            public void beforeRequest() {
                mView.showProgress();
            }

            @Override
            public void afterRequest() {
                mView.dismissProgress();
            }
        });
    }

}
