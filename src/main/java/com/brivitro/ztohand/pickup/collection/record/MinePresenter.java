/*
 * Converts pickup data between the shapes used while entering a pickup record. Customer edit
 * requests and pending items are assembled into a LudanRequest with a nested JsonData. Pending
 * items and responses are turned back into sender and receiver edit requests through
 * AddressPicker's name matching. A LudanRequest is finally flattened into a RecordSheet. Every
 * method is static and keeps no state; payment types move between text labels and numbers through
 * formatPayType and parsePayType, and toRecordSheet also reads the last GPS fix and rewrites a
 * value-added entry in the request it is given.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.common.ZtoAppLocationGis;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.HuiDanResponse;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.PickupGoodsInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupMemberInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupOrderInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupRealNameInfo;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * All conversion methods are static and read no fields, so nothing carries over between calls.
 */
public class MinePresenter {
    public MinePresenter() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Copies name, province, city and county codes and full names, address and phone from each
     * non-null party into a new item. A null sender or receiver leaves that side unset, while
     * goodsName is always copied, even when null. Unlike toLudanRequest, this method does not copy
     * the safe phone.
     */
    public static DaiChuLiItem toDaiChuLiItem(CustomerEditRequest sender, CustomerEditRequest receiver, String goodsName) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DaiChuLiItem result = new DaiChuLiItem();
        if (sender != null) {
            result.setSendName(sender.getName());
            result.setSendProvCode(sender.getProCode());
            result.setSendProv(sender.getProfullname());
            result.setSendCityCode(sender.getCityCode());
            result.setSendCity(sender.getCityfullname());
            result.setSendCountryCode(sender.getCountyCode());
            result.setSendCounty(sender.getCountyfullname());
            result.setSendAddress(sender.getCustomerAddress());
            result.setSendPhone(sender.getPhone());
        }

