package com.brivitro.ztohand.pickup.api;

import android.app.Activity;
import android.text.TextUtils;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.common.callback.ResultCallback;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.GetYunDanRequest;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.BigPenAddressResponse;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.pickup.order.OrderApi;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderItemDetailDTO;
import com.brivitro.ztohand.pickup.task.pendingpickup.ConfirmGoodsInfoPresent;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameDTO;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

import java.util.ArrayList;
import java.util.Date;

/**
 * 订单模型转换。
 * 封装 OrderDetailBean / OrderInfoBean / DaiChuLiItem 与接口请求模型间的映射
 */
public class OrderConverter {

    public static final String SERVICE_CODE = "600009";

    /**
     * Action name passed to HandRequestApi.formRequest by the NetCallback overload of
     * verifyBillCode to select the bill-code real-name query.
     */
    private static final String QUERY_BILL_REAL_NAME_ACTION = "QUERY_BILLCODE_REALNAME";

    /**
     * Every method is static, so the constructor holds no state and callers need no instance.
     */
    public OrderConverter() {
    }

    /**
     * 运单号规则校验通过后调用运单号校验接口，结果通过回调返回。
     */
    public static void verifyBillCode(String billCode, ResultCallback<Boolean> callback) {
        // The local format rule runs first. A bill code that fails it reports false synchronously
        // on the caller's thread, and no network request is made.
        if (!RuleUtil.allBillRule(billCode)) {
            callback.onResult(false);
            return;
        }
        // Only rule-passing codes reach here; the callback is wrapped and handed to
        // PickupTaskApi.checkBillCodeRealName, so their result arrives later, from that call's
        // response handling.
        PickupTaskApi.checkBillCodeRealName(billCode, new OrderConverter$1(callback));
    }

    /**
     * Copies the shared order, sender, receiver, partner and value-added fields into a new
     * OrderInfoBean; null input returns null. Fields not listed, such as shipment, payment type,
     * bag size or the item detail DTO, stay at the new bean's defaults.
     */
    public static OrderInfoBean toOrderInfo(OrderDetailBean source) {
        if (source == null) {
            return null;
        }
        OrderInfoBean target = new OrderInfoBean();
        target.setBillCode(source.getBillCode());
        target.setCreateDate(source.getCreateDate());
        target.setEndTime(source.getEndTime());
        target.setGoodName(source.getGoodName());
        target.setOrderCode(source.getOrderCode());
        target.setPartnerId(source.getPartnerId());
        target.setReceivAddress(source.getReceivAddress());
        target.setReceivCity(source.getReceivCity());
        target.setReceivCompany(source.getReceivCompany());
        target.setReceivCounty(source.getReceivCounty());
        target.setReceivMobile(source.getReceivMobile());
        target.setReceivName(source.getReceivName());
        target.setReceivPhone(source.getReceivPhone());
        target.setReceivProv(source.getReceivProv());
        target.setRemark(source.getRemark());
        target.setSendAddress(source.getSendAddress());
        target.setSendCity(source.getSendCity());
        target.setSendCompany(source.getSendCompany());
        target.setSendCounty(source.getSendCounty());
        target.setSendId(source.getSendId());
        target.setSendMobile(source.getSendMobile());
        target.setSendName(source.getSendName());
        target.setSendPhone(source.getSendPhone());
        target.setSendProv(source.getSendProv());
        target.setStartTime(source.getStartTime());
        target.setStatus(source.getStatus());
        target.setWeight(source.getWeight());
        target.setParentName(source.getParentName());
        target.setSenderSafeNumber(source.getSenderSafeNumber());
        target.setReceiverSafeNumber(source.getReceiverSafeNumber());
        target.setPartnerIdSumUpTitle(source.getPartnerIdSumUpTitle());
        target.setPartnerIdSumUpValue(source.getPartnerIdSumUpValue());
        target.setValueAddedDTOList(source.getValueAddedDTOList());
        target.setHighFrequencyConsumerTag(source.getHighFrequencyConsumerTag());
        return target;
    }

