/*
 * Prints one pickup order through CloudPrintManager. printOrder builds a PrintBean with
 * buildPrintBean, plus a CloudPrintBean holding the sender and receiver regions. If the order
 * already carries bag data with a mark, those bag fields go into the print bean and the job is
 * sent at once. Otherwise the order first goes to BigPenApi through sendOrderToServer, and the
 * order, both beans, the view and the print callback are all handed to the CloudPrintHelper$2
 * callback. sendCloudPrint always submits the job as a one-element list.
 */
package com.brivitro.ztohand.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class CloudPrintHelper {

    public CloudPrintHelper() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * A null order does nothing: no progress message is shown and the callback is never called.
     * The progress message shown below is not hidden inside this method.
     */
    public static void printOrder(IBaseView view, @NonNull OrderInfoBean order,
            boolean isDriver, CloudPrintManager.PrintCallback callback) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (order != null) {
            view.showProgress("\u6253\u5370\u4e2d...");
            PrintBean printBean = buildPrintBean(order, isDriver);
            CloudPrintBean cloudPrintBean = new CloudPrintBean();
            cloudPrintBean.setSend_province(order.getSendProv());
            cloudPrintBean.setSend_city(order.getSendCity());
            cloudPrintBean.setSend_district(order.getSendCounty());
            cloudPrintBean.setSend_address(order.getSendAddress());
            cloudPrintBean.setReceive_province(order.getReceivProv());
            cloudPrintBean.setReceive_city(order.getReceivCity());
            cloudPrintBean.setReceive_district(order.getReceivCounty());
            cloudPrintBean.setReceive_address(order.getReceivAddress());
            // Bag info already known: print directly, otherwise fetch it first
            if (order.getBagSize() != null && !TextUtils.isEmpty(order.getBagSize().getMark())) {
                printBean.setSendStation(order.getBagSize().getBagAddr());
                // Concatenating with an empty string turns the mark into a String. The mark cannot
                // be empty at this point, because the condition above checked it.
                printBean.setBigPen("" + order.getBagSize().getMark());
                printBean.setFourMark(order.getBagSize().getFourMark());
                cloudPrintBean.setPrintBean(printBean);
                sendCloudPrint(cloudPrintBean, new CloudPrintHelper$1(view, callback));
            } else {
                // The bag lookup runs asynchronously. This method returns right away, and the
                // print is finished, or not, from inside the callback.
                sendOrderToServer(order, new CloudPrintHelper$2(order, printBean, cloudPrintBean, view, callback));
            }
        }
    }

    /**
     * Copies order fields into a new PrintBean. The job-type flags (privacy, back order,
     * value-added services, one-page template) are set only when the order calls for them, and the
     * remaining text fields are copied or composed as-is.
     */
    public static PrintBean buildPrintBean(OrderInfoBean orderInfo, boolean isDriver) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PrintBean printBean = new PrintBean();
        printBean.setPrivacyOrder(orderInfo.isPrivacyOrder());
        // A single hard-coded partner id switches on an extra flag in the print bean; every other
        // partner leaves it at its default.
        if (!TextUtils.isEmpty(orderInfo.getPartnerId()) && orderInfo.getPartnerId().equals("GP1562042742")) {
            printBean.setPetroChina(true);
        }
        // The real-name flag is true whenever the order has a non-empty user id.
        printBean.setRealName(!TextUtils.isEmpty(orderInfo.getUserId()));
        printBean.setOrderCode(orderInfo.getOrderCode());
        printBean.setPartnerId(orderInfo.getPartnerId());
        printBean.setBarcode(orderInfo.getBillCode());
        if (!TextUtils.isEmpty(orderInfo.getGoodName())) {
            printBean.setGoodsName(orderInfo.getGoodName());
        }
        if (orderInfo.isPrintBackOrder()) {
            printBean.setBackOrder(true);
        }
        // The payment type is always this fixed value, and the arrive-pay amount is always "0",
        // whatever the order contains.
        printBean.setPayType("\u73b0\u4ed8");
        // The fee is the sum of getShipment and getDiscountPrice, turned into a string.
        printBean.setFee("" + (orderInfo.getShipment() + orderInfo.getDiscountPrice()));
        printBean.setArrivePayMoney("0");
        // Addresses are plain concatenations of province, city, county and street with no
        // separator; any null part appears as the text "null".
        printBean.setReceiveAddress(orderInfo.getReceivProv() + orderInfo.getReceivCity() + orderInfo.getReceivCounty()
                + orderInfo.getReceivAddress());
        printBean.setReceiveName(orderInfo.getReceivName());
        printBean.setReceivePhone(orderInfo.getReceiverSafeNumberOrMobile());
        printBean.setMarks(isDriver);
        printBean.setRecordingTime(DateUtil.formatYMD(Long.valueOf(orderInfo.getCreateDate())));
        printBean.setSendName(orderInfo.getSendName());
        printBean.setSendAddress(orderInfo.getSendProv() + orderInfo.getSendCity() + orderInfo.getSendCounty()
                + orderInfo.getSendAddress());
        printBean.setSendPhone(orderInfo.getSenderSafeNumberOrMobile());
        printBean.setMerchantName(orderInfo.getPartnerName());
        String receivManCode = orderInfo.getReceivManCode();
        if (!StringUtil.isEmpty(receivManCode)) {
            // Keep only the part after the first dot
            printBean.setTakeInEmpCode(receivManCode.substring(receivManCode.indexOf(".") + 1));
        }
        printBean.setWeight("" + orderInfo.getWeight());
        printBean.setEmpCode(ShareManager.getInstance().getEmpCode());
        if (orderInfo.isHaveVAS()) {
            // Value-added services are copied, together with the bag size, only when isHaveVAS is
            // true.
            printBean.setVasList(orderInfo.getValueAddedDTOList(), orderInfo.getBagSize());
        }
        // The one-page print template is chosen from the bill code.
        printBean.setPrintOnePageType(PrintTempleSetting.getPrintOnePageType(orderInfo.getBillCode()));
        printBean.setSend_city(orderInfo.getSendCity());
        printBean.setSend_province(orderInfo.getSendProv());
        printBean.setReceive_city(orderInfo.getReceivCity());
        printBean.setReceive_province(orderInfo.getReceivProv());
        printBean.setStarLinkFile(orderInfo.iStarUnionFile());
        return printBean;
    }

    /**
     * Converts the order with OrderConverter and sends it, with the weight as a string, to
     * queryBigPen. The result arrives later through the given callback.
     */
    private static void sendOrderToServer(
            OrderInfoBean orderInfo, BigPenApi.InternationalCallback callback) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        BigPenApi.getInstance().queryBigPen(OrderConverter.convert(orderInfo),
                String.valueOf(orderInfo.getWeight()), callback);
    }

    /**
     * CloudPrintManager is fetched with the application instance rather than the calling view. The
     * job is wrapped in a list of exactly one entry, and the third argument to print is passed
     * through unchanged.
     */
    static void sendCloudPrint(CloudPrintBean cloudPrintBean, CloudPrintManager.PrintCallback callback) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<CloudPrintBean> list = new ArrayList<>();
        list.add(cloudPrintBean);
        CloudPrintManager.getInstance(BaseApp.getInstance()).print(list, callback, 4);
    }
}