        if (receiver != null) {
            result.setReceivName(receiver.getName());
            result.setRecProvCode(receiver.getProCode());
            result.setReceivProv(receiver.getProfullname());
            result.setRecCityCode(receiver.getCityCode());
            result.setReceivCity(receiver.getCityfullname());
            result.setRecCountryCode(receiver.getCountyCode());
            result.setReceivCounty(receiver.getCountyfullname());
            result.setReceivPhone(receiver.getPhone());
            result.setReceivAddress(receiver.getCustomerAddress());
        }
        result.setGoodName(goodsName);
        return result;
    }

    /**
     * Builds the request in two layers: order-level fields go on the LudanRequest itself, while
     * scan date, weight, carriage, goods, parties and value-added entries go into a JsonData that
     * is attached at the end. valueAddedInfos must not be null, because the ArrayList copy
     * constructor throws on null. Any other argument may be null or empty and then leaves its
     * fields unset.
     */
    public static LudanRequest toLudanRequest(String billCode, DaiChuLiItem item, String uuid, String customerCode, String goodsName, String weight, String carriage, List<ValueAddedInfo> valueAddedInfos, CustomerEditRequest sender, CustomerEditRequest receiver) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LudanRequest result = new LudanRequest();
        // A bill code that fails RuleUtil.allBillRule is not stored, so the request then carries
        // no bill code.
        if (RuleUtil.allBillRule(billCode)) {
            result.setBillCode(billCode);
        }

        // A non-empty uuid sets source type 1 together with that user id. Otherwise the id is
        // forced to an empty string and the source type to 0, so both fields are always set.
        if (!TextUtils.isEmpty(uuid)) {
            result.setAydUserId(uuid);
            result.setSourceType("1");
        } else {
            result.setAydUserId("");
            result.setSourceType("0");
        }

        JsonData jsonData = new JsonData();
        // The scan date comes from the clock at the moment the request is built, not when it is
        // sent.
        jsonData.setScanDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
        if (!TextUtils.isEmpty(weight)) {
            jsonData.setWeight(StringUtil.str2Double(weight));
        }

        // Only the list is copied. Its ValueAddedInfo elements are the caller's own objects, so
        // the detail written below also shows up in the list that was passed in.
        ArrayList<ValueAddedInfo> dataCopy = new ArrayList(valueAddedInfos);
        if (!TextUtils.isEmpty(carriage)) {
            jsonData.setCarriage(StringUtil.str2Double(carriage));
            // The entry of type 1 receives the carriage as text through String.valueOf, so a
            // carriage of 10 is stored as 10.0; toRecordSheet later overwrites it with a
            // two-decimal price. Without a carriage, that entry keeps its previous detail.
            ValueAddedInfo carriageValueAdded = ValueAddedUtil.findByType(dataCopy, 1);
            if (carriageValueAdded != null) {
                carriageValueAdded.setDetail(String.valueOf(jsonData.getCarriage()));
            }
        }
        jsonData.setValueAddedInfos(dataCopy);
        if (!TextUtils.isEmpty(goodsName)) {
            jsonData.setGoodsName(goodsName);
        }
        // customerCode is stored even when null or empty; toRecordSheet copies it into the
        // real-name block as the user id.
        jsonData.setUserId(customerCode);
        if (sender != null) {
            jsonData.setSender(sender.getName());
            jsonData.setSenderPrivinceCode(sender.getProCode());
            jsonData.setSenderCityCode(sender.getCityCode());
            jsonData.setSenderDistCode(sender.getCountyCode());
            jsonData.setSenderPhone(sender.getPhone());
            jsonData.setSenderSafeNumber(sender.getSafePhone());
            jsonData.setSenderAddres(sender.getCustomerAddress());
            jsonData.setSendPro(sender.getProfullname());
            jsonData.setSendCity(sender.getCityfullname());
            jsonData.setSendCounty(sender.getCountyfullname());

            // The same full names are written to a second set of fields. toRecordSheet reads the
            // first set and falls back to this one only when the first is empty.
            jsonData.setSend_province(sender.getProfullname());
            jsonData.setSend_city(sender.getCityfullname());
            jsonData.setSend_district(sender.getCountyfullname());

            // Joins province, city and county with no separator, so A, B and C give ABC. A null
            // part is appended as the text null.
            jsonData.setSenderDistrict(sender.getProfullname() + sender.getCityfullname() + sender.getCountyfullname());
        }

        if (receiver != null) {
            jsonData.setReceiver(receiver.getName());
            jsonData.setReceiverPrivinceCode(receiver.getProCode());
            jsonData.setReceiverCityCode(receiver.getCityCode());
            jsonData.setReceiverDistCode(receiver.getCountyCode());
            jsonData.setReceiverPhone(receiver.getPhone());
            jsonData.setReceiverSafeNumber(receiver.getSafePhone());
            jsonData.setReceiverAddres(receiver.getCustomerAddress());
            jsonData.setReceivePro(receiver.getProfullname());
            jsonData.setReceiveCity(receiver.getCityfullname());
            jsonData.setReceiveCounty(receiver.getCountyfullname());

            jsonData.setReceive_province(receiver.getProfullname());
            jsonData.setReceive_city(receiver.getCityfullname());
            jsonData.setReceive_district(receiver.getCountyfullname());

            jsonData.setReceiverDistrict(receiver.getProfullname() + receiver.getCityfullname() + receiver.getCountyfullname());
        }

        // Order fields come only from the pending item. With a null item, the request carries no
        // order code, partner or payment data.
        if (item != null) {
            result.setOrderCode(item.getOrderCode());
            result.setOrderPaymentType(item.getOrderPaymentType());
            result.setPrePayAmount(item.getPrePayAmount());
            result.setPartnerId(item.getPartnerId());
            result.setPartnerIdSumUpValue(item.getPartnerIdSumUpValue());
            result.setOrderStatus(item.getStatus());

            jsonData.setPartnerId(item.getPartnerId());
            jsonData.setPartnerName(item.getParentName());

            jsonData.setSendId(item.getSendId());
            jsonData.setPaymentMethod(item.getPaymentMethod());

            // Bag size is optional: its marks go on the request and its address into JsonData only
            // when it is present.
            if (item.getBagSize() != null) {
                result.setFourMark(item.getBagSize().getFourMark());
                result.setMark(item.getBagSize().getMark());
                jsonData.setBagSize(item.getBagSize().getBagAddr());
            }
        }

        // The verification flag is always 0 here, and toRecordSheet passes it on as the inspect
        // status.
        result.setIsVerfy("0");
        result.setJsonData(jsonData);
        return result;
    }

    /**
     * Returns null when the response is null or when AddressPicker cannot match its province, city
     * and county names, so callers must handle a missing party. On a match, the codes and full
     * names come from the matched result rather than the response text, and the id is set to an
     * empty string.
     */
    public static CustomerEditRequest senderRequestFromResponse(HuiDanResponse responseData) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CustomerEditRequest ret = null;
        if (responseData != null) {
            SelectAdrResult senderAddressResult = AddressPicker.getInstance().matchAddressByName(responseData.getSendProv(), responseData.getSendCity(), responseData.getSendCounty());
            if (senderAddressResult != null) {
                ret = new CustomerEditRequest();
                ret.setId("");
                ret.setProCode(senderAddressResult.getProvinceCode());
                ret.setProfullname(senderAddressResult.getProvince());
                ret.setCityCode(senderAddressResult.getCityCode());
                ret.setCityfullname(senderAddressResult.getCity());
                ret.setCountyCode(senderAddressResult.getAreaCode());
                ret.setCountyfullname(senderAddressResult.getArea());

                ret.setCustomerAddress(responseData.getSendAddress());
                ret.setName(responseData.getSendName());
                ret.setPhone(responseData.getSendMobile());
            }
        }
        return ret;
    }

    /**
     * Mirrors senderRequestFromResponse for the receiving side, with the same null results.
     */
    public static CustomerEditRequest receiverRequestFromResponse(HuiDanResponse responseData) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CustomerEditRequest ret = null;
        if (responseData != null) {
            SelectAdrResult receiveAddressResult = AddressPicker.getInstance().matchAddressByName(responseData.getRecProv(), responseData.getRecCity(), responseData.getRecCounty());
            if (receiveAddressResult != null) {
                ret = new CustomerEditRequest();
                ret.setId("");
                ret.setProCode(receiveAddressResult.getProvinceCode());
                ret.setProfullname(receiveAddressResult.getProvince());
                ret.setCityCode(receiveAddressResult.getCityCode());
                ret.setCityfullname(receiveAddressResult.getCity());
                // The area code is turned into a String by concatenation, so a null code becomes
                // the text null here, whereas the sender version passes the value as is.
                ret.setCountyCode("" + receiveAddressResult.getAreaCode());
                ret.setCountyfullname(receiveAddressResult.getArea());

                ret.setCustomerAddress(responseData.getRecAddress());
                ret.setName(responseData.getRecName());
                ret.setPhone(responseData.getRecMobile());
            }
        }
        return ret;
    }

    /**
     * Unlike the response variants, a non-null item always yields a request. A failed address
     * match leaves every code and region name as an empty string, while address, name, mobile and
     * safe number still come from the item. Only a null item returns null.
     */
    public static CustomerEditRequest senderRequestFromItem(DaiChuLiItem item) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CustomerEditRequest ret = null;
        if (item != null) {
            SelectAdrResult senderAddressResult = AddressPicker.getInstance().matchAddressByName(item.getSendProv(), item.getSendCity(), item.getSendCounty());
            ret = new CustomerEditRequest();
            ret.setId("");

            // 匹配不上时反馈为空串。
            ret.setProCode(senderAddressResult == null ? "" : senderAddressResult.getProvinceCode());
            ret.setProfullname(senderAddressResult == null ? "" : senderAddressResult.getProvince());
            ret.setCityCode(senderAddressResult == null ? "" : senderAddressResult.getCityCode());
            ret.setCityfullname(senderAddressResult == null ? "" : senderAddressResult.getCity());
            ret.setCountyCode(senderAddressResult == null ? "" : senderAddressResult.getAreaCode());
            ret.setCountyfullname(senderAddressResult == null ? "" : senderAddressResult.getArea());

            ret.setCustomerAddress(item.getSendAddress());
            ret.setName(item.getSendName());
            ret.setPhone(item.getSendMobile());
            ret.setSafePhone(item.getSenderSafeNumber());
        }
        return ret;
    }

    /**
     * Receiving-side counterpart of senderRequestFromItem, with the same empty-string fallback
     * when address matching fails.
     */
    public static CustomerEditRequest receiverRequestFromItem(DaiChuLiItem item) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CustomerEditRequest ret = null;
        if (item != null) {
            SelectAdrResult receiverAddressResult = AddressPicker.getInstance().matchAddressByName(item.getReceivProv(), item.getReceivCity(), item.getReceivCounty());
            ret = new CustomerEditRequest();
            ret.setId("");

            // 匹配不上时反馈为空串。
            ret.setProCode(receiverAddressResult == null ? "" : receiverAddressResult.getProvinceCode());
            ret.setProfullname(receiverAddressResult == null ? "" : receiverAddressResult.getProvince());
            ret.setCityCode(receiverAddressResult == null ? "" : receiverAddressResult.getCityCode());
            ret.setCityfullname(receiverAddressResult == null ? "" : receiverAddressResult.getCity());
            ret.setCountyCode(receiverAddressResult == null ? "" : ("" + receiverAddressResult.getAreaCode()));
            ret.setCountyfullname(receiverAddressResult == null ? "" : receiverAddressResult.getArea());

            ret.setCustomerAddress(item.getReceivAddress());
            ret.setName(item.getReceivName());
            ret.setPhone(item.getReceivMobile());
            ret.setSafePhone(item.getReceiverSafeNumber());
        }
        return ret;
    }

    /**
     * Returns null when the request or its JsonData is null. Otherwise the order, goods, real-name
     * and both party objects are always created, even if their fields stay null. The lint
     * suppression covers String.format using the default locale, so the decimal separator in the
     * price and weight strings follows the device locale.
     */
    @SuppressLint("DefaultLocale")
    public static RecordSheet toRecordSheet(LudanRequest request) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        RecordSheet sheet = null;
        if (request != null && request.getJsonData() != null) {
            sheet = new RecordSheet();
            // Every sheet built here starts at index 0.
            sheet.setIndex(0);

            PickupOrderInfo orderDTO = new PickupOrderInfo();
            orderDTO.setOrderCode(request.getOrderCode());
            orderDTO.setPartnerId(request.getJsonData().getPartnerId());
            orderDTO.setPartnerIdSumUpValue(request.getPartnerIdSumUpValue());
            orderDTO.setSendId(request.getJsonData().getSendId());
            orderDTO.setOrderType(request.getJsonData().getOrderType());
            orderDTO.setPrePayAmount(request.getPrePayAmount());
            orderDTO.setOrderPaymentType(request.getOrderPaymentType());
            orderDTO.setTradeSceneCode(request.getTradeSceneCode());
            sheet.setOrderDTO(orderDTO);

            sheet.setBagSize(request.getJsonData().getBagSize());
            sheet.setMark(request.getMark());
            // If the request came from toLudanRequest and its bill code failed
            // RuleUtil.allBillRule, the sheet has no bill code either.
            sheet.setBillCode(request.getBillCode());
            sheet.setWayBillType(request.getQrType());
            // Only QR type 4 sets the value-added repeat flag to 0; every other type leaves it
            // unset.
            if (request.getQrType() == 4) {
                sheet.setValueAddedRepeat("0");
            }
            sheet.setInspectStatus(request.getIsVerfy());

            sheet.setBillCoderSource(request.getTransportType());

            // A null pay type throws NullPointerException, because parsePayType switches on the
            // String, so JsonData must hold a label here. An unknown label counts as 1, and only
            // the result 3 attaches the protocol account.
            sheet.setPaymentMethod(parsePayType(request.getJsonData().getPayType()));
            // 月结时带上协议客户信息
            if (parsePayType(request.getJsonData().getPayType()) == 3) {
                sheet.setProCustomerDTO(request.getProtocolAcct());
            }

            // The freight is carriage plus discount price with two decimals, so 10 and 2.5 give
            // 12.50. The same string later becomes the detail of the type-1 value-added entry.
            String smartPrice = String.format("%.2f", request.getJsonData().getCarriage() + request.getJsonData().getDiscountPrice());
            PickupGoodsInfo goodsDTO = new PickupGoodsInfo();
            goodsDTO.setName(request.getJsonData().getGoodsName());
            goodsDTO.setFreight(smartPrice);
            goodsDTO.setDiscountPrice(request.getJsonData().getDiscountPrice());
            // Weight is rounded to two decimals as text, so 1.234 becomes 1.23.
            goodsDTO.setWeight(String.format("%.2f", request.getJsonData().getWeight()));
            sheet.setOrderItemDTO(goodsDTO);

            try {
                // Availability is checked again after fetching the last fix. A location is
                // attached only when both checks pass and the fix is non-null. Any exception is
                // printed and swallowed, so the sheet is still built without GPS data.
                if (GPSManager.getInstance().isLastLocationAvailable()) {
                    ZtoAppLocationGis gpsDTO = new ZtoAppLocationGis();
                    BDLocation lastLocation = GPSManager.getInstance().getLast();
                    if (lastLocation != null && GPSManager.getInstance().isLastLocationAvailable()) {
                        gpsDTO.setLatitude(String.valueOf(lastLocation.getLatitude()));
                        gpsDTO.setLongitude(String.valueOf(lastLocation.getLongitude()));
                        gpsDTO.setDeviceID(Util.getAndroidId());
                        sheet.setZtoAppLocationGis(gpsDTO);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Writes the formatted price into the request's own type-1 entry, which may be the
            // same object the caller gave toLudanRequest. This must happen before the deep copy
            // below, or the sheet would carry the old detail.
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(request.getJsonData().getValueAddedInfos(), 1);
            if (valueAddedInfo != null) {
                valueAddedInfo.setDetail(smartPrice);
            }

            // An empty value-added list leaves the sheet's list unset instead of storing an empty
            // one.
            if (!CollectionUtil.isEmpty(request.getJsonData().getValueAddedInfos())) {
                sheet.setValueAddedDTOList(ValueAddedUtil.deepCopy(request.getJsonData().getValueAddedInfos()));
            }

            sheet.setTwoHourOrderType(request.getTwoHourOrderType());

            // The real-name block pairs the uuid-based id set by toLudanRequest with the customer
            // code that JsonData holds as its user id.
            PickupRealNameInfo realNameDTO = new PickupRealNameInfo();
            realNameDTO.setAydUserId(request.getAydUserId());
            realNameDTO.setUserId(request.getJsonData().getUserId());
            sheet.setRealNameDTO(realNameDTO);

            PickupMemberInfo sender = new PickupMemberInfo();
            sender.setName(request.getJsonData().getSender());
            sender.setMobile(request.getJsonData().getSenderPhone());
            // Each region name prefers the first field set and falls back to the underscore-named
            // field when the first is null or empty, since TextUtils.isEmpty treats both cases
            // alike.
            sender.setProvince(TextUtils.isEmpty(request.getJsonData().getSendPro()) ? request.getJsonData().getSend_province() : request.getJsonData().getSendPro());
            sender.setCity(TextUtils.isEmpty(request.getJsonData().getSendCity()) ? request.getJsonData().getSend_city() : request.getJsonData().getSendCity());
            sender.setDistrict(TextUtils.isEmpty(request.getJsonData().getSendCounty()) ? request.getJsonData().getSend_district() : request.getJsonData().getSendCounty());
            sender.setAddress(request.getJsonData().getSenderAddres());
            sender.setSecurityNumber(request.getJsonData().getSenderSafeNumber());
            sheet.setWaybillSender(sender);

            PickupMemberInfo receiver = new PickupMemberInfo();
            receiver.setName(request.getJsonData().getReceiver());
            receiver.setMobile(request.getJsonData().getReceiverPhone());
            receiver.setProvince(TextUtils.isEmpty(request.getJsonData().getReceivePro()) ? request.getJsonData().getReceive_province() : request.getJsonData().getReceivePro());
            receiver.setCity(TextUtils.isEmpty(request.getJsonData().getReceiveCity()) ? request.getJsonData().getReceive_city() : request.getJsonData().getReceiveCity());
            receiver.setDistrict(TextUtils.isEmpty(request.getJsonData().getReceiveCounty()) ? request.getJsonData().getReceive_district() : request.getJsonData().getReceiveCounty());
            receiver.setAddress(request.getJsonData().getReceiverAddres());
            receiver.setSecurityNumber(request.getJsonData().getReceiverSafeNumber());
            sheet.setWaybillReceiver(receiver);

            // Receive method and receive place are passed through from JsonData unchanged.
            sheet.setReceiveMethod(request.getJsonData().getReceiveMethod());
            sheet.setReceivePlaceDTO(request.getJsonData().getReceivePlaceDTO());
        }
        return sheet;
    }

    /**
     * Maps 1, 2 and 3 to their payment labels, with 3 being the monthly-settlement label that
     * toRecordSheet checks for. Any other number gives an empty string, which parsePayType reads
     * back as 1.
     */
    public static String formatPayType(int payType) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = "";
        switch (payType) {
            case 1:
                result = "现付";
                break;

            case 2:
                result = "到付";
                break;

            case 3:
                result = "月结";
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Inverse of formatPayType: the three known labels give 1 to 3, and any other text, including
     * the empty string, gives the default 1. A null argument throws NullPointerException from the
     * String switch.
     */
    public static int parsePayType(String payType) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int result = 1;
        switch (payType) {
            case "现付":
                result = 1;
                break;

            case "到付":
                result = 2;
                break;

            case "月结":
                result = 3;
                break;

            default:
                break;
        }
        return result;
    }
}