    /**
     * Unlike toOrderInfo, null input yields an empty item rather than null, so callers always get
     * an object back.
     */
    public static DaiChuLiItem toPendingItem(OrderDetailBean source) {
        DaiChuLiItem target = new DaiChuLiItem();
        if (source != null) {
            target.setOrderCode(source.getOrderCode());
            target.setOrderPaymentType(source.getOrderPaymentType());
            target.setPrePayAmount(source.getPrePayAmount());
            target.setBillCode(source.getBillCode());
            target.setCreateDate(source.getCreateDate());
            target.setEndTime(source.getEndTime());
            target.setGoodName(source.getGoodName());
            target.setWeight(source.getWeight());
            target.setRemark(source.getRemark());
            // parentName is filled from the partner title, not from the source's parentName that
            // toOrderInfo copies; the same title is also stored in partnerIdSumUpTitle below.
            target.setParentName(source.getPartnerIdSumUpTitle());
            target.setPartnerId(source.getPartnerId());
            // Shipment is rounded to two decimals here, while the OrderInfoBean overload
            // copies it unchanged.
            target.setShipment(StringUtil.str2Double(StringUtil.doubleWithTwoDecimal(source.getShipment())));
            target.setPartnerIdSumUpValue(source.getPartnerIdSumUpValue());
            target.setPartnerIdSumUpTitle(source.getPartnerIdSumUpTitle());
            target.setReceivAddress(source.getReceivAddress());
            target.setReceivCity(source.getReceivCity());
            target.setReceivCompany(source.getReceivCompany());
            target.setReceivCounty(source.getReceivCounty());
            target.setReceivName(source.getReceivName());
            target.setReceivPhone(source.getReceivPhone());
            target.setReceivMobile(source.getReceivMobile());
            target.setReceiverSafeNumber(source.getReceiverSafeNumber());
            target.setReceivProv(source.getReceivProv());
            target.setSendId(source.getSendId());
            target.setSendName(source.getSendName());
            target.setSendMobile(source.getSendMobile());
            target.setSendPhone(source.getSendPhone());
            target.setSenderSafeNumber(source.getSenderSafeNumber());
            target.setSendCompany(source.getSendCompany());
            target.setSendProv(source.getSendProv());
            target.setSendCity(source.getSendCity());
            target.setSendCounty(source.getSendCounty());
            target.setSendAddress(source.getSendAddress());
            target.setValueAddedDTOList(source.getValueAddedDTOList());
            target.setOriginalValueAddedInfoList(source.getOriginalValueAddedInfoList());
            target.setExceedAreaFlag(source.getExceedAreaFlag());
            target.setPromiseTransport(source.getPromiseTransport());
            target.setHighFrequencyConsumerTag(source.getHighFrequencyConsumerTag());
            target.setLastTakingTime(source.getLastTakingTime());
            target.setTradeSceneCode(source.getTradeSceneCode());
            target.setPartnerIdSumUpTitleExtend(source.getPartnerIdSumUpTitleExtend());
            target.setVericode(source.getVericode());
        }
        return target;
    }

    /**
     * Both detailBean and its OrderItemDetailDTO are dereferenced without checks, so both must be
     * non-null. The OrderInfoBean overload below performs the same mapping field for field, and
     * keeping the two in step keeps both sources producing the same request.
     */
    public static SynInternationalExpressInfoRequest toInternationalRequest(OrderDetailBean detailBean) {

        SynInternationalExpressInfoRequest result = new SynInternationalExpressInfoRequest();
        OrderItemDetailDTO detail = detailBean.getOrderItemDetailDTO();

        result.setOrderCode(detailBean.getOrderCode());
        result.setBillCode(detailBean.getBillCode());
        // Weight and the three dimensions are held as strings in the detail DTO and parsed to
        // doubles here, with 0.0 passed as the default; applyConfirmedGoods turns them back into
        // strings.
        result.setWeight(StringUtil.str2Double(detail.getWeight(), 0.0));
        result.setLength(StringUtil.str2Double(detail.getLength(), 0.0));
        result.setWidth(StringUtil.str2Double(detail.getWidth(), 0.0));
        result.setHeight(StringUtil.str2Double(detail.getHeight(), 0.0));
        result.setId(detail.getId());
        result.setOrderTypeId(detail.getCategory());
        result.setName(detail.getName());

        result.setProvince(detailBean.getSendProv());
        // The receiver state feeds both targetCountry and destination; applyConfirmedGoods reads
        // it back from destination only.
        result.setTargetCountry(detailBean.getReceivState());

        result.setProductName(detailBean.getSendCompany());
        result.setTotalPrice(detailBean.getParcelPrice());

        result.setDestination(detailBean.getReceivState());
        return result;
    }

    /**
     * Same mapping as the OrderDetailBean overload, with the same requirement that detailBean and
     * its OrderItemDetailDTO are non-null.
     */
    public static SynInternationalExpressInfoRequest toInternationalRequest(OrderInfoBean detailBean) {

        SynInternationalExpressInfoRequest result = new SynInternationalExpressInfoRequest();
        OrderItemDetailDTO detail = detailBean.getOrderItemDetailDTO();

        result.setOrderCode(detailBean.getOrderCode());
        result.setBillCode(detailBean.getBillCode());
        result.setWeight(StringUtil.str2Double(detail.getWeight(), 0.0));
        result.setLength(StringUtil.str2Double(detail.getLength(), 0.0));
        result.setWidth(StringUtil.str2Double(detail.getWidth(), 0.0));
        result.setHeight(StringUtil.str2Double(detail.getHeight(), 0.0));
        result.setId(detail.getId());
        result.setOrderTypeId(detail.getCategory());
        result.setName(detail.getName());

        result.setProvince(detailBean.getSendProv());
        result.setTargetCountry(detailBean.getReceivState());

        result.setProductName(detailBean.getSendCompany());
        result.setTotalPrice(detailBean.getParcelPrice());

        result.setDestination(detailBean.getReceivState());
        return result;
    }

