package com.brivitro.ztohand.ui.scanner.vas;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.BatchQueryVasRequest;
import com.brivitro.ztohand.ui.scanner.tosend.VasHandleListener;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasListListener;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Convert;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse;
import com.brivitro.ztohand.ui.scanner.vas.presenter.BaseVasPresenter;
import com.brivitro.ztohand.ui.scanner.vas.presenter.DeliveryVasPresenter;
import com.brivitro.ztohand.ui.scanner.vas.presenter.ToSendVasPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One value-added-service check of scanned bills (BATCH_ORDER_WARN). Every asked bill gets a Vas,
 * an empty one when the server has no warning for it. Delivery (2) and to-send (3) walk the list
 * with their prompts, which may eliminate bills; receive (1) refuses the bills the server answers
 * with a message. A failed query passes every bill without warnings, so scanning goes on offline.
 */
public class VasHandler implements VasView {

    private final int type;
    private final IBaseView view;
    private final String empCode;
    private final boolean interceptEnabled;
    private VasHandleCallBack callBack;
    private VasHandleListener listener;
    private String[] bills = new String[0];

    VasHandler(int type, IBaseView view, String empCode, boolean interceptEnabled) {
        this.type = type;
        this.view = view;
        this.empCode = empCode;
        this.interceptEnabled = interceptEnabled;
    }

    VasHandler setCallBack(VasHandleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    VasHandler setListener(VasHandleListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(String... bills) {
        handle(bills);
    }

    public void handle(String... bills) {
        this.bills = bills == null ? new String[0] : bills;
        if (listener != null) {
            listener.setData(this.bills);
        }
        BatchQueryVasRequest request = new BatchQueryVasRequest();
        request.setBills(this.bills);
        HandApiClient.getInstance().batchOrderWarnVas(request, new NetCallback<Response<List<VasResponse>>>() {
            @Override
            public void onSuccess(Response<List<VasResponse>> response) {
                onVasResponse(response != null && response.isSuccess() ? response.getResult() : null);
            }

            @Override
            public void onFail(int code, String message) {
                onVasResponse(null);
            }
        });
    }

    private void onVasResponse(List<VasResponse> data) {
        List<Vas> converted = Convert.convert(data);
        List<Vas> vasList = new ArrayList<>();
        for (String bill : bills) {
            Vas found = null;
            if (converted != null) {
                for (Vas vas : converted) {
                    if (vas != null && bill.equals(vas.getBillCode())) {
                        found = vas;
                        break;
                    }
                }
            }
            if (found == null) {
                found = new Vas();
                found.setBillCode(bill);
            }
            vasList.add(found);
        }
        BaseVasPresenter presenter = null;
        if (type == 2) {
            presenter = new DeliveryVasPresenter(view, empCode, this, interceptEnabled);
        } else if (type == 3) {
            presenter = new ToSendVasPresenter(view, empCode, this, interceptEnabled);
        }
        if (presenter != null) {
            presenter.start(vasList);
        } else {
            checkReceive(vasList);
        }
    }

    /**
     * Receive: a bill the server answers with a message or status code may not be taken.
     */
    private void checkReceive(List<Vas> vasList) {
        ArrayList<String> errorMsgs = new ArrayList<>();
        ArrayList<String> checked = new ArrayList<>();
        for (Vas vas : vasList) {
            if (TextUtils.isEmpty(vas.getMessage()) && TextUtils.isEmpty(vas.getStatusCode())) {
                checked.add(vas.getBillCode());
            } else {
                errorMsgs.add(vas.getBillCode() + " " + (TextUtils.isEmpty(vas.getMessage()) ? vas.getStatusCode() : vas.getMessage()));
            }
        }
        if (listener != null) {
            listener.handle(vasList);
        }
        if (callBack != null) {
            if (checked.isEmpty()) {
                callBack.onCheckFail(errorMsgs);
            } else {
                callBack.onCheckSuccess(checked, !errorMsgs.isEmpty());
            }
        }
    }

    @Override
    public void showVasMessage(String message, boolean alertDialog) {
        if (alertDialog) {
            view.showMessageDialog(message, true);
        } else {
            view.toast(message);
        }
    }

    /**
     * End of the walk: the list holds the bills that were not eliminated.
     */
    @Override
    public void showVasList(List<Vas> vasList) {
        if (listener != null) {
            listener.handle(vasList);
        }
        if (callBack != null) {
            if (callBack instanceof VasListListener) {
                ((VasListListener) callBack).onVasList(vasList);
            }
            ArrayList<String> checked = new ArrayList<>();
            for (Vas vas : vasList) {
                checked.add(vas.getBillCode());
            }
            callBack.onCheckSuccess(checked, checked.size() < bills.length);
        }
    }
}
