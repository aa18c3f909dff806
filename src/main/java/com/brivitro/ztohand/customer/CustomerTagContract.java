package com.brivitro.ztohand.customer;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.brivitro.ztohand.customer.entity.CustomerTag;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.GetAddresseeEntity;

/**
 * 客户标签页：按单号带出收件人，保存前查重，保存
 */
public class CustomerTagContract {

    public interface View {
        void toast(String message);

        void fillAddressee(GetAddresseeEntity entity);
    }

    public interface Presenter {
        void onSaveSuccess(String customerId);

        void onSaveFailure(String code);

        void onDuplicateCheck(boolean repeat);
    }

    /**
     * 按单号查收件人，填入表单
     */
    public static void queryAddressee(final View view, String billCode) {
        WaybillQueryApi.getInstance().findReceiver(billCode, new NetCallback<Response<GetAddresseeEntity>>() {
            @Override
            public void onSuccess(Response<GetAddresseeEntity> response) {
                if (response != null && response.isStatus() && response.getResult() != null) {
                    view.fillAddressee(response.getResult());
                } else {
                    view.toast(response == null ? "未查询到收件人信息" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.toast(message);
            }
        });
    }

    /**
     * 同一电话的客户已存在时要先确认
     */
    public static void checkRepeat(CustomerTag tag, final Presenter presenter) {
        CustomerApi.checkTag(tag, new CustomerApi.OnResult<CustomerTag>() {
            @Override
            public void onResult(boolean success, CustomerTag data, String msg) {
                presenter.onDuplicateCheck(success && data != null);
            }
        });
    }

    public static void save(CustomerTag tag, final Presenter presenter) {
        CustomerApi.saveTag(tag, new CustomerApi.OnResult<CustomerTag>() {
            @Override
            public void onResult(boolean success, CustomerTag data, String msg) {
                if (success) {
                    presenter.onSaveSuccess("保存成功");
                } else {
                    presenter.onSaveFailure(msg);
                }
            }
        });
    }
}