    /**
     * Reverse of toInternationalRequest. It returns silently, changing nothing, when the target,
     * its item detail DTO, the source or the source's request is null. Otherwise every listed
     * field is overwritten, including with null values taken from the request.
     */
    public static void applyConfirmedGoods(OrderInfoBean target, ConfirmGoodsBean source) {
        if (target == null || target.getOrderItemDetailDTO() == null || source == null
                || source.getRequest() == null) {
            return;
        }

        SynInternationalExpressInfoRequest request = source.getRequest();

        // Weight is formatted through ConfirmGoodsInfoPresent.formatPrice, while length, width and
        // height go through StringUtil.double2Str.
        target.getOrderItemDetailDTO().setWeight(ConfirmGoodsInfoPresent.formatPrice(request.getWeight()));
        target.getOrderItemDetailDTO().setLength(StringUtil.double2Str(request.getLength()));
        target.getOrderItemDetailDTO().setWidth(StringUtil.double2Str(request.getWidth()));
        target.getOrderItemDetailDTO().setHeight(StringUtil.double2Str(request.getHeight()));
        target.getOrderItemDetailDTO().setCategory(request.getOrderTypeId());
        target.getOrderItemDetailDTO().setId(request.getId());
        target.getOrderItemDetailDTO().setName(request.getName());
        // The order-level weight and goods name are written too, so code that reads either the
        // order or its item detail DTO sees the confirmed values.
        target.setWeight(request.getWeight());
        target.setGoodName(request.getName());

        // Parcel price and receiver state close the round trip with toInternationalRequest, which
        // reads them back into totalPrice and destination.
        target.setParcelPrice(request.getTotalPrice());
        target.setReceivState(request.getDestination());
    }

    /**
     * Null input returns null. The request gets its constant settings first. A JsonData payload
     * follows, holding weight, charges, goods and both parties. Order-level fields, optional bag
     * size and real-name data come after, and the payload is attached last.
     */
    public static LudanRequest toLudanRequest(OrderInfoBean source) {
        if (source == null) {
            return null;
        }
        LudanRequest request = new LudanRequest();
        // Every request from this overload carries isElect "1" and transportType -1; only qrType
        // and codeType depend on the bill code.
        request.setIsElect("1");
        // qrType and codeType are set to 0 only for bill codes that RuleUtil.isCardBill accepts;
        // for any other code they keep the request's defaults.
        if (RuleUtil.isCardBill(source.getBillCode())) {
            request.setQrType(0);
            request.setCodeType(0);
        }
        request.setTransportType(-1);

        JsonData jsonData = new JsonData();
        // The scan date is the device's current date at the moment of the call, formatted by
        // DateUtil.formatYMD, not a date taken from the order.
        jsonData.setScanDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
        jsonData.setWeight(source.getWeight());
        jsonData.setCarriage(source.getShipment());
        jsonData.setDiscountPrice(source.getDiscountPrice());
        jsonData.setPaymentMethod(source.getPaymentMethod());
        jsonData.setValueAddedInfos(source.getValueAddedDTOList());
        jsonData.setOriginalValueAddedInfoList(source.getOriginalValueAddedInfoList());
        jsonData.setGoodsName(source.getGoodName());
        jsonData.setPaymentMethod(source.getPaymentMethod());
        jsonData.setSender(source.getSendName());
        jsonData.setSenderAddres(source.getSendAddress());
        jsonData.setSend_province(source.getSendProv());
        jsonData.setSend_city(source.getSendCity());
        jsonData.setSend_district(source.getSendCounty());
        // The mobile number wins; the landline is used only when the mobile is null or empty, as
        // TextUtils.isEmpty treats both as empty. Example: mobile "" and landline L sends L;
        // mobile M sends M whatever the landline holds.
        jsonData.setSenderPhone(TextUtils.isEmpty(source.getSendMobile()) ? source.getSendPhone() : source.getSendMobile());
        jsonData.setSenderSafeNumber(source.getSenderSafeNumber());
        // The district is plain string concatenation of province, city and county with no
        // separator. Java turns a null part into the text "null", so province P, null city and
        // county C give "PnullC".
        jsonData.setSenderDistrict(source.getSendProv() + source.getSendCity() + source.getSendCounty());
        jsonData.setSendPro(source.getSendProv());
        jsonData.setSendCity(source.getSendCity());
        jsonData.setSendCounty(source.getSendCounty());
        jsonData.setReceiver(source.getReceivName());
        jsonData.setReceiverPhone(TextUtils.isEmpty(source.getReceivMobile()) ? source.getReceivPhone() : source.getReceivMobile());
        jsonData.setReceiverSafeNumber(source.getReceiverSafeNumber());
        jsonData.setReceiverAddres(source.getReceivAddress());
        jsonData.setReceiverDistrict(source.getReceivProv() + source.getReceivCity() + source.getReceivCounty());
        jsonData.setReceivePro(source.getReceivProv());
        jsonData.setReceiveCity(source.getReceivCity());
        jsonData.setReceiveCounty(source.getReceivCounty());
        jsonData.setReceive_province(source.getReceivProv());
        jsonData.setReceive_city(source.getReceivCity());
        jsonData.setReceive_district(source.getReceivCounty());

        request.setOrderCode(source.getOrderCode());
        request.setOrderPaymentType(source.getOrderPaymentType());
        request.setPrePayAmount(source.getPrePayAmount());
        request.setPartnerId(source.getPartnerId());
        request.setPartnerIdSumUpValue(source.getPartnerIdSumUpValue());
        request.setOrderStatus(source.getStatus());

        jsonData.setPartnerId(source.getPartnerId());
        jsonData.setPartnerName(source.getPartnerIdSumUpTitle());
        jsonData.setSendId(source.getSendId());

        request.setBillCode(source.getBillCode());
        // Bag size feeds three fields in two places: mark and fourMark go on the request, and the
        // bag address goes into the payload. With no bag size all three stay unset.
        if (source.getBagSize() != null) {
            request.setMark(source.getBagSize().getMark());
            jsonData.setBagSize(source.getBagSize().getBagAddr());
            request.setFourMark(source.getBagSize().getFourMark());
        }
        // Real-name data is read only when both the unified result and its realNameInfo exist.
        // aydUserId is copied only when non-empty, while userId is copied whenever realNameInfo
        // exists, even if userId itself is null.
        if (source.getUnifyCheckRealNameResultDTO() != null
                && source.getUnifyCheckRealNameResultDTO().getRealNameInfo() != null) {
            RealNameDTO realNameDTO = source.getUnifyCheckRealNameResultDTO().getRealNameInfo();
            if (!StringUtil.isEmpty(realNameDTO.getAydUserId())) {
                request.setAydUserId(realNameDTO.getAydUserId());
            }
            jsonData.setUserId(realNameDTO.getUserId());
        }
        // The payload is attached after all its fields are filled; the trade scene code goes on
        // the request itself, not into the payload.
        request.setJsonData(jsonData);
        request.setTradeSceneCode(source.getTradeSceneCode());
        return request;
    }

