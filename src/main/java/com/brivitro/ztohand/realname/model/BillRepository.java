package com.brivitro.ztohand.realname.model;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.ReqReceiverPhone;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

import java.util.List;

/**
 * The bills scanned for a country real-name round, kept in the real-name model's list.
 */
public class BillRepository {

    private final RealNameModel model;

    public BillRepository(RealNameModel model) {
        this.model = model;
    }

    public List<ZheJiangItemBean> getBills() {
        return model.getZheJiangItems();
    }

    public boolean containsBill(String billCode) {
        for (ZheJiangItemBean bill : getBills()) {
            if (bill.getBillCode().equals(billCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the receivers' mobiles of the given bills; the caller fills them in.
     */
    public void submitReceiverPhone(ReqReceiverPhone request, NetCallback<Response<List<RspRealNameReceiverPhone>>> callback) {
        model.queryReceiverByPhone(request, callback);
    }

    /**
     * Fills the receivers' mobiles into the matching bills.
     */
    public void applyReceiverPhones(List<RspRealNameReceiverPhone> phones) {
        if (phones == null) {
            return;
        }
        for (RspRealNameReceiverPhone phone : phones) {
            for (ZheJiangItemBean bill : getBills()) {
                if (bill.getBillCode().equals(phone.getBillCode())) {
                    bill.setReceiverMobile(phone.getRecMobile());
                }
            }
        }
    }
}
