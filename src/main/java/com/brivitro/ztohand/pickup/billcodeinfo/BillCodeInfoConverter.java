/*
 * Converts bill records from four sources into one BaseBillCodeInfoEntity: pickup detail results,
 * order-entry (LudanRequest) requests, SafeOrderInfo and OrderInfoBean. It also builds
 * BigPenEntity objects and formats display text for bill codes and for employee code plus date.
 * Every method is static and keeps no state, so calls can come in any order. Each entity builder
 * reads the employee code of the online user from the UserManager in ManagerContainer and
 * dereferences getOnLineUser() directly. Freight amounts are rounded to two decimals with
 * String.format, which uses the default locale's decimal separator.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

import android.text.TextUtils;

import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * 不同来源的信息统一封装到这里处理
 */

public class BillCodeInfoConverter {

    public BillCodeInfoConverter() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 转换日期格式
     *
     * @param empCode    业务员工号
     * @param createDate 创建日期
     * @return 返回值，格式：业务员编号 时间(精确到天)
     */
    public static String formatEmpCodeAndDate(String empCode, String createDate) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String empCodeAndDate;
        // There are four cases. Both inputs empty gives "". Only a date gives its first ten
        // characters. Only a code gives the trimmed code. Both give the code, two spaces, then the
        // date. For example, "021.12345" with a "yyyy-MM-dd HH:mm" date gives "12345  yyyy-MM-dd".
        if (TextUtils.isEmpty(empCode)) {
            if (TextUtils.isEmpty(createDate)) {
                empCodeAndDate = "";
            } else {
                // Keeps the first ten characters, the day part of a yyyy-MM-dd prefixed date. A
                // non-empty date shorter than ten characters makes substring throw
                // StringIndexOutOfBoundsException.
                empCodeAndDate = createDate.substring(0, 10);
            }
        } else {
            // Below, indexOf returns -1 when there is no dot, so the whole code is kept. Otherwise
            // everything after the first dot is kept, so "021.12345" becomes "12345".
            StringBuilder sb = new StringBuilder();
            //只要工号后面的值
            empCode = empCode.substring(empCode.indexOf(".") + 1);
            if (TextUtils.isEmpty(createDate)) {
                empCodeAndDate = sb.append(empCode).toString();
            } else {
                empCodeAndDate = sb.append(empCode).append("  ").append(createDate.substring(0, 10)).toString();
            }
        }
        return empCodeAndDate;
    }

    /**
     * Uses the same four-way case split as formatEmpCodeAndDate, but reads the code and date from
     * the entity. When both are present, it can add a second line with the original collector's
     * code. The entity must be non-null. The same buffer collects every appended part, so the
     * returned text is whatever was appended on the chosen path.
     */
    public static String buildInfoText(BaseBillCodeInfoEntity infoEntity){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        StringBuffer tv = new StringBuffer();
        String empCode = infoEntity.getEmpCode();
        String createDate = infoEntity.getCreateDate();
        String empCodeAndDate;
        if (TextUtils.isEmpty(empCode)) {
            if (TextUtils.isEmpty(createDate)) {
                empCodeAndDate = "";
            } else {
                empCodeAndDate = createDate.substring(0, 10);
            }
        } else {
            //只要工号后面的值
            empCode = empCode.substring(empCode.indexOf(".") + 1);
            if (TextUtils.isEmpty(createDate)) {
                empCodeAndDate = tv.append(empCode).toString();
            } else {
                tv.append(empCode).append("  ").append(createDate.substring(0, 10));

                // Among the builders in this class, only toBillCodeInfo(OrderInfoBean) sets
                // receivManCode. Entities from the other sources therefore get the two-part line
                // only, with no second line.
                String originReceiveEmpCode = infoEntity.getReceivManCode();
                if(!StringUtil.isEmpty(originReceiveEmpCode)){
                    // 收件业务员的员工号
                    String originEmpCode = originReceiveEmpCode.substring(originReceiveEmpCode.indexOf(".") + 1);
                    tv.append("\n原揽件业务员工号：").append(originEmpCode);

                }

                empCodeAndDate = tv.toString();
            }
        }
        return empCodeAndDate;
    }

    /**
     * 大笔Entity
     */
    public static BigPenEntity toBigPenEntity(InternationaleBigPenResponse response) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Copies bagAddr, info, mark and fourMark one-to-one. The response must be non-null.
        BigPenEntity entity = new BigPenEntity();
        entity.setBagAddr(response.getBagAddr());
        entity.setInfo(response.getInfo());
        entity.setMark(response.getMark());
        entity.setFourMark(response.getFourMark());
        return entity;
    }

    /**
     * 与大笔Entity相比不设置info字段
     */
    public static BigPenEntity toBigPenEntity(SafeOrderInfo safeOrderInfo){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only these three fields are copied. Info stays at BigPenEntity's default.
        BigPenEntity entity = new BigPenEntity();
        entity.setBagAddr(safeOrderInfo.getBagAddr());
        entity.setMark(safeOrderInfo.getMark());
        entity.setFourMark(safeOrderInfo.getFourMark());
        return entity;
    }

    /**
     * 取件详情Entity构建方法
     */
    public static BaseBillCodeInfoEntity toBillCodeInfo(PickupDetailResponse.ResultBean resultBean) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The online user's employee code is used below, not a code from the response.
        // buildInfoText later trims it at the first dot.
        BaseBillCodeInfoEntity entity = new BaseBillCodeInfoEntity();

        entity.setOrderNumber(resultBean.getOrderCode());
        entity.setBillcode(resultBean.getBillCode());

        // A createDate of 0 or less counts as absent and leaves the entity's createDate unset. The
        // text builders then see it as empty.
        if (resultBean.getCreateDate() > 0) {
            entity.setCreateDate(DateUtil.formatYMDHM(resultBean.getCreateDate()));
        }

        // The value-added list is passed through as is, with no copy or null check.
        entity.setValueAddedInfos(resultBean.getValueAddedDTOList());

        entity.setEmpCode(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());

        entity.setBagAddr(resultBean.getBagAddr());

        // 支付方式
        entity.setPayType(resultBean.getIsMonthly());

        // 运费
        entity.setToPayAmount(String.format("%.2f", resultBean.getShipment()));

        // 收件人信息
        entity.setRecipientName(resultBean.getReceiveName());
        entity.setRecipientMobile(resultBean.getReceiveMobile());
        entity.setRecipientSafeMobile(resultBean.getReceiverSafeNumberOrMobile());
        entity.setRecipientAddress(resultBean.getReveiveAddr());

        // 寄件人信息
        entity.setSendName(resultBean.getSendName());
        entity.setSendMobile(resultBean.getSendMobile());
        entity.setSendSafeMobile(resultBean.getSenderSafeNumberOrMobile());
        entity.setSendAddress(resultBean.getSendAddr());

        // 托寄物名称
        entity.setPackageName(resultBean.getGoodName());

        // 重量
        entity.setPackageWeight(resultBean.getWeight());

        // "1" sets hasCheck to true, and any other non-empty value sets it to false. An empty or
        // null value leaves the entity default in place.
        String isVerfy = resultBean.getIsVerfy();
        if (!TextUtils.isEmpty(isVerfy)) {
            entity.setHasCheck(isVerfy.equals("1"));
        }

        if (!TextUtils.isEmpty(resultBean.getPartnerId())) {
            // The comparison is exact and case-sensitive, so only "Wechat" and "wechat_bduser"
            // turn chat on. For any other partner id, showChat is not touched.
            if ("Wechat".equals(resultBean.getPartnerId()) || "wechat_bduser".equals(resultBean.getPartnerId())) {
                entity.setShowChat(true);
            }
        }

        return entity;
    }

    /**
     * 录单请求Entity构建方法
     */
    public static BaseBillCodeInfoEntity toBillCodeInfo(LudanRequest request) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        BaseBillCodeInfoEntity entity = new BaseBillCodeInfoEntity();

        entity.setOrderNumber(request.getOrderCode());
        entity.setBillcode(request.getBillCode());

        // getJsonData() is dereferenced without a check, so the request must carry it.
        JsonData jsonData = request.getJsonData();

        // 袋容量
        entity.setBagAddr(jsonData.getBagSize());

        // 扫描时间，精确到天
        entity.setCreateDate(DateUtil.format(jsonData.getScanDate(), "yyyy-MM-dd"));

        entity.setValueAddedInfos(jsonData.getValueAddedInfos());

        entity.setEmpCode(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());

        // The two payment labels map to "1" and "3". Any other label leaves payType unset. The
        // freight set next is carriage plus discountPrice, so 10 and 2.5 give "12.50".
        if ("现付".equals(jsonData.getPayType())) {
            entity.setPayType("1");
        } else if ("月结".equals(jsonData.getPayType())) {
            entity.setPayType("3");
        }

        // 运费
        entity.setToPayAmount(String.format("%.2f", jsonData.getCarriage() + jsonData.getDiscountPrice()));

        // 收件人信息
        entity.setRecipientName(jsonData.getReceiver());

        // The safe number falls back to the plain phone when empty, which gives the "safe number
        // or mobile" value the other sources supply ready-made.
        String receiverSafeMobile = TextUtils.isEmpty(jsonData.getReceiverSafeNumber())
                ? jsonData.getReceiverPhone() : jsonData.getReceiverSafeNumber();
        entity.setRecipientMobile(jsonData.getReceiverPhone());
        entity.setRecipientSafeMobile(receiverSafeMobile);
        // District and street are joined with no separator. A null part shows up as the text
        // "null" through string concatenation.
        entity.setRecipientAddress(jsonData.getReceiverDistrict() + jsonData.getReceiverAddres());

        // 寄件人信息
        entity.setSendName(jsonData.getSender());

        String senderSafeMobile = TextUtils.isEmpty(jsonData.getSenderSafeNumber())
                ? jsonData.getSenderPhone() : jsonData.getSenderSafeNumber();
        entity.setSendMobile(jsonData.getSenderPhone());
        entity.setSendSafeMobile(senderSafeMobile);
        entity.setSendAddress(jsonData.getSenderDistrict() + jsonData.getSenderAddres());

        // 托寄物名称
        entity.setPackageName(jsonData.getGoodsName());

        // 重量
        entity.setPackageWeight(jsonData.getWeight());

        String isVerfy = request.getIsVerfy();
        if (!TextUtils.isEmpty(isVerfy)) {
            entity.setHasCheck(isVerfy.equals("1"));
        }

        // Chat is explicitly off for order-entry requests, whatever the entity default is.
        entity.setShowChat(false);

        return entity;
    }

    /**
     * SafeOrderInfo Entity构建方法
     */
    public static BaseBillCodeInfoEntity toSafeBillCodeInfo(SafeOrderInfo safeOrderInfo) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        BaseBillCodeInfoEntity entity = new BaseBillCodeInfoEntity();

        entity.setOrderNumber(safeOrderInfo.getOrderCode());
        entity.setBillcode(safeOrderInfo.getBillCode());

        // A timestamp of 0 or less leaves createDate unset, as in the pickup detail builder.
        if (safeOrderInfo.getCreateDate() > 0) {
            entity.setCreateDate(DateUtil.formatYMDHM(safeOrderInfo.getCreateDate()));
        }

        entity.setEmpCode(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());

        // The pay type below defaults to "1" when isMonthly is empty. This is the same code
        // toBillCodeInfo(LudanRequest) uses for its first payment label.
        entity.setBagAddr(safeOrderInfo.getBagAddr());

        // 支付方式
        entity.setPayType(StringUtil.isEmpty(safeOrderInfo.getIsMonthly()) ? "1" : safeOrderInfo.getIsMonthly());

        // 运费
        entity.setToPayAmount(String.format("%.2f", safeOrderInfo.getShipment()));

        // 收件人信息
        entity.setRecipientName(safeOrderInfo.getReceiveName());
        entity.setRecipientMobile(safeOrderInfo.getReceiveMobile());
        entity.setRecipientSafeMobile(safeOrderInfo.getReceiverSafeNumberOrMobile());
        entity.setRecipientAddress(safeOrderInfo.getReveiveAddr());

        // 寄件人信息
        entity.setSendName(safeOrderInfo.getSendName());
        entity.setSendMobile(safeOrderInfo.getSendMobile());
        entity.setSendSafeMobile(safeOrderInfo.getSenderSafeNumberOrMobile());
        entity.setSendAddress(safeOrderInfo.getSendAddr());

        // 托寄物名称
        entity.setPackageName(safeOrderInfo.getGoodName());

        // 重量
        entity.setPackageWeight(safeOrderInfo.getWeight());

        // 增值结构的换算
        List<ValueAddedInfo> valueAddedInfos = new ArrayList<>();
        // Each flag set on the value-added entity adds one typed ValueAddedInfo, in the fixed
        // order below. A null entity produces an empty list, never null.
        ValueAddedEntiviy valueAddedEntiviy = safeOrderInfo.getValueAddedEntiviy();
        if (valueAddedEntiviy != null) {
            // 到付
            if (!TextUtils.isEmpty(valueAddedEntiviy.getTo_the_paymeny())) {
                ValueAddedInfo toPayInfo = new ValueAddedInfo();
                toPayInfo.setType(1);
                // Replaces the two-decimal freight set earlier with the raw topayment string,
                // unformatted. The to-pay entry itself carries no detail.
                entity.setToPayAmount(valueAddedEntiviy.getTopayment());
                valueAddedInfos.add(toPayInfo);
            }

            // 代收货款
            if (!TextUtils.isEmpty(valueAddedEntiviy.getCollection())) {
                ValueAddedInfo withPayInfo = new ValueAddedInfo();
                withPayInfo.setType(2);
                // The goods-payment amount travels as the entry's detail.
                withPayInfo.setDetail(valueAddedEntiviy.getGoods_payment());
                valueAddedInfos.add(withPayInfo);
            }

            // 预约派送时间
            if (!TextUtils.isEmpty(valueAddedEntiviy.getSubscribe_time())) {
                ValueAddedInfo reserveTimeInfo = new ValueAddedInfo();
                reserveTimeInfo.setType(4);
                valueAddedInfos.add(reserveTimeInfo);
            }

            // 优先派送
            if (valueAddedEntiviy.isPriority_to_send()) {
                ValueAddedInfo priorityDeliverInfo = new ValueAddedInfo();
                priorityDeliverInfo.setType(5);
                valueAddedInfos.add(priorityDeliverInfo);
            }

            // VIP
            if (valueAddedEntiviy.isVIP()) {
                ValueAddedInfo vipInfo = new ValueAddedInfo();
                vipInfo.setType(6);
                valueAddedInfos.add(vipInfo);
            }

            // 保价
            if (valueAddedEntiviy.isSupportValue()) {
                ValueAddedInfo valuationInfo = new ValueAddedInfo();
                valuationInfo.setType(18);
                // The declared valuation amount is stored as the detail.
                valuationInfo.setDetail(valueAddedEntiviy.getValuationAmount());
                valueAddedInfos.add(valuationInfo);
            }

            // 签单返还
            if (valueAddedEntiviy.isSign_the_bill_to_return()) {
                ValueAddedInfo returnSignedInfo = new ValueAddedInfo();
                returnSignedInfo.setType(10);
                // The return bill code is stored as the detail.
                returnSignedInfo.setDetail(valueAddedEntiviy.getReturnBillCode());
                valueAddedInfos.add(returnSignedInfo);
            }

            // 当日送达
            if (valueAddedEntiviy.isDelivery_same_day()) {
                ValueAddedInfo sameDayDeliveryInfo = new ValueAddedInfo();
                sameDayDeliveryInfo.setType(22);
                valueAddedInfos.add(sameDayDeliveryInfo);
            }

        }
        // This builder always stores a fresh non-null list. The other builders pass the source
        // list through unchanged.
        entity.setValueAddedInfos(valueAddedInfos);

        // Same rule as the pickup detail builder: "1" gives true, any other non-empty value gives
        // false, and empty leaves the default.
        String isVerfy = safeOrderInfo.getIsVerfy();
        if (!TextUtils.isEmpty(isVerfy)) {
            entity.setHasCheck(isVerfy.equals("1"));
        }

        if (!TextUtils.isEmpty(safeOrderInfo.getPartnerId())) {
            // Same exact-match partner rule as the pickup detail builder.
            if ("Wechat".equals(safeOrderInfo.getPartnerId()) || "wechat_bduser".equals(safeOrderInfo.getPartnerId())) {
                entity.setShowChat(true);
            }
        }

        return entity;
    }

    /**
     * 每4位单号间增加一个空格
     *
     * @param oldBillCode 原始单号
     * @return 新单号
     */
    public static String formatBillCode(String oldBillCode) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String newBillCode;
        if (!TextUtils.isEmpty(oldBillCode)) {
            // Existing spaces are stripped first, so formatting an already formatted code gives
            // the same result.
            StringBuilder sb = new StringBuilder(oldBillCode.replace(" ", ""));
            // startPosition is the number of gaps to insert. A length of 10 gives 10/4 = 2, so
            // spaces go in at 8 and then 4: "1234 5678 90". A length of 12 gives 3, reduced to 2
            // by the check below: "1234 5678 9012". Lengths of 4 or less insert nothing.
            int startPosition = sb.length() / 4;
            // 如果本身就是4的整数倍，就不在后面加空格了
            if (sb.length() % 4 == 0) {
                startPosition -= 1;
            }
            // 从后面开始插，避免每次都得再算长度
            for (int i = startPosition; i > 0; i--) {
                // Working from the rightmost position first keeps each earlier offset i*4 valid.
                // An insert only shifts the characters to its right.
                sb = sb.insert(i * 4, " ");
            }
            newBillCode = sb.toString();
        } else {
            // A null or empty input is returned unchanged.
            newBillCode = oldBillCode;
        }
        return newBillCode;
    }

    /**
     * OrderInfoBean Entity构建方法
     */
    public static BaseBillCodeInfoEntity toBillCodeInfo(OrderInfoBean orderInfoBean) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        BaseBillCodeInfoEntity entity = new BaseBillCodeInfoEntity();

        // The value-added list is passed through as is, like the pickup detail source.
        entity.setValueAddedInfos(orderInfoBean.getValueAddedDTOList());

        entity.setOrderNumber(orderInfoBean.getOrderCode());
        entity.setBillcode(orderInfoBean.getBillCode());

        if (orderInfoBean.getCreateDate() > 0) {
            entity.setCreateDate(DateUtil.formatYMDHM(orderInfoBean.getCreateDate()));
        }

        // getBagSize() is dereferenced next without a check, so an order with a null bag size
        // throws NullPointerException.
        entity.setEmpCode(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode());

        // 袋子容量
        entity.setBagAddr(orderInfoBean.getBagSize().getBagAddr());

        // 收件人信息
        entity.setRecipientName(orderInfoBean.getReceivName());
        entity.setRecipientMobile(orderInfoBean.getReceivMobile());
        entity.setRecipientSafeMobile(orderInfoBean.getReceiverSafeNumberOrMobile());
        // The address is province, city and county joined directly, then a space, then the
        // detailed address. A null part becomes the text "null".
        entity.setRecipientAddress(orderInfoBean.getReceivProv() + orderInfoBean.getReceivCity()
                + orderInfoBean.getReceivCounty() + " " + orderInfoBean.getReceivAddress());

        // 寄件人信息
        entity.setSendName(orderInfoBean.getSendName());
        entity.setSendMobile(orderInfoBean.getSendMobile());
        entity.setSendSafeMobile(orderInfoBean.getSenderSafeNumberOrMobile());
        entity.setSendAddress(orderInfoBean.getSendProv() + orderInfoBean.getSendCity()
                + orderInfoBean.getSendCounty() + " " + orderInfoBean.getSendAddress());

        // This builder sets no pay type, freight, goods name, weight, check flag or chat flag. It
        // adds the partner name and the original collector code instead.
        entity.setPartnerName(orderInfoBean.getPartnerName());

        // buildInfoText reads this value to append the original collector's code line.
        entity.setReceivManCode(orderInfoBean.getReceivManCode());

        return entity;
    }

}