    /**
     * Same layout as the OrderInfoBean overload, with three differences. Phones come from the
     * mobile fields only, with no landline fallback. Neither the discount price nor the trade
     * scene code is copied.
     */
    public static LudanRequest toLudanRequest(DaiChuLiItem item) {
        if (item == null) {
            return null;
        }
        LudanRequest request = new LudanRequest();
        request.setIsElect("1");
        if (RuleUtil.isCardBill(item.getBillCode())) {
            request.setQrType(0);
            request.setCodeType(0);
        }
        request.setTransportType(-1);

        JsonData jsonData = new JsonData();
        jsonData.setScanDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
        jsonData.setWeight(item.getWeight());
        jsonData.setCarriage(item.getShipment());
        jsonData.setPaymentMethod(item.getPaymentMethod());
        jsonData.setValueAddedInfos(item.getValueAddedDTOList());
        jsonData.setOriginalValueAddedInfoList(item.getOriginalValueAddedInfoList());
        jsonData.setGoodsName(item.getGoodName());
        jsonData.setSender(item.getSendName());
        jsonData.setSenderAddres(item.getSendAddress());
        jsonData.setSend_province(item.getSendProv());
        jsonData.setSend_city(item.getSendCity());
        jsonData.setSend_district(item.getSendCounty());
        jsonData.setSenderPhone(item.getSendMobile());
        jsonData.setSenderSafeNumber(item.getSenderSafeNumber());
        jsonData.setSenderDistrict(item.getSendProv() + item.getSendCity() + item.getSendCounty());
        jsonData.setSendPro(item.getSendProv());
        jsonData.setSendCity(item.getSendCity());
        jsonData.setSendCounty(item.getSendCounty());
        jsonData.setReceiver(item.getReceivName());
        jsonData.setReceiverPhone(item.getReceivMobile());
        jsonData.setReceiverSafeNumber(item.getReceiverSafeNumber());
        jsonData.setReceiverAddres(item.getReceivAddress());
        jsonData.setReceiverDistrict(item.getReceivProv() + item.getReceivCity() + item.getReceivCounty());
        jsonData.setReceivePro(item.getReceivProv());
        jsonData.setReceiveCity(item.getReceivCity());
        jsonData.setReceiveCounty(item.getReceivCounty());
        jsonData.setReceive_province(item.getReceivProv());
        jsonData.setReceive_city(item.getReceivCity());
        jsonData.setReceive_district(item.getReceivCounty());

        request.setOrderCode(item.getOrderCode());
        request.setOrderPaymentType(item.getOrderPaymentType());
        request.setPrePayAmount(item.getPrePayAmount());
        request.setPartnerId(item.getPartnerId());
        request.setPartnerIdSumUpValue(item.getPartnerIdSumUpValue());
        request.setOrderStatus(item.getStatus());

        jsonData.setPartnerId(item.getPartnerId());
        jsonData.setPartnerName(item.getPartnerIdSumUpTitle());
        jsonData.setSendId(item.getSendId());

        request.setBillCode(item.getBillCode());
        // Items built by toPendingItem(OrderInfoBean) always carry a non-null bag size, so for
        // them this branch always runs, copying whatever an empty BigPenAddressResponse holds when
        // the order had none.
        if (item.getBagSize() != null) {
            request.setMark(item.getBagSize().getMark());
            jsonData.setBagSize(item.getBagSize().getBagAddr());
            request.setFourMark(item.getBagSize().getFourMark());
        }
        if (item.getUnifyCheckRealNameResultDTO() != null
                && item.getUnifyCheckRealNameResultDTO().getRealNameInfo() != null) {
            RealNameDTO realNameDTO = item.getUnifyCheckRealNameResultDTO().getRealNameInfo();
            if (!StringUtil.isEmpty(realNameDTO.getAydUserId())) {
                request.setAydUserId(realNameDTO.getAydUserId());
            }
            jsonData.setUserId(realNameDTO.getUserId());
        }
        request.setJsonData(jsonData);
        return request;
    }

    /**
     * Null input gives an empty item. This direction carries more than the OrderDetailBean
     * overload, including payment method, discount, region codes, free-sign and verify flags,
     * status, printability and bag size.
     */
    public static DaiChuLiItem toPendingItem(OrderInfoBean source) {
        DaiChuLiItem target = new DaiChuLiItem();
        if (source != null) {
            target.setShipment(source.getShipment());
            target.setDiscountPrice(source.getDiscountPrice());
            target.setBillCode(source.getBillCode());
            target.setCreateDate(source.getCreateDate());
            target.setEndTime(source.getEndTime());
            target.setOrderCode(source.getOrderCode());
            target.setOrderPaymentType(source.getOrderPaymentType());
            target.setPrePayAmount(source.getPrePayAmount());
            target.setPaymentMethod(source.getPaymentMethod());
            target.setReceivAddress(source.getReceivAddress());
            target.setReceivCity(source.getReceivCity());
            target.setReceivCompany(source.getReceivCompany());
            target.setReceivCounty(source.getReceivCounty());
            target.setReceivId(source.getReceivId());
            target.setReceivMobile(source.getReceivMobile());
            target.setReceivName(source.getReceivName());
            target.setReceivPhone(source.getReceivPhone());
            target.setReceivProv(source.getReceivProv());
            target.setSendAddress(source.getSendAddress());
            target.setSendCity(source.getSendCity());
            target.setSendCompany(source.getSendCompany());
            target.setSendCounty(source.getSendCounty());
            target.setSendId(source.getSendId());
            target.setSendMobile(source.getSendMobile());
            target.setSendName(source.getSendName());
            target.setSendPhone(source.getSendPhone());
            target.setSendProv(source.getSendProv());
            target.setStartTime(source.getStartTime());
            target.setWeight(source.getWeight());
            target.setGoodName(source.getGoodName());
            target.setRemark(source.getRemark());
            target.setMark(source.getMark());
            target.setParentName(source.getPartnerIdSumUpTitle());
            target.setPartnerIdSumUpTitle(source.getPartnerIdSumUpTitle());
            target.setPartnerIdSumUpValue(source.getPartnerIdSumUpValue());
            target.setPartnerId(source.getPartnerId());
            target.setFreeSign(source.getFreeSign());
            target.setStatus(source.getStatus());
            target.setSendProvCode(source.getSendProvCode());
            target.setSendCityCode(source.getSendCityCode());
            target.setSendCountryCode(source.getSendCountryCode());
            target.setRecProvCode(source.getRecProvCode());
            target.setRecCityCode(source.getRecCityCode());
            target.setRecCountryCode(source.getRecCountryCode());
            target.setSenderSafeNumber(source.getSenderSafeNumber());
            target.setReceiverSafeNumber(source.getReceiverSafeNumber());
            target.setIsVerfy(source.getIsVerfy());
            target.setPrintable(source.isPrintable());
            target.setPromiseTransport(source.getPromiseTransport());

            // A new BigPenAddressResponse is always attached, even when the source has no bag
            // size, so getBagSize() on the result is never null; in that case only its three
            // fields stay unset.
            BigPenAddressResponse bagSize = new BigPenAddressResponse();
            if (source.getBagSize() != null) {
                bagSize.setBagAddr(source.getBagSize().getBagAddr());
                bagSize.setMark(source.getBagSize().getMark());
                bagSize.setFourMark(source.getBagSize().getFourMark());
            }
            target.setBagSize(bagSize);
            target.setValueAddedDTOList(source.getValueAddedDTOList());
            target.setOriginalValueAddedInfoList(source.getOriginalValueAddedInfoList());
            target.setExceedAreaFlag(source.getExceedAreaFlag());
            target.setHighFrequencyConsumerTag(source.getHighFrequencyConsumerTag());
            target.setLastTakingTime(source.getLastTakingTime());
            target.setTradeSceneCode(source.getTradeSceneCode());
            target.setPartnerIdSumUpTitleExtend(source.getPartnerIdSumUpTitleExtend());
            target.setVericode(source.getVericode());
        }
        return target;
    }

    /**
     * source must be non-null. For each party, the single scanned phone fills both phone and
     * mobile. Region names and codes come from the AddressPicker match rather than from the
     * scanned text.
     */
    public static DaiChuLiItem fromScanSender(RspSenderInfoBeanByScan source) {
        DaiChuLiItem target = new DaiChuLiItem();
        target.setSendName(source.getReal_name());
        target.setSendPhone(source.getMobile());
        target.setSendMobile(source.getMobile());
        target.setReceivName(source.getReceiverName());
        target.setReceivPhone(source.getReceiverPhone());
        target.setReceivMobile(source.getReceiverPhone());
        // When the scanned province, city and area give no match, the sender's region names, codes
        // and detail address all stay unset, because the detail address is set only inside the
        // matched branch. The receiver side below follows the same rule.
        SelectAdrResult senderAddress = AddressPicker.getInstance()
                .matchAddressByName(source.getProvince(), source.getCity(), source.getArea());
        if (senderAddress != null) {
            target.setSendProv(senderAddress.getProvince());
            target.setSendCity(senderAddress.getCity());
            target.setSendCounty(senderAddress.getArea());
            target.setSendProvCode(senderAddress.getProvinceCode());
            target.setSendCityCode(senderAddress.getCityCode());
            target.setSendCountryCode(senderAddress.getAreaCode());
            target.setSendAddress(source.getDetail());
        }
        SelectAdrResult receiverAddress = AddressPicker.getInstance()
                .matchAddressByName(source.getReceiverProvince(), source.getReceiverCity(), source.getReceiverDistrict());
        if (receiverAddress != null) {
            target.setReceivProv(receiverAddress.getProvince());
            target.setReceivCity(receiverAddress.getCity());
            target.setReceivCounty(receiverAddress.getArea());

            target.setRecProvCode(receiverAddress.getProvinceCode());
            target.setRecCityCode(receiverAddress.getCityCode());
            target.setRecCountryCode(receiverAddress.getAreaCode());
            target.setReceivAddress(source.getReceiverAddress());
        }
        return target;
    }

    /**
     * source must be non-null. Unlike toLudanRequest, many fields are set only when present,
     * region names and codes come from AddressPicker, and several flags are fixed values.
     */
    public static LudanRequest toScanLudanRequest(OrderInfoBean source) {
        LudanRequest request = new LudanRequest();
        request.setIsElect("1");
        request.setCodeType(source.getCodeType());
        request.setBillCode(source.getBillCode());
        // An empty order code is left off the request instead of being sent as an empty string.
        if (!TextUtils.isEmpty(source.getOrderCode())) {
            request.setOrderCode(source.getOrderCode());
        }
        request.setOrderPaymentType(source.getOrderPaymentType());
        request.setPrePayAmount(source.getPrePayAmount());
        request.setOrderStatus(source.getStatus());

        JsonData jsonData = new JsonData();
        jsonData.setScanDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
        // A negative weight is left unset, while zero and positive values are sent. Example:
        // weight -1 is skipped, weight 0 is sent as 0. Shipment follows the same rule below.
        if (source.getWeight() >= 0 && !TextUtils.isEmpty(String.valueOf(source.getWeight())))
            jsonData.setWeight(source.getWeight());
        // Value-added lists are attached only when they have at least one element, so empty lists
        // are not sent.
        if (!CollectionUtil.isEmpty(source.getValueAddedDTOList()))
            jsonData.setValueAddedInfos(source.getValueAddedDTOList());
        if (!CollectionUtil.isEmpty(source.getOriginalValueAddedInfoList()))
            jsonData.setOriginalValueAddedInfoList(source.getOriginalValueAddedInfoList());
        if (source.getShipment() >= 0 && !TextUtils.isEmpty(String.valueOf(source.getShipment())))
            jsonData.setCarriage(source.getShipment());
        jsonData.setDiscountPrice(source.getDiscountPrice());
        jsonData.setPaymentMethod(source.getPaymentMethod());
        if (!TextUtils.isEmpty(source.getGoodName())) {
            jsonData.setGoodsName(source.getGoodName());
        }
        jsonData.setPartnerId(source.getPartnerId());
        jsonData.setSendId(source.getSendId());
        // Coupon amount is always zero for scanned orders, whatever the source holds.
        jsonData.setCouponMoney(0);

        if (!TextUtils.isEmpty(source.getSendName())) {
            jsonData.setSender(source.getSendName());
        }
        // The sender region is matched by name first and by region codes only when the names give
        // no match. When neither lookup resolves, the region codes and matched names are left
        // unset.
        SelectAdrResult address = AddressPicker.getInstance().matchAddressByName(source.getSendProv(),
                source.getSendCity(), source.getSendCounty());
        if (address == null) {
            //按地址编码进行匹配
            address = AddressPicker.getInstance().matchAddressByCode(source.getSendProvCode()
                    , source.getSendCityCode(), source.getSendCountryCode());
        }
        if (address != null) {
            jsonData.setSenderPrivinceCode(address.getProvinceCode());
            jsonData.setSenderCityCode(address.getCityCode());
            jsonData.setSenderDistCode(address.getAreaCode());
        }
        jsonData.setSenderAddres(source.getSendAddress());
        // This district string joins the source's own names, not the matched names set just below.
        // It can therefore differ from them, and from them alone, when the match came from codes.
        jsonData.setSenderDistrict(source.getSendProv() + source.getSendCity() + source.getSendCounty());
        if (address != null) {
            jsonData.setSendPro(address.getProvince());
            jsonData.setSendCity(address.getCity());
            jsonData.setSendCounty(address.getArea());
        }
        jsonData.setSenderPhone(source.getSendMobile());
        jsonData.setSenderSafeNumber(source.getSenderSafeNumber());
        //收件方信息
        address = AddressPicker.getInstance().matchAddressByName(source.getReceivProv(),
                source.getReceivCity(), source.getReceivCounty());
        if (address == null) {
            //按地址编码进行匹配
            address = AddressPicker.getInstance().matchAddressByCode(source.getRecProvCode()
                    , source.getRecCityCode(), source.getRecCountryCode());
        }
        jsonData.setReceiver(source.getReceivName());
        if (address != null) {
            jsonData.setReceiverPrivinceCode(address.getProvinceCode());
            jsonData.setReceiverCityCode(address.getCityCode());
            jsonData.setReceiverDistCode(address.getAreaCode());
        }
        jsonData.setReceiverPhone(source.getReceivMobile());
        jsonData.setReceiverSafeNumber(source.getReceiverSafeNumber());
        if (address != null) {
            jsonData.setReceivePro(address.getProvince());
            jsonData.setReceiveCity(address.getCity());
            jsonData.setReceiveCounty(address.getArea());
        }
        jsonData.setReceiverAddres(source.getReceivAddress());
        jsonData.setReceiverDistrict(source.getReceivProv() + source.getReceivCity() + source.getReceivCounty());
        // Fixed values: verify flag "1", speed 0 and flag "0", applied to every scanned request.
        request.setIsVerfy("1");
        jsonData.setIsSpeed(0);
        jsonData.setFlag("0");
        // The bag address goes into the payload only when non-empty, while mark and fourMark below
        // are copied whenever a bag size exists, even with an empty address.
        if (source.getBagSize() != null && !TextUtils.isEmpty(source.getBagSize().getBagAddr())) {
            jsonData.setBagSize(source.getBagSize().getBagAddr());
        }
        request.setJsonData(jsonData);

        request.setPartnerId(source.getPartnerId());
        request.setPartnerIdSumUpValue(source.getPartnerIdSumUpValue());
        if (source.getBagSize() != null) {
            request.setMark(source.getBagSize().getMark());
            request.setFourMark(source.getBagSize().getFourMark());
        }
        return request;
    }

    /**
     * item must be non-null. Only the names, regions, detail addresses and mobiles of both parties
     * are copied; landline numbers are not sent.
     */
    public static GetYunDanRequest toYunDanRequest(DaiChuLiItem item) {
        GetYunDanRequest request = new GetYunDanRequest();
        request.setSendName(item.getSendName());
        request.setSendProvince(item.getSendProv());
        request.setSendCity(item.getSendCity());
        request.setSendDistrict(item.getSendCounty());
        request.setSendAddress(item.getSendAddress());
        request.setSendMobile(item.getSendMobile());

        request.setRecName(item.getReceivName());
        request.setRecProvince(item.getReceivProv());
        request.setRecCity(item.getReceivCity());
        request.setRecDistrict(item.getReceivCounty());
        request.setRecAddress(item.getReceivAddress());
        request.setRecMobile(item.getReceivMobile());
        return request;
    }

    /**
     * data must be non-null. Only the bill code and both parties' regions and detail addresses are
     * copied.
     */
    public static GetBigPenRequest toBigPenRequest(SafeOrderInfo data) {
        GetBigPenRequest request = new GetBigPenRequest();
        request.setBillCode(data.getBillCode());

        request.setSend_province(data.getSendProv());
        request.setSend_city(data.getSendCity());
        request.setSend_district(data.getSendDistrict());
        request.setSend_address(data.getSendAddr());

        request.setReceive_province(data.getReceivePro());
        request.setReceive_city(data.getReceiveCity());
        request.setReceive_district(data.getReceiveDistrict());
        request.setReceive_address(data.getReveiveAddr());
        return request;
    }

    /**
     * Same route query built from an OrderInfoBean's sender and receiver fields; data must be
     * non-null. convert below delegates here.
     */
    public static GetBigPenRequest toBigPenRequest(OrderInfoBean data) {
        GetBigPenRequest request = new GetBigPenRequest();
        request.setBillCode(data.getBillCode());

        request.setSend_province(data.getSendProv());
        request.setSend_city(data.getSendCity());
        request.setSend_district(data.getSendCounty());
        request.setSend_address(data.getSendAddress());

        request.setReceive_province(data.getReceivProv());
        request.setReceive_city(data.getReceivCity());
        request.setReceive_district(data.getReceivCounty());
        request.setReceive_address(data.getReceivAddress());
        return request;
    }

    /**
     * Returns null when the request or its payload is null. Each region prefers the camel-case
     * field and falls back to the underscore field when that is empty. The toLudanRequest
     * overloads fill both with the same values. toScanLudanRequest fills only the camel-case ones,
     * and only on a match, so for an unmatched scan neither is set by it.
     */
    public static GetBigPenRequest toBigPenRequest(LudanRequest data) {
        GetBigPenRequest result = null;
        if (data != null && data.getJsonData() != null) {
            result = new GetBigPenRequest();
            result.setBillCode(data.getBillCode());
            result.setSend_province(TextUtils.isEmpty(data.getJsonData().getSendPro()) ?
                    data.getJsonData().getSend_province() : data.getJsonData().getSendPro());
            result.setSend_city(TextUtils.isEmpty(data.getJsonData().getSendCity()) ?
                    data.getJsonData().getSend_city() : data.getJsonData().getSendCity());
            result.setSend_district(TextUtils.isEmpty(data.getJsonData().getSendCounty()) ?
                    data.getJsonData().getSend_district() : data.getJsonData().getSendCounty());
            result.setSend_address(data.getJsonData().getSenderAddres());

            result.setReceive_province(TextUtils.isEmpty(data.getJsonData().getReceivePro()) ?
                    data.getJsonData().getReceive_province() : data.getJsonData().getReceivePro());
            result.setReceive_city(TextUtils.isEmpty(data.getJsonData().getReceiveCity()) ?
                    data.getJsonData().getReceive_city() : data.getJsonData().getReceiveCity());
            result.setReceive_district(TextUtils.isEmpty(data.getJsonData().getReceiveCounty()) ?
                    data.getJsonData().getReceive_district() : data.getJsonData().getReceiveCounty());
            result.setReceive_address(data.getJsonData().getReceiverAddres());
        }
        return result;
    }

    /**
     * 处理单个条目
     *
     * @param activity      调用方 Activity
     * @param imagePath     待处理的条目
     * @param callback      回调
     * @param isComplexMark true 调 getExpressBoxDetail，false 调 openBoxCode
     */
    public static void processSingleImage(Activity activity, String imagePath, ProcessCallback callback, boolean isComplexMark) {
        // A one-element list starting at index 0 reuses the list walker. The path is not checked,
        // so a null path still gives a one-item list and reaches the lookup call.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imagePath);
        processImages(activity, 0, imgList, callback, isComplexMark);
    }

    /**
     * 从指定索引开始处理列表中的条目，索引越界或列表为空时回调 onComplete
     *
     * @param activity      调用方 Activity
     * @param index         当前索引
     * @param imgList       条目列表
     * @param callback      回调
     * @param isComplexMark true 调 getExpressBoxDetail，false 调 openBoxCode
     */
    public static void processImages(Activity activity, int index, ArrayList<String> imgList,
                                     ProcessCallback callback, boolean isComplexMark) {
        // An empty list and any index outside 0 to size-1 both end the run with onComplete, never
        // onError. Example: a two-item list with index 2 completes at once. A null callback is
        // skipped here.
        if (CollectionUtil.isEmpty(imgList) || index < 0 || index >= imgList.size()) {
            if (callback != null) callback.onComplete();
            return;
        }

        // One request is issued per call and there is no loop, so any progress past this entry has
        // to come from the response handler, which receives the activity, index, list and
        // callback.
        if (isComplexMark) {
            OrderApi.getInstance().getExpressBoxDetail(imgList.get(index),
                    new OrderConverter$2(activity, index, imgList, callback));
        } else {
            OrderApi.getInstance().openBoxCode(imgList.get(index),
                    new OrderConverter$3(activity, callback, index, imgList));
        }
    }

    /**
     * 大字笔正逆路线互换。
     */
    public static GetBigPenRequest swapBigPenRoute(GetBigPenRequest request) {
        // Returns a new request with sender and receiver regions and addresses exchanged and the
        // bill code kept; the input object is not modified. Swapping twice gives back the original
        // route values.
        GetBigPenRequest swapped = new GetBigPenRequest();
        swapped.setBillCode(request.getBillCode());
        swapped.setSend_province(request.getReceive_province());
        swapped.setSend_city(request.getReceive_city());
        swapped.setSend_district(request.getReceive_district());
        swapped.setSend_address(request.getReceive_address());
        swapped.setReceive_province(request.getSend_province());
        swapped.setReceive_city(request.getSend_city());
        swapped.setReceive_district(request.getSend_district());
        swapped.setReceive_address(request.getSend_address());
        return swapped;
    }

    /**
     * The three outcomes of a list walk: every entry done, failure with a message, or
     * cancellation.
     */
    public interface ProcessCallback {
        void onComplete();

        void onError(String msg);

        void onCancel();
    }

    /**
     * 快递柜订单逐单取件后揽收：全部处理完为保存成功，出错或取消为未保存（errCode 1 出错，2 取消）
     */
    public abstract static class PrintAndSaveCallback implements ProcessCallback {

        /**
         * Subclasses implement only this method; the three outcomes arrive here as (true, 0),
         * (false, 1) and (false, 2).
         */
        public abstract void onFinished(boolean successSaved, int errCode);

        @Override
        public void onComplete() {
            onFinished(true, 0);
        }

        @Override
        public void onError(String msg) {
            // The error message is dropped; only errCode 1 reaches onFinished.
            onFinished(false, 1);
        }

        @Override
        public void onCancel() {
            onFinished(false, 2);
        }
    }

    /**
     * 订单的大笔查询请求（同 toBigPenRequest）
     */
    public static GetBigPenRequest convert(OrderInfoBean data) {
        // Delegates unchanged to toBigPenRequest(OrderInfoBean), so both names give the same
        // result, including the non-null requirement on data.
        return toBigPenRequest(data);
    }

    /**
     * 运单的实名信息（录单时用运单已有的实名）
     */
    public static void verifyBillCode(String billCode, NetCallback<Response<RealNameBean>> callback) {
        // Unlike the ResultCallback overload, this one skips the local bill-code rule and always
        // sends a network request. It posts a form request with the real-name action and a body
        // built from the single key billCode to HandRequestApi.URL, and hands the response to
        // callback.
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.formRequest(QUERY_BILL_REAL_NAME_ACTION,
                HandRequestApi.toJson("billCode", billCode)), callback);
    }
}
