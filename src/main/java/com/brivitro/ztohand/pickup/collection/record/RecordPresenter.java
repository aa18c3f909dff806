/*
 * Runs the manual pickup order-entry screen. It holds the order being entered (a pending order
 * taken from the intent, sender, receiver, value-added services, payment method, transport type,
 * address type and photos) and pushes every change to the RecordInfoView. Data comes in through
 * handleIntent and the customer and selector callbacks, and each of these refreshes derived screen
 * state such as the freight tip, the product arrow and the freight input (through onError).
 * Submission goes through submitRecord or saveRecordInfo: each validates in a fixed order, builds
 * a LudanRequest, then chains preCheckRecord, preRecordSheet and onRecordPassed, where each step
 * runs the next only on success. Remote lookups (bill code count, protocol account, real name,
 * freight, festival service) write shared fields from their callbacks, so later checks read
 * whatever the latest callback stored.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.content.Intent;
import android.text.TextUtils;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.toolbox.view.DecorViewUtil;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.CreateOrupdateGustRequest;
import com.brivitro.ztohand.api.entity.request.HuiDanInfoRequest;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.QueryGustTypeRequest;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.HuiDanResponse;
import com.brivitro.ztohand.api.entity.response.LuDanMianDanCount;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.net.NetErrorHandler;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupCustomerApi;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreRecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;
import com.brivitro.ztohand.pickup.api.bean.QueryFreightConfig;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.api.bean.SpringPromissRequest;
import com.brivitro.ztohand.pickup.preinspection.PreInspectionManager;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.FreightBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.QueryFreightRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.RealNameModel;
import com.brivitro.ztohand.realname.model.RealNameModelImpl;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.ReqRealNameSenderInfoBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 揽件录单 RecordPresenter
 *
 */
public class RecordPresenter extends NewBasePresenter<RecordInfoView> implements NengSelectCallback {
    /**
     * 暂存已查询的免单次数及收件人有无授权信息
     */
    LuDanMianDanCount billCodeCountInfo;
    /**
     * Protocol account found for the sender's phone on card bills. When it is non-null the account
     * layout is shown, and the value is put as-is into the LudanRequest. It is cleared when the
     * sender phone changes on a card bill, when type 1 is chosen in the editor, and by resetState.
     */
    ProtocolAcct protocolAcct;
    /**
     * Real-name user id copied into the json data when non-null. It comes from the intent's
     * RealNameBean, from either real-name query or from the sender activity callback. resetState
     * sets it to an empty string, not null.
     */
    String userId;
    /**
     * Set when the phone lookup returns no data. While it is true, needRealName returns false and
     * openRealNameSender shows an alert instead of the real-name screen. clearRealNameInfo,
     * queryRealName failures and resetState reset it.
     */
    boolean realNameRequired = false;
    /**
     * Last successful freight quote stored by onError. Its activity description takes first place
     * in the freight tip. While it is null, the zero-freight check treats freight as blocking.
     */
    FreightBean freightInfo;
    /**
     * Real-name bean from the intent extra, the bill code verification or the sender activity. A
     * non-null value sets the request's source type to "1" and lets submitRecord pass without a
     * user id.
     */
    RealNameBean realNameInfo;
    /**
     * Handed to onError after every value-added or region change, where it is read as the weight
     * for the freight quote.
     */
    private String queryKeyword;
    /**
     * Payment method code, 1 by default. Code 3 lifts the zero-freight block and drives the
     * protocol account handling. Code 2 is selected when type 1 is added.
     */
    private int paymentMethod = 1;
    /**
     * -1 for normal transport and 1 for air. Air changes the editor template, the count query
     * parameter and the message shown when the count is not enough.
     */
    private int transportType = -1;
    /**
     * Working list of value-added services. The same instance is handed to the view and the
     * editor, and mergeValueAddedTypes changes it in place before submission.
     */
    private List<ValueAddedInfo> valueAddedList = new ArrayList<>();
    /**
     * Read once from the intent's EXTRA_ARGS1 extra. Value 4 locks the bill code, makes the party
     * edit screens read-only and skips the count query. Value 2 turns off the real-name
     * requirement.
     */
    private int sourceType;
    /**
     * 0 for a mainland receiver, 1 when the receiver is Hong Kong, 2 when it is Macao.
     * updateAddressType sets it from the receiver's province.
     */
    private int addressType = 0;
    CustomerEditRequest senderInfo;
    CustomerEditRequest receiverInfo;
    /**
     * Receive method for a non-mainland receiver. submitRecord stops with a hint when addressType
     * is not 0 and this is null.
     */
    private CacheReceivePlaceDTOList receivePlaces;
    /**
     * Pending order from the intent's data extra, or null for a fresh entry. The prepay,
     * secret-free, group customer, card bill and custom C-port rules all read it.
     */
    DaiChuLiItem orderInfo = null;
    /**
     * One-shot flag set just before checkCustomerType selects payment 3. The next
     * setPaymentMethod2 to 3 on a card bill consumes it instead of opening the protocol account
     * list.
     */
    boolean pendingCollect = false;
    private String remark;
    private String note;
    /**
     * True when the incoming order carried type 23. Type 23 is then re-added after editor changes
     * and in the submitted copy, even though showVasEditor removes it from the working list.
     */
    private boolean needSupportValue = false;
    /**
     * Cached copy of the persisted verify flag for the online user.
     */
    private boolean verified = false;
    /**
     * Raw services of the incoming order, kept apart from user edits. Type 99 and the
     * vasAdditionalType values are restored from it. Only resetState empties it.
     */
    private List<ValueAddedInfo> originalValueAddedList = new ArrayList<>();
    /**
     * Photo list whose instance stays fixed; setPhotos refills it in place.
     */
    ArrayList<Photo> photos = new ArrayList<>();
    /**
     * User read once at construction. Its employee code plus "verify" is the key of the stored
     * verify flag.
     */
    private User onlineUser;
    private static String cachedTitle;


    /**
     * Captures the online user and the source type only once, so later intents passed to
     * handleIntent cannot change sourceType.
     */
    public RecordPresenter(RecordInfoView v) {
        super(v);
        onlineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        // getIntExtra gives -1 when EXTRA_ARGS1 is missing, so none of the branches that test for
        // 2 or 4 fire.
        sourceType = v.obtainActivity().getIntent().getIntExtra("EXTRA_ARGS1", -1);
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    /**
     * Loads a pending order from the intent and derives the first screen state from it. If the
     * data extra is not a DaiChuLiItem, only the soft-input listener is installed. Otherwise it
     * copies the bill code, services and both parties, computes the address type and freight tip,
     * and shows the order. Then at most one of two lookups runs: a protocol account query for a
     * card bill without type 1, or a customer type check. Orders that match any of the star-union
     * tests are forced to air transport, and the festival service is queried last.
     */
    public void handleIntent(Intent intent) {
        // Passing false unlocks the bill code for other source types; a later line locks it again
        // when the order already has a bill code.
        mView.setBillCodeLocked(this.sourceType == 4);
        if (intent != null) {
            realNameInfo = (RealNameBean) intent.getSerializableExtra("_aydRealName");
            Serializable data = intent.getSerializableExtra("data");
            // instanceof is false for null as well, so a missing data extra also takes this early
            // return.
            if (!(data instanceof DaiChuLiItem)) {
                setupDecorTouchListener();
                return;
            }
            orderInfo = (DaiChuLiItem) data;
            if (!TextUtils.isEmpty(orderInfo.getBillCode())) {
                mView.setBillCode(orderInfo.getBillCode());
            }
            if (realNameInfo != null) {
                userId = realNameInfo.getUserId();
            }

            // Cleared before refilling so that a second intent does not append to the previous
            // order's services.
            valueAddedList.clear();
            if (!CollectionUtil.isEmpty(orderInfo.getValueAddedDTOList())) {
                mView.toast(R.string.orderInfoVASTitle);
                // Remembers type 23 so the later editor and submission steps can put it back after
                // removing it.
                if (ValueAddedUtil.containsType(orderInfo.getValueAddedDTOList(), 23)) {
                    needSupportValue = true;
                }
                valueAddedList.addAll(orderInfo.getValueAddedDTOList());
                // Templates are filled into the working list only; originalValueAddedList below
                // keeps the raw DTOs.
                ValueAddedUtil.fillTemplates(mView.obtainContext(), valueAddedList);
            }

            // Both parties are rebuilt from the order and replace any entered before.
            // updateAddressType then reads the new receiver.
            senderInfo = PickupDataMapper.toSenderInfo(orderInfo);
            receiverInfo = PickupDataMapper.toReceiverInfo(orderInfo);
            updateAddressType();
            updateFreightTip();


            if (orderInfo != null && orderInfo.getValueAddedDTOList() != null) {
                // Appended without clearing; only resetState empties this list.
                originalValueAddedList.addAll(orderInfo.getValueAddedDTOList());
            }

            if (orderInfo != null && StringUtil.notEmpty(orderInfo.getBillCode())) {
                mView.setBillCodeLocked(true);
            }

            mView.showPendingItem(orderInfo, realNameInfo);

            // isCardBillWithoutVas checks the list just loaded. An order carrying type 1 therefore
            // falls through to canQueryFreight, which also rejects type 1, so neither lookup runs.
            if (senderInfo != null && isCardBillWithoutVas(senderInfo.getPhone())) {
                queryProtocolAcct(senderInfo.getPhone(), new AuthResultCallback<ProtocolAcct>() {
                    @Override
                    public void onSuccess(int type, ProtocolAcct response) {
                        setProtocolAcct(response);
                    }

                    @Override
                    public void onComplete(int type) {
                    }
                });
            } else if (canQueryFreight(orderInfo)) {
                // May switch payment to 3 right away or after the server answers.
                checkCustomerType();
            }
            // Four tests: partner sum-up value "2", a bill code that passes
            // RuleUtil.isStarUnionCode, the listed partner id, or the order's
            // iStarUnionFilePartner flag. Any one of them sets air transport and ticks the air
            // control.
            if (("2".equals(orderInfo.getPartnerIdSumUpValue())
                    || RuleUtil.isStarUnionCode(orderInfo.getBillCode())
                    || "wechatMiniZtoHelper_starunion".equals(orderInfo.getPartnerId()))
                    || orderInfo.iStarUnionFilePartner()) {
                setTransportType(1);
                mView.setAirTransport(transportType, true);
            }
            querySpringFestivalService();
        }
    }

    /**
     * For a fresh entry only. When the soft keyboard hides, it syncs the sender's address codes.
     * It does nothing for source type 4, or while the activity or its window is not available.
     */
    private void setupDecorTouchListener() {
        if (sourceType == 4) {
            return;
        }
        if (mView.obtainActivity() == null || mView.obtainActivity().getWindow() == null) {
            return;
        }
        DecorViewUtil.addSoftInputListener(mView.obtainActivity().getWindow().getDecorView(),
                new DecorViewUtil.SoftInputListener() {
                    @Override
                    public void onHideSoftInput() {
                        syncSenderAddressCode();
                    }
                });
    }

    /**
     * Maps the chosen result into a new CustomerEditRequest and passes it through setSenderInfo,
     * so every side effect of a sender change runs. Address fields stay null when the result has
     * no address, and checkAddressFull then rejects the sender at submission.
     */
    @Override
    public void onNengSelected(ResponseZhiNeng data) {
        if (data != null) {
            CustomerEditRequest request = new CustomerEditRequest();
            request.setName(data.getName());
            request.setPhone(data.getPhone());
            if (data.getAddress() != null) {
                request.setProfullname(data.getAddress().getProvince());
                request.setProCode(data.getAddress().getProvince_code());
                request.setCityfullname(data.getAddress().getCity());
                request.setCityCode(data.getAddress().getCity_code());
                request.setCountyfullname(data.getAddress().getDistrict());
                request.setCountyCode(data.getAddress().getDistrict_code());
                request.setCustomerAddress(data.getAddress().getAddress());
            }
            setSenderInfo(request);
        }
    }

    /**
     * Same mapping as onNengSelected, but the request becomes the receiver through
     * setReceiverInfo, which also recomputes the address type.
     */
    @Override
    public void onNengConfirmed(ResponseZhiNeng data) {
        if (data != null) {
            CustomerEditRequest request = new CustomerEditRequest();
            request.setName(data.getName());
            request.setPhone(data.getPhone());
            if (data.getAddress() != null) {
                request.setProfullname(data.getAddress().getProvince());
                request.setProCode(data.getAddress().getProvince_code());
                request.setCityfullname(data.getAddress().getCity());
                request.setCityCode(data.getAddress().getCity_code());
                request.setCountyfullname(data.getAddress().getDistrict());
                request.setCountyCode(data.getAddress().getDistrict_code());
                request.setCustomerAddress(data.getAddress().getAddress());
            }
            setReceiverInfo(request);
        }
    }

    /**
     * Runs just before submission. It copies vasAdditionalType from the original order's entry of
     * the same type onto each current entry, then puts type 99 back if the edited list lost it.
     * Example: original [type 2 with "4", type 99] and current [type 2 with null] become [type 2
     * with "4", type 99]. When either list is empty nothing happens, so type 99 is not restored
     * into an empty list here.
     */
    private void mergeValueAddedTypes() {
        if (CollectionUtil.isEmpty(originalValueAddedList) || CollectionUtil.isEmpty(valueAddedList)) {
            return;
        }

        for (ValueAddedInfo current : valueAddedList) {
            for (ValueAddedInfo add : originalValueAddedList) {
                if (current.getType() == add.getType()) {
                    current.setVasAdditionalType(add.getVasAdditionalType());
                    // Only the first original entry of a matching type is used.
                    break;
                }
            }
        }

        if (!ValueAddedUtil.containsType(valueAddedList, 99)) {
            ValueAddedInfo info = ValueAddedUtil.findByType(originalValueAddedList, 99);
            if (info != null) {
                valueAddedList.add(info);
            }
        }
    }

    /**
     * Reads the incoming order's list, not the edited one. It is true only when some type 2 entry
     * there has vasAdditionalType "4"; with no order or an empty list it is false.
     */
    public boolean hasSpecialVas() {
        if (orderInfo == null || orderInfo.getValueAddedDTOList() == null || orderInfo.getValueAddedDTOList().isEmpty()) {
            return false;
        }
        for (ValueAddedInfo info : orderInfo.getValueAddedDTOList()) {
            if (info.getType() == 2) {
                if (TextUtils.equals(info.getVasAdditionalType(), "4")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setQueryKeyword(String query) {
        queryKeyword = query;
    }

    /**
     * Decides whether to preselect payment 3. Group customers switch at once. Other orders switch
     * at once when their payment method is 3, and the sender's name and phone are also sent to the
     * server, where a data value of "2" switches too. pendingCollect is set before every
     * selectPayType(3), so the next setPaymentMethod2 with 3 consumes the flag instead of opening
     * the protocol account list.
     */
    final void checkCustomerType() {
        if (orderInfo != null) {
            if (isGroupCustomerOrder()) {
                pendingCollect = true;
                mView.selectPayType(3);
            } else {
                if (orderInfo.getPaymentMethod() == 3) {
                    pendingCollect = true;
                    mView.selectPayType(3);
                }
                final QueryGustTypeRequest request = new QueryGustTypeRequest();
                request.setName(orderInfo.getSendName());
                request.setPhone(orderInfo.getSendMobile());
                // This query runs even when the order already switched to payment 3. A failure is
                // ignored and leaves the payment choice as it was.
                PickupTaskApi.queryGustType(request, new NetCallback<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> result) {
                        if (result != null && result.isSuccess() && "2".equals(result.getData())) {
                            pendingCollect = true;
                            mView.selectPayType(3);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
            }
        }
    }

    /**
     * True only when a sender exists, its user type is "2" and the remote switch is on. The switch
     * is not read at all without a sender.
     */
    public boolean isRecordCostEnabled() {
        boolean switchOn;
        boolean open = false;
        if (senderInfo != null) {
            switchOn = SwitchConfig.getInstance().getSwitch("recordorder_cost_client_switch");
            if ("2".equals(senderInfo.getUsertype()) && switchOn) {
                open = true;
            }
        }
        return open;
    }

    /**
     * A group customer order is one whose partner sum-up value is "5"; with no order it is false.
     */
    public boolean isGroupCustomerOrder() {
        return orderInfo == null ? false : TextUtils.equals(orderInfo.getPartnerIdSumUpValue(), "5");
    }

    /**
     * Adds a bare type 16 entry at most once. The view and freight are not refreshed here.
     */
    public void addValueAddedType16() {
        if (!ValueAddedUtil.containsType(valueAddedList, 16)) {
            ValueAddedInfo info = new ValueAddedInfo();
            info.setType(16);
            valueAddedList.add(info);
        }
    }

    public void removeValueAddedType16() {
        if (ValueAddedUtil.containsType(valueAddedList, 16)) {
            ValueAddedUtil.removeByType(valueAddedList, 16);
        }
    }

    public boolean isPrePay() {
        return orderInfo != null && TextUtils.equals(OrderInfoBean.PRE_PAY, orderInfo.getOrderPaymentType());
    }

    public boolean isSecretFreePayment() {
        return orderInfo != null && TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfo.getOrderPaymentType());
    }

    public boolean isCustomCPortOrder() {
        return orderInfo != null && orderInfo.isCustomCPortOrder();
    }

    /**
     * Returns the string "0" when there is no order; otherwise it returns the order's own value
     * unchanged.
     */
    public String getPrePayAmount() {
        return orderInfo != null ? orderInfo.getPrePayAmount() : "0";
    }


    public boolean isHongKongDelivery() {
        return addressType == 1;
    }

    public boolean isMacaoDelivery() {
        return addressType == 2;
    }

    public boolean isAirDelivery() {
        return transportType == 1;
    }

    public boolean isSupplementDelivery() {
        return sourceType == 4;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Group customers get a toast instead of the editor. The template key follows this order of
     * precedence: Hong Kong, Macao, air, supplement, normal. For example, a Hong Kong receiver on
     * air transport still gets the Hong Kong templates. Type 23 is removed from the working list
     * before the editor opens, and onValueAddedChanged adds it back while needSupportValue holds.
     */
    public void showVasEditor() {
        if (isGroupCustomerOrder()) {
            mView.toast(R.string.group_customer_cannot_edit_vas);
        } else {
            String type = isHongKongDelivery() ? "valueAdd_hongkong_templates" :
                    (isMacaoDelivery() ? "valueAdd_macao_templates" :
                            (isAirDelivery() ? "valueAdd_air_templates" :
                                    (isSupplementDelivery() ? "valueAdd_supplement_templates" : "valueAdd_normal_templates")));
            if (ValueAddedUtil.containsType(valueAddedList, 23)) {
                ValueAddedUtil.removeByType(valueAddedList, 23);
            }
            mView.openVasChoose(type, valueAddedList);
        }
    }

    /**
     * Replaces the working list with the editor's result. Dropping type 1 sets payment back to 1.
     * Adding type 1 clears the protocol account and selects payment 2. In both branches type 99
     * from the original order is appended when present, then the view and freight tip refresh and
     * onError recomputes the freight input.
     */
    public void onValueAddedChanged(List<ValueAddedInfo> newList) {
        boolean hadElect = hasValueAddedType(1);
        // true when newList has no type 1; together with hadElect this means type 1 was just
        // removed.
        boolean elect = !ValueAddedUtil.containsType(newList, 1);

        valueAddedList.clear();
        if (CollectionUtil.isEmpty(newList)) {
            // An empty result resets payment only when it was 2. Type 23 is not re-added on this
            // path, even when needSupportValue is set.
            if (isPaymentMethod(2)) {
                mView.selectPayType(1);
            }
            final ValueAddedInfo originalInfo = ValueAddedUtil.findByType(originalValueAddedList, 99);
            if (originalInfo != null) {
                valueAddedList.add(originalInfo);
            }
            mView.showValueAddedInfo(valueAddedList);
            updateFreightTip();
            onError(queryKeyword);
            return;
        } else {

            if (hadElect && elect) {
                mView.selectPayType(1);
            }

            valueAddedList.addAll(newList);
            // Keeps type 23 present for orders that arrived with it.
            if (needSupportValue && !ValueAddedUtil.containsType(valueAddedList, 23)) {
                ValueAddedInfo info = new ValueAddedInfo();
                info.setType(23);
                valueAddedList.add(info);
            }
            // Type 1 and a protocol account are not kept together: the account is dropped and
            // payment 2 is selected.
            if (hasValueAddedType(1)) {
                protocolAcct = null;
                mView.showProtocolAcct(null);
                mView.showProtocolAcctLayout(false);
                mView.selectPayType(2);
            }
            final ValueAddedInfo originalInfo = ValueAddedUtil.findByType(originalValueAddedList, 99);

            if (originalInfo != null) {
                valueAddedList.add(originalInfo);
            }
            mView.showValueAddedInfo(valueAddedList);
            updateFreightTip();
            onError(queryKeyword);
        }
    }

    /**
     * Controls the product arrow. It is never shown for source type 4, and always shown for bill
     * codes that pass isStarUnionCode. Otherwise it is shown only for a mainland receiver with no
     * bill code or with partner sum-up value "2". Example: an order with a bill code and sum-up
     * value "1" going to the mainland gets no arrow, and the same order going to Hong Kong gets
     * none either.
     */
    public void updateEditableState() {
        final String billCode;
        if (sourceType == 4) {
            mView.showProductArrow(false);
        } else {
            billCode = orderInfo == null ? "" : orderInfo.getBillCode();
            if (RuleUtil.isStarUnionCode(billCode)) {
                mView.showProductArrow(true);
            } else {
                final String partnerIdSumUpValue = orderInfo == null ? "" : orderInfo.getPartnerIdSumUpValue();
                if ((TextUtils.isEmpty(billCode) || "2".equals(partnerIdSumUpValue)) && addressType == 0) {
                    mView.showProductArrow(true);
                } else {
                    mView.showProductArrow(false);
                }
            }
        }
    }

    /**
     * Custom C-port orders hide the pay type choice; all other orders show it.
     */
    public void updateCustomCPortView() {
        if (null != orderInfo && orderInfo.isCustomCPortOrder()) {
            mView.showPayTypeLayout(false);
        } else {
            mView.showPayTypeLayout(true);
        }
    }

    /**
     * Reads the flag stored under the employee code plus "verify", default false, and caches it.
     * Without an online user it returns false and leaves the cached field unchanged.
     */
    public boolean getVerifyFlag() {
        boolean result = false;
        if (onlineUser != null) {
            verified = ShareManager.getInstance().getBoolean(onlineUser.getEmpCode() + "verify", false);
            result = verified;
        }
        return result;
    }

    /**
     * Always updates the cached field, but persists the flag only when a user is logged in.
     */
    public void setVerifyFlag(boolean verified) {
        this.verified = verified;
        if (onlineUser != null) {
            ShareManager.getInstance().putBoolean(onlineUser.getEmpCode() + "verify", verified);
        }
    }

    /**
     * Resets the required flag and clears the sender's real-name display; userId and realNameInfo
     * are kept.
     */
    public void clearRealNameInfo() {
        realNameRequired = false;
        mView.showSenderRealName(null);
    }

    public int getSourceType() {
        return sourceType;
    }

    public CustomerEditRequest getSenderInfo() {
        return senderInfo;
    }

    public CustomerEditRequest getReceiverInfo() {
        return receiverInfo;
    }

    public CacheReceivePlaceDTOList getReceivePlaces() {
        return receivePlaces;
    }

    public void setReceivePlaces(CacheReceivePlaceDTOList receivePlaces) {
        this.receivePlaces = receivePlaces;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Ignores a repeat of the current method, and refuses 3 for secret-free payment orders.
     * Choosing 3 disables pay-now. For card bills outside source type 4, the account layout is
     * shown only with an account and method 3. With method 3 and no account, the account list
     * opens unless pendingCollect is set; in that case the flag is consumed and the list stays
     * closed once.
     */
    public void setPaymentMethod2(int paymentMethod) {
        if (this.paymentMethod == paymentMethod || (isSecretFreePayment() && paymentMethod == 3)) {
            return;
        }
        this.paymentMethod = paymentMethod;
        if (isPaymentMethod(3)) {
            // Switching away from 3 does not enable pay-now again here.
            mView.setPayNowEnabled(false);
        }
        if (sourceType != 4 && orderInfo != null
                && RuleUtil.isCardBill(orderInfo.getBillCode())) {
            mView.showProtocolAcctLayout(protocolAcct != null && isPaymentMethod(3));
            mView.showProtocolAcct(protocolAcct);
            if (protocolAcct == null && isPaymentMethod(3)) {
                if (pendingCollect) {
                    pendingCollect = false;
                } else {
                    mView.openProtocolAcctList(null);
                }
            }
        }
    }

    public boolean isPaymentMethod(int method) {
        return this.paymentMethod == method;
    }

    /** 当前选择的增值服务 */
    protected List<ValueAddedInfo> currentValueAdded() {
        // Returns the live list, so any change a caller makes is a change to the presenter's
        // state.
        return valueAddedList;
    }

    public boolean hasValueAddedType(int type) {
        return ValueAddedUtil.containsType(valueAddedList, type);
    }

    public boolean hasValueAdded() {
        return !CollectionUtil.isEmpty(valueAddedList);
    }

    /**
     * Unlike the editor path, types 99 and 23 are not restored here.
     */
    public void clearValueAdded() {
        valueAddedList.clear();
        mView.showValueAddedInfo(null);
        updateFreightTip();
        onError(queryKeyword);
    }

    /**
     * Keeps only type 1 entries; for example [1, 2, 99] becomes [1]. Removing through the iterator
     * avoids a ConcurrentModificationException during traversal.
     */
    public void keepOnlyMainValueAdded() {
        Iterator<ValueAddedInfo> iterator = valueAddedList.iterator();
        while (iterator.hasNext()) {
            ValueAddedInfo next = iterator.next();
            if (next.getType() != 1) {
                iterator.remove();
            }
        }
        mView.showValueAddedInfo(valueAddedList);
        updateFreightTip();
        onError(queryKeyword);
    }

    public void refreshValueAddedView() {
        mView.showValueAddedInfo(valueAddedList);
    }

    /**
     * Same filter as keepOnlyMainValueAdded, but only type 2 entries survive; for example [1, 2,
     * 99] becomes [2].
     */
    public void keepOnlyType2ValueAdded() {
        Iterator<ValueAddedInfo> iterator = valueAddedList.iterator();
        while (iterator.hasNext()) {
            ValueAddedInfo next = iterator.next();
            if (next.getType() != 2) {
                iterator.remove();
            }
        }
        mView.showValueAddedInfo(valueAddedList);
        updateFreightTip();
        onError(queryKeyword);
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    /**
     * Refills the existing list so the instance returned by getPhotos stays valid. A null or empty
     * input just clears it.
     */
    public void setPhotos(ArrayList<Photo> photoList) {
        photos.clear();
        if (CollectionUtil.notEmpty(photoList)) {
            photos.addAll(photoList);
        }
    }

    /**
     * Guards the air transport toggle. The first present service among types 5, 10, 22 and 6,
     * checked in that order, blocks the change with a toast naming it. Bill codes that pass
     * isStarUnionCardCode cannot leave air. Otherwise isChecked true selects normal (-1) and false
     * selects air (1), and the count is re-queried because its request depends on transportType.
     */
    public void changeVasSwitch(int index, boolean isChecked) {
        if (hasValueAddedType(5)) {
            mView.toast(getString(R.string.aviation_not_support_vas,
                    getString(R.string.vas_name_fresh_delivery)));
        } else if (hasValueAddedType(10)) {
            mView.toast(getString(R.string.aviation_not_support_vas,
                    getString(R.string.vas_name_return)));
        } else if (hasValueAddedType(22)) {
            mView.toast(getString(R.string.aviation_not_support_vas,
                    getString(R.string.vas_name_same_day)));
        } else if (hasValueAddedType(6)) {
            mView.toast(getString(R.string.aviation_not_support_vas,
                    getString(R.string.vas_name_vip)));
        } else if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getBillCode()) && RuleUtil.isStarUnionCardCode(orderInfo.getBillCode())) {
            mView.toast(R.string.can_not_cancel_air_qr);
        } else {
            setTransportType(isChecked ? -1 : 1);
            mView.setAirTransport(index, isChecked ? false : true);
            queryPrePayPermission();
        }
    }

    /**
     * The checks run in this order, and the first failure returns with a toast. Repeated taps are
     * dropped by the screen's 1800 ms guard on the print-preview id (a second guard on the same id
     * here would see the tap the screen just let through and drop every submission).
     */
    public void submitRecord(String goodsName, String weight, String freight, boolean isVerify, boolean print) {


        // Type 1 needs a freight from 8 to 200 inclusive. For example "7.5" and "201" are refused
        // while "8" passes, and custom C-port orders cannot use type 1 at all.
        if (ValueAddedUtil.containsType(valueAddedList, 1)) {
            if (orderInfo != null && orderInfo.isCustomCPortOrder()) {
                mView.toast(R.string.c_custom_order_freight_limit);
                return;
            } else if (StringUtil.str2Double(freight) < 8 || StringUtil.str2Double(freight) > 200) {
                mView.toast(R.string.range_freight_collect);
                return;
            }
        }
        // Type 6 cannot be submitted without a positive weight.
        if (ValueAddedUtil.containsType(valueAddedList, 6) && StringUtil.str2Double(weight) <= 0) {
            mView.toast(R.string.tip_input_weight);
            return;
        }

        // A blank or non-positive freight is refused only when payment is not 3, the order is not
        // custom C-port, and either no quote exists or the quote marks zero freight as blocking.
        boolean isNeedFreightEmptyTip = TextUtils.isEmpty(freight) || StringUtil.str2Double(freight) <= 0;
        boolean isZeroFreightBlockCollect = !isPaymentMethod(3) && !isCustomCPortOrder()
                && (freightInfo == null || freightInfo.isFreightIsZeroBlockCollect());
        if (isNeedFreightEmptyTip && isZeroFreightBlockCollect) {
            mView.toast(R.string.freight_not_empty_or_zero);
            return;
        }


        // A count of -1 counts as unlimited and any positive count as enough; missing count info
        // is never enough. Group customer orders that already have a bill code skip the check. For
        // air a shortage always blocks; otherwise it blocks unless the count info reports audit
        // success.
        boolean enoughCount = billCodeCountInfo != null && (billCodeCountInfo.getBillCodeCount() == -1
                || billCodeCountInfo.getBillCodeCount() > 0);
        if (!enoughCount && !(isGroupCustomerOrder() && orderInfo != null && StringUtil.notEmpty(orderInfo.getBillCode()))) {
            if (transportType == 1) {
                mView.toast(R.string.aviation_billCode_not_enough);
                return;
            } else {
                if (billCodeCountInfo == null || !billCodeCountInfo.isAduitSuccess()) {
                    mView.toast(R.string.elc_billCode_not_enough);
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(goodsName)) {
            mView.toast(R.string.please_fill_goodName);
            mView.showGoodsInfoDialog();
            return;
        }

        // checkAddressFull shows its own toast; the sender is checked first, so the receiver is
        // only checked once the sender passes.
        if (!checkAddressFull(senderInfo, true) || !checkAddressFull(receiverInfo, false)) {
            return;
        }
        // Blocks only when real name is needed and neither a user id nor a real-name bean is
        // present.
        if (needRealName() && TextUtils.isEmpty(userId) && realNameInfo == null) {
            mView.toast(R.string.please_realName_first);
            return;
        }
        // Type 18 needs both detail and extend. When either is missing the premium dialog opens,
        // with order type 1 for group customers and 0 otherwise, and submission stops.
        ValueAddedInfo value = ValueAddedUtil.findByType(valueAddedList, 18);
        if (value != null &&
                (TextUtils.isEmpty(value.getDetail())
                        || TextUtils.isEmpty(value.getVasExtend()))) {
            QueryPremiumRequest request = new QueryPremiumRequest();
            if (orderInfo != null) {
                request.setBillCode(orderInfo.getBillCode());
                request.setOrderCode(orderInfo.getOrderCode());
            }
            request.setOrderType(isGroupCustomerOrder() ? 1 : 0);
            mView.showPremiumDialog(request, value);
            mView.toast(R.string.toast_input_support_value);
            return;
        }
        // Type 2 cannot go out without its amount in detail.
        value = ValueAddedUtil.findByType(valueAddedList, 2);
        if (value != null && TextUtils.isEmpty(value.getDetail())) {
            mView.toast(R.string.please_fill_cod_money);
            return;
        }
        if (addressType != 0) {
            if (receivePlaces == null) {
                mView.toast(R.string.hint_receive_method);
                return;
            }
        }
        LudanRequest ludanRequest = new LudanRequest();
        ludanRequest.setIsElect("1");//1：电子面单
        ludanRequest.setQrType(sourceType);
        ludanRequest.setProtocolAcct(protocolAcct);
        ludanRequest.setCodeType(sourceType);
        ludanRequest.setTransportType(transportType);

        // Without a real-name bean the ayd user id is empty and the source type is "0"; with one
        // the source type is "1".
        ludanRequest.setAydUserId(realNameInfo == null ? "" : realNameInfo.getAydUserId());
        ludanRequest.setSourceType(realNameInfo == null ? "0" : "1");
        ludanRequest.setCustomCPortOrder(isCustomCPortOrder());
        ludanRequest.setTradeSceneCode(orderInfo == null ? "" : orderInfo.getTradeSceneCode());
        JsonData jsonData = new JsonData();
        jsonData.setScanDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
        // Weight is set only when it is positive, so an empty or zero weight leaves the json field
        // unset.
        if (!(TextUtils.isEmpty(weight) || StringUtil.str2Double(weight) <= 0)) {
            jsonData.setWeight(StringUtil.str2Double(weight));
        }
        // The merge changes the working list itself. The copy taken next keeps the type 23
        // addition below out of valueAddedList.
        mergeValueAddedTypes();
        List<ValueAddedInfo> tempVAS = new ArrayList<>(valueAddedList);
        jsonData.setCarriage(StringUtil.str2Double(freight));
        // The ArrayList copy is shallow, so this type 1 entry is also in valueAddedList and its
        // detail changes in both. The parsed freight is written back as a double string; for
        // example "12" becomes "12.0".
        ValueAddedInfo first = ValueAddedUtil.findByType(tempVAS, 1);
        if (first != null) {
            first.setDetail(String.valueOf(jsonData.getCarriage()));
        }

        if (needSupportValue && !ValueAddedUtil.containsType(tempVAS, 23)) {
            ValueAddedInfo info = new ValueAddedInfo();
            info.setType(23);
            tempVAS.add(info);
        }

        jsonData.setValueAddedInfos(tempVAS);
        jsonData.setPaymentMethod(paymentMethod);
        jsonData.setGoodsName(goodsName);
        if (userId != null) {
            jsonData.setUserId(userId);
        }
        //寄件人详细信息
        jsonData.setSender(senderInfo.getName());
        // Codes and names are copied straight from senderInfo, which checkAddressFull has already
        // required to be complete.
        jsonData.setSenderPrivinceCode(senderInfo.getProCode());
        jsonData.setSenderCityCode(senderInfo.getCityCode());
        jsonData.setSenderDistCode(senderInfo.getCountyCode());
        jsonData.setSenderAddres(senderInfo.getCustomerAddress());
        jsonData.setSend_province(senderInfo.getProfullname());
        jsonData.setSend_city(senderInfo.getCityfullname());
        jsonData.setSend_district(senderInfo.getCountyfullname());
        jsonData.setSenderPhone(senderInfo.getPhone());
        jsonData.setSenderSafeNumber(senderInfo.getSafePhone());
        // Province, city and county names are joined with no separator.
        jsonData.setSenderDistrict(senderInfo.getProfullname() + senderInfo.getCityfullname() + senderInfo.getCountyfullname());
        jsonData.setSendPro(senderInfo.getProfullname());
        jsonData.setSendCity(senderInfo.getCityfullname());
        jsonData.setSendCounty(senderInfo.getCountyfullname());

        //收件人详细信息
        boolean needAddress = (addressType != 0)
                && receivePlaces.getMethod().equals("1");
        // needAddress is true only for a non-mainland receiver whose receive method is "1". The
        // place at the stored position then supplies the street, city and district, while the
        // province always comes from receiverInfo.
        ReceivePlaceDTO targetReceivePlace = null;
        if (needAddress && receivePlaces.getReceivePlaceDTOList().size() > 0) {
            targetReceivePlace = receivePlaces.getReceivePlaceDTOList().get(receivePlaces.getPosition());
        }

        // The receive method is sent whenever a choice exists, even for a mainland receiver.
        if (receivePlaces != null){
            jsonData.setReceiveMethod(receivePlaces.getMethod());
        }
        jsonData.setReceivePlaceDTO(targetReceivePlace);

        jsonData.setReceiver(receiverInfo.getName());
        jsonData.setReceiverPrivinceCode(receiverInfo.getProCode());
        jsonData.setReceiverCityCode(receiverInfo.getCityCode());
        jsonData.setReceiverDistCode(receiverInfo.getCountyCode());
        jsonData.setReceiverPhone(receiverInfo.getPhone());
        jsonData.setReceiverSafeNumber(receiverInfo.getSafePhone());
        jsonData.setReceiverAddres(needAddress ? targetReceivePlace.getAddress() : receiverInfo.getCustomerAddress());
        final String city = needAddress ? targetReceivePlace.getCity() : receiverInfo.getCityfullname();
        final String district = needAddress ? targetReceivePlace.getDistrict() : receiverInfo.getCountyfullname();
        jsonData.setReceiverDistrict(receiverInfo.getProfullname() + city
                + district);
        jsonData.setReceivePro(receiverInfo.getProfullname());
        jsonData.setReceiveCity(city);
        jsonData.setReceiveCounty(district);
        jsonData.setReceive_province(receiverInfo.getProfullname());
        jsonData.setReceive_city(city);
        jsonData.setReceive_district(district);

        // The screen's verify choice is sent as "1" or "0".
        ludanRequest.setIsVerfy(isVerify ? "1" : "0");
        // Order-linked fields are sent only for a pending order. The bag size fields are null
        // after any party change, because setSenderInfo and setReceiverInfo clear them.
        if (this.orderInfo != null) {
            ludanRequest.setOrderCode(orderInfo.getOrderCode());
            ludanRequest.setOrderPaymentType(orderInfo.getOrderPaymentType());
            ludanRequest.setPrePayAmount(orderInfo.getPrePayAmount());
            ludanRequest.setPartnerId(orderInfo.getPartnerId());
            ludanRequest.setPartnerIdSumUpValue(orderInfo.getPartnerIdSumUpValue());
            ludanRequest.setOrderStatus(orderInfo.getStatus());
            jsonData.setPartnerId(orderInfo.getPartnerId());
            jsonData.setPartnerName(orderInfo.getParentName());
            jsonData.setSendId(orderInfo.getSendId());

            ludanRequest.setBillCode(orderInfo.getBillCode());
            if (orderInfo.getBagSize() != null) {
                ludanRequest.setFourMark(orderInfo.getBagSize().getFourMark());
                ludanRequest.setMark(orderInfo.getBagSize().getMark());
                jsonData.setBagSize(orderInfo.getBagSize().getBagAddr());
            }
        }

        // Type 5 is reported separately as a 1/0 speed flag.
        jsonData.setIsSpeed(hasValueAddedType(5) ? 1 : 0);

        ludanRequest.setJsonData(jsonData);
        ludanRequest.setPrintSenderPage(print);
        // Pre-check with origin "2". Only its success lets submitLudan run the sheet pre-check and
        // open the print preview.
        preCheckRecord("2", ludanRequest, new Runnable() {
            @Override
            public void run() {
                submitLudan(ludanRequest);
            }
        });
    }

    /**
     * Wraps the request as a single waybill DTO and hands it to PreInspectionManager.check.
     * nextJob runs only on success, and the failure callback here does nothing.
     */
    private void preCheckRecord(String checkFrom, LudanRequest ludanRequest, Runnable nextJob) {
        PreCheckOfRecordRequest request = new PreCheckOfRecordRequest(checkFrom);
        request.addWaybillDTOList(PickupDataMapper.toWaybillDto(ludanRequest));
        PreInspectionManager.check(mView, request, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {
                if (nextJob != null) {
                    nextJob.run();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
            }
        });
    }

    /**
     * Second server check. It copies the bill code, order code, services, party fields, partner
     * fields and payment fields into a PreRecordSheetRequest and calls preCheckWaybill behind a
     * progress dialog. On success nextJob runs. A failed response goes to NetErrorHandler first
     * and is toasted only if that call returns false. A transport failure toasts its message.
     * Every callback dismisses the dialog before anything else.
     */
    final void preRecordSheet(String checkFrom, LudanRequest ludanRequest, final Runnable nextJob) {
        mView.showProgress(R.string.wait);
        JsonData jsonData = ludanRequest.getJsonData();
        PreRecordSheetRequest request = new PreRecordSheetRequest.Build(checkFrom)
                .setBillCode(ludanRequest.getBillCode())
                .setOrderCode(ludanRequest.getOrderCode())
                .setWaybillValueAddedList(jsonData.getValueAddedInfos())
                .setSenderAddress(jsonData.getSenderAddres())
                .setSenderCity(jsonData.getSendCity())
                .setSenderDistrict(jsonData.getSenderDistrict())
                .setSenderMobile(jsonData.getSenderPhone())
                .setSenderName(jsonData.getSender())
                .setSenderProvince(jsonData.getSendPro())
                .setReceiverAddress(jsonData.getReceiverAddres())
                .setReceiverCity(jsonData.getReceiveCity())
                .setReceiverDistrict(jsonData.getReceiverDistrict())
                .setReceiverMobile(jsonData.getReceiverPhone())
                .setReceiverName(jsonData.getReceiver())
                .setReceiverProvince(jsonData.getReceivePro())
                .setPartnerId(ludanRequest.getPartnerId())
                .setPartnerIdSumUpValue(ludanRequest.getPartnerIdSumUpValue())
                .setBillCoderSource(ludanRequest.getTransportType())
                .setPrePayAmount(ludanRequest.getPrePayAmount())
                .setOrderPaymentType(ludanRequest.getOrderPaymentType())
                .create();
        Log.d("preRecordSheet", request.toString());
        // Logs the key request fields before sending, and the result or failure message
        // afterwards.
        RecordLogger.log("手动录入打单--预检接口","--预检接口-入参-关键信息--" + request.toString());
        PickupOrderApi.preCheckWaybill(request, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {

                RecordLogger.log("手动录入打单--预检接口","--预检接口--result--" + JsonUtil.toJson(result));
                mView.dismiss();
                if (result != null && result.isSuccess()) {
                    if (nextJob != null) {
                        nextJob.run();
                    }
                } else {
                    if (!NetErrorHandler.handle(mView, result)) {
                        mView.toast(result == null ? getString(R.string.error_net_server_back) : result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

                RecordLogger.log("手动录入打单--预检接口","---预检接口--result-fail--" + errorMsg);
                mView.dismiss();
                mView.toast(errorMsg);
            }
        });
    }

    /**
     * Path for a bill code entered by hand, sent as QR type 4 and not electronic. It differs from
     * submitRecord in several ways: the bill code must be present and pass allBillRule, custom
     * C-port orders get no zero-freight exemption, real name needs a user id (a bean alone is not
     * enough), and bill code rules add service requirements. Requests that pass go through
     * preCheckRecord with origin "1" and then the same submitLudan chain.
     */
    public void saveRecordInfo(String billCode, String goodsName, String weight, String freight) {

        // Taps on the save button within 200 ms of the last one are dropped.
        if (Util.isFastDoubleClick(R.id.tvSaveRecordInfo, 200L)) {
            return;
        }

        if (ValueAddedUtil.containsType(valueAddedList, 1) &&
                (StringUtil.str2Double(freight) < 8 || StringUtil.str2Double(freight) > 200)) {
            mView.toast(R.string.range_freight_collect);
            return;
        }


        if (ValueAddedUtil.containsType(valueAddedList, 6) && StringUtil.str2Double(weight) <= 0) {
            mView.toast(R.string.tip_input_weight);
            return;
        }

        boolean isNeedFreightEmptyTip = TextUtils.isEmpty(freight) || StringUtil.str2Double(freight) <= 0;
        boolean isZeroFreightBlockCollect = !isPaymentMethod(3)
                && (freightInfo == null || freightInfo.isFreightIsZeroBlockCollect());
        if (isNeedFreightEmptyTip && isZeroFreightBlockCollect) {
            mView.toast(R.string.freight_not_empty_or_zero);
            return;
        }


        if (TextUtils.isEmpty(billCode)) {
            mView.toast(R.string.please_fill_billcode);
            return;
        } else if (!RuleUtil.allBillRule(billCode)) {
            // An invalid bill code is cleared from the input before the hint is shown.
            mView.clearBillCode();
            mView.toast(com.brivitro.sso.R.string.zto_waybill_hint);
            return;
        }


        if (!checkAddressFull(senderInfo, true) || !checkAddressFull(receiverInfo, false)) {
            return;
        } else if (TextUtils.isEmpty(goodsName)) {
            mView.toast(R.string.please_fill_goodName);
            mView.showGoodsInfoDialog();
            return;
        }
        if (needRealName() && TextUtils.isEmpty(userId)) {
            mView.toast(R.string.please_realName_first);
            return;
        }
        ValueAddedInfo value = ValueAddedUtil.findByType(valueAddedList, 18);
        if (value != null &&
                (TextUtils.isEmpty(value.getDetail())
                        || TextUtils.isEmpty(value.getVasExtend()))) {
            QueryPremiumRequest request = new QueryPremiumRequest();
            if (orderInfo != null) {
                request.setBillCode(orderInfo.getBillCode());
                request.setOrderCode(orderInfo.getOrderCode());
            }
            request.setOrderType(isGroupCustomerOrder() ? 1 : 0);
            mView.showPremiumDialog(request, value);
            mView.toast(R.string.toast_input_support_value);
            return;
        }

        // Bill codes that pass toBillRule require type 1.
        if (RuleUtil.toBillRule(billCode) && !hasValueAddedType(1)) {
            mView.toast(R.string.must_choose_pay_arrived_billCode);
            return;
        }

        // Bill codes that pass goodsPayRule require type 2 with an amount, and each of the two
        // cases has its own toast.
        if (RuleUtil.goodsPayRule(billCode)) {
            value = ValueAddedUtil.findByType(valueAddedList, 2);
            if (value == null) {
                mView.toast(R.string.must_choose_cod);
                return;
            } else if (TextUtils.isEmpty(value.getDetail())) {
                mView.toast(R.string.cod_money_not_empty);
                return;
            }
        }
        // Bill codes that pass isSpeedDispBill need type 5, and type 5 in turn needs an electronic
        // or card bill code.
        if (RuleUtil.isSpeedDispBill(billCode) && !hasValueAddedType(5)) {
            mView.toast(R.string.please_choose_excellent_fresh_delivery);
            return;
        } else if (hasValueAddedType(5)
                && !RuleUtil.elecBill(billCode)
                && !RuleUtil.isCardBill(billCode)) {
            mView.toast(R.string.must_elec_or_card_billCode);
            return;
        }
        // An electronic or card bill code with no services is refused; the toast names which of
        // the two it was.
        if ((RuleUtil.elecBill(billCode) || RuleUtil.isCardBill(billCode)) && CollectionUtil.isEmpty(valueAddedList)) {
            mView.toast(RuleUtil.elecBill(billCode) ? R.string.elec_no_need_to_record : R.string.card_no_need_to_record);
            return;
        }

        mergeValueAddedTypes();
        // The mapper gets the merged live list rather than a copy, and the payment method is set
        // on its json data afterwards.
        LudanRequest request = PickupDataMapper.toLudanRequest(
                billCode, orderInfo, null, userId, goodsName, weight, freight,
                valueAddedList, senderInfo, receiverInfo);
        request.setQrType(4);
        request.setIsElect("0");//0：不是电子面单
        request.getJsonData().setPaymentMethod(paymentMethod);
        preCheckRecord("1", request, new Runnable() {
            @Override
            public void run() {
                submitLudan(request);
            }
        });
    }

    /**
     * Shared by both submission paths. It runs preRecordSheet with origin "2", then clears the
     * bill code input and passes the request to onRecordPassed.
     */
    private void submitLudan(final LudanRequest request) {
        preRecordSheet("2", request, new Runnable() {
            @Override
            public void run() {
                mView.clearBillCode();
                onRecordPassed(request);
            }
        });
    }

    /**
     * 录单信息已通过预检：打开打印预览，由预览页保存面单并打印
     */
    protected void onRecordPassed(LudanRequest request) {
        mView.openPrintPreview(request);
    }

    /**
     * Shows one tip, in this order of precedence: the quote's activity text, custom C-port,
     * prepay, secret-free payment, more than one service including type 6, and otherwise the
     * default text. Example: a prepay order whose quote has no activity text shows the prepay tip.
     */
    final void updateFreightTip() {
        if (freightInfo != null && StringUtil.notEmpty(freightInfo.getActivityDesc())) {
            mView.setFreightTip(freightInfo.getActivityDesc());
        } else if (orderInfo != null && orderInfo.isCustomCPortOrder()) {
            mView.setFreightTip(getString(R.string.record_order_page_bottom_CPort_tips));
        } else if (isPrePay()) {
            mView.setFreightTip(getString(R.string.prepay_feight_tip));
        } else if (isSecretFreePayment()) {
            mView.setFreightTip(getString(R.string.secret_free_payment_feight_tip));
        } else if (CollectionUtil.notEmpty(valueAddedList)
                && valueAddedList.size() > 1
                && ValueAddedUtil.containsType(valueAddedList, 6)) {
            mView.setFreightTip(getString(R.string.system_quotation_includes_value_added));
        } else {
            mView.setFreightTip(getString(R.string.monthly_settlement_freight_is_not_required));
        }
    }

    /**
     * Matches the sender's province, city and county names to codes through AddressPicker. When
     * payment is 3 and no protocol account exists, it sends the matched codes with the sender's
     * name, phone and street as a create-or-update customer request. It is skipped for group
     * customers, without a sender, or when nothing matches. The matched codes are not written back
     * into senderInfo.
     */
    final void syncSenderAddressCode() {
        if (isGroupCustomerOrder() || senderInfo == null) {
            return;
        }
        SelectAdrResult adrResult = AddressPicker.getInstance()
                .matchAddress(senderInfo.getProfullname(), senderInfo.getCityfullname(), senderInfo.getCountyfullname());
        if (adrResult != null) {
            if (isPaymentMethod(3) && protocolAcct == null) {
                CreateOrupdateGustRequest request = new CreateOrupdateGustRequest();
                request.setCityCode(adrResult.getCityCode());
                request.setCityfullname(adrResult.getCity());
                request.setCountyCode(adrResult.getAreaCode());
                request.setCountyfullname(adrResult.getArea());
                request.setProCode(adrResult.getProvinceCode());
                request.setProfullname(adrResult.getProvince());
                request.setCustomerAddress(senderInfo.getCustomerAddress());
                request.setName(senderInfo.getName());
                request.setPhone(senderInfo.getPhone());
                PickupTaskApi.createGust(request);
            }
        }
    }

    /**
     * All nine fields must be non-empty, and the street may be at most 50 characters: 50 passes
     * and 51 fails. Each failure shows one toast naming the sender or receiver and returns false.
     */
    private boolean checkAddressFull(CustomerEditRequest request, boolean isSender) {
        if (request == null || TextUtils.isEmpty(request.getName()) || TextUtils.isEmpty(request.getPhone())
                || TextUtils.isEmpty(request.getProfullname()) || TextUtils.isEmpty(request.getProCode())
                || TextUtils.isEmpty(request.getCityCode()) || TextUtils.isEmpty(request.getCityfullname())
                || TextUtils.isEmpty(request.getCountyfullname()) || TextUtils.isEmpty(request.getCountyCode())
                || TextUtils.isEmpty(request.getCustomerAddress())) {
            mView.toast(getString(R.string.userInfo_not_full,
                    isSender ? getString(R.string.sender) : getString(R.string.receiver)));
            return false;
        } else if (request.getCustomerAddress().length() > 50) {
            mView.toast(isSender ? "寄件街道地址长度过长，请控制在50个以内" : "收件街道地址长度过长，请控制在50个以内");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies a new sender. result is true for a first sender, or for a non-empty phone that
     * differs from the current one. result1 is true for a first sender or when any region name
     * changed. A request with safe phone "1" does not replace the sender and only blanks the
     * current safe phone. A phone change can start the real-name and protocol account lookups;
     * otherwise payment is chosen again from the user type. The festival query runs last.
     */
    public void setSenderInfo(CustomerEditRequest request) {
        if (request == null) {
            return;
        }
        // Any sender change drops the order's bag size and mark, so the later submission carries
        // none.
        if (orderInfo != null) {
            orderInfo.setBagSize(null);
            orderInfo.setMark(null);
        }
        boolean result = senderInfo == null || (!TextUtils.isEmpty(request.getPhone())
                && !request.getPhone().equals(senderInfo.getPhone()));
        boolean result1 = (senderInfo == null || !TextUtils.equals(senderInfo.getProfullname(), request.getProfullname())
                || !TextUtils.equals(senderInfo.getCityfullname(), request.getCityfullname())
                || !TextUtils.equals(senderInfo.getCountyfullname(), request.getCountyfullname()));
        // A safe phone value of "1" keeps the existing sender and only blanks its safe phone.
        if (!TextUtils.isEmpty(request.getSafePhone()) && "1".equals(request.getSafePhone())) {
            if (senderInfo != null) {
                senderInfo.setSafePhone("");
            }
        } else {
            senderInfo = request;
        }
        // A region change re-runs onError, because the freight quote depends on both parties'
        // regions.
        if (result1) {
            onError(queryKeyword);
        }
        if (senderInfo != null) {
            mView.showSender(senderInfo);
            // The real-name lookup runs only when the phone changed and real name is still needed.
            if (needRealName() && result
                    && !TextUtils.isEmpty(senderInfo.getPhone())) {
                queryRealNameBySenderPhone(senderInfo.getPhone());
            }
            // For a card bill with a changed phone, the old account is hidden before the new
            // lookup returns.
            if (isCardBillWithoutVas(senderInfo.getPhone()) && result) {
                protocolAcct = null;
                mView.showProtocolAcctLayout(false);
                mView.showProtocolAcct(protocolAcct);
                queryProtocolAcct(senderInfo.getPhone(), new AuthResultCallback<ProtocolAcct>() {
                    @Override
                    public void onSuccess(int type, ProtocolAcct response) {
                        setProtocolAcct(response);
                    }

                    @Override
                    public void onComplete(int type) {
                    }
                });
            } else {
                // Payment 3 for user type "2" and 1 otherwise. This also runs when the phone did
                // not change.
                int elecMethod = "2".equals(senderInfo.getUsertype()) ? 3 : 1;
                mView.selectPayType(elecMethod);
            }
            querySpringFestivalService();
        }
    }

    /**
     * Same safe phone "1" rule as setSenderInfo. result is true when there was no receiver or any
     * region name changed, and it re-runs onError. Afterwards the address type, the receiver view,
     * the product arrow and the festival query are refreshed in that order; updateEditableState
     * depends on the new addressType.
     */
    public void setReceiverInfo(CustomerEditRequest request) {
        if (request == null) {
            return;
        }
        if (orderInfo != null) {
            orderInfo.setBagSize(null);
            orderInfo.setMark(null);
        }
        boolean result = !(receiverInfo != null && TextUtils.equals(receiverInfo.getProfullname(), request.getProfullname())
                && TextUtils.equals(receiverInfo.getCityfullname(), request.getCityfullname())
                && TextUtils.equals(receiverInfo.getCountyfullname(), request.getCountyfullname()));
        if (!TextUtils.isEmpty(request.getSafePhone()) && "1".equals(request.getSafePhone())) {
            if (receiverInfo != null) {
                receiverInfo.setSafePhone("");
            }
        } else {
            receiverInfo = request;
        }
        if (result) {
            onError(queryKeyword);
        }
        if (receiverInfo != null) {
            updateAddressType();
            mView.showReceiver(receiverInfo);
            updateEditableState();
            querySpringFestivalService();
        }
    }

    /**
     * Three outcomes: an alert when the lookup marked real name as required, the real-name screen
     * when the sender phone passes isDecimal, and otherwise a toast. Without a stored bean, a new
     * one is filled from the sender's phone and street, plus matched address codes when all three
     * region names exist. The callback stores the returned bean and takes its user id only when
     * that id is non-empty.
     */
    public void openRealNameSender() {
        if (realNameRequired) {
            mView.showAlertDialog(getString(R.string.agreement_not_realName),
                    null, null, getString(R.string.makeSure), null);
        } else if (senderInfo != null && ValidationUtils.isDecimal(senderInfo.getPhone())) {

            RealNameBean bean;
            if (null == realNameInfo) {
                bean = new RealNameBean();
                bean.setSenderMobile(senderInfo.getPhone());
                bean.setAddress(senderInfo.getCustomerAddress());
                if (!TextUtils.isEmpty(senderInfo.getProfullname())
                        && !TextUtils.isEmpty(senderInfo.getCityfullname())
                        && !TextUtils.isEmpty(senderInfo.getCountyfullname()
                )) {
                    SelectAdrResult selectAdrResult = AddressPicker.getInstance().matchAddress(senderInfo.getProfullname(), senderInfo.getCityfullname(), senderInfo.getCountyfullname());
                    if(selectAdrResult!=null){
                        bean.setSendAddress(selectAdrResult);
                    }
                }
            } else {
                bean = realNameInfo;
            }
            RealNameSenderInfoActivity.start(mView.obtainActivity(), bean, new RealNameSenderInfoActivity.Callback() {
                @Override
                public void onRenewed(RealNameBean renewedBean, boolean isUpload) {
                    realNameInfo = renewedBean;
                    if (renewedBean != null && !TextUtils.isEmpty(renewedBean.getUserId())) {
                        userId = renewedBean.getUserId();
                    }
                }
            });
        } else {
            mView.toast(R.string.realName_need_sender);
        }
    }

    /**
     * False once realNameRequired is set, when MyAppLike.isZheJiang() is true, or for source type
     * 2.
     */
    public boolean needRealName() {
        return !realNameRequired && !MyAppLike.isZheJiang() && sourceType != 2;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    /**
     * This requires receiverInfo to be non-null; a missing province name is matched by code only.
     * Hong Kong is checked before Macao, by province name or province code.
     */
    final void updateAddressType() {
        int type = 0;
        final String province = receiverInfo.getProfullname() == null ? "" : receiverInfo.getProfullname();
        if (province.contains("香港") || "810000".equals(receiverInfo.getProCode())) {
            type = 1;
        } else if (province.contains("澳门") || "820000".equals(receiverInfo.getProCode())) {
            type = 2;
        }
        setAddressType(type);
    }

    /**
     * Returns to a fresh entry. clearValueAdded runs while orderInfo still points to the old
     * order, so the tip and the onError it triggers still see that order. updateEditableState and
     * the final updateFreightTip run after everything is cleared. sourceType, billCodeCountInfo,
     * pendingCollect and queryKeyword are left as they were.
     */
    public void resetState() {
        needSupportValue = false;
        realNameRequired = false;
        freightInfo = null;
        senderInfo = null;
        receiverInfo = null;
        // Empty rather than null, so submitRecord sets an empty user id on the json data.
        userId = "";
        realNameInfo = null;
        paymentMethod = 1;
        clearValueAdded();
        orderInfo = null;
        transportType = -1;
        addressType = 0;
        receivePlaces = null;
        mView.resetProduct();
        mView.setAirTransport(1, false);
        updateEditableState();
        verified = false;
        remark = null;
        note = null;
        photos.clear();
        protocolAcct = null;
        originalValueAddedList.clear();
        mView.setFreightLabel(getString(R.string.freight_label));
        updateFreightTip();
    }

    /**
     * Validates the bill code, and clears it for invalid or return codes, then sends it with
     * sendRecaseMessage behind a progress dialog. A failed or null response is toasted; on success
     * only the dialog is dismissed.
     */
    public void queryOrderByBillCode(final String billCode) {
        if (!RuleUtil.allBillRule(billCode)) {
            mView.toast(com.brivitro.sso.R.string.zto_waybill_hint);
            mView.clearBillCode();
            return;
        }
        if (RuleUtil.isReturnCode(billCode)) {
            mView.clearBillCode();
            return;
        }
        mView.showProgress("正在获取订单信息...");
        HuiDanInfoRequest infoRequest = new HuiDanInfoRequest();
        infoRequest.setBillCode(billCode);
        HandApiClient.getInstance().sendRecaseMessage(infoRequest, new NetCallback<Response<HuiDanResponse>>() {
            @Override
            public void onSuccess(Response<HuiDanResponse> result) {
                mView.dismiss();
                if (result == null || !result.isSuccess()) {
                    mView.toast(result == null ? getString(R.string.error_net_server_back) : result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mView.dismiss();
                mView.toast(errorMsg);
            }
        });
    }

    /**
     * Opens the auto-debit setting only when the count is -1; with any other count or no count
     * info the tap does nothing.
     */
    public void onAutoWithholdClick() {
        if (billCodeCountInfo != null && billCodeCountInfo.getBillCodeCount() == -1) {
            UMLogEvent.onEvent("click_pickup_withhold", "自动代扣");
            mView.openAutoDebitSetting();
        }
    }

    /**
     * Fetches the count info for air (1) or normal (0) transport, and not for source type 4. Only
     * a successful non-null result replaces billCodeCountInfo, so a failure keeps the previous
     * value.
     */
    public void queryPrePayPermission() {
        if (sourceType != 4) {
            PickupOrderApi.queryEleCountWithhold(transportType == 1 ? 1 : 0, new NetCallback<Response<LuDanMianDanCount>>() {
                @Override
                public void onSuccess(Response<LuDanMianDanCount> result) {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        billCodeCountInfo = result.getData();
                    }
                }

                @Override
                public void onFail(int code, String errorMsg) {

                }
            });
        }
    }

    /**
     * True only for a card bill order with a non-empty sender phone, outside source type 4,
     * neither prepay nor secret-free, and without type 1. The phone itself is checked only for
     * emptiness.
     */
    public boolean isCardBillWithoutVas(String senderPhoneNumber) {
        if (sourceType != 4
                && !isSecretFreePayment()
                && !isPrePay()
                && !TextUtils.isEmpty(senderPhoneNumber)
                && orderInfo != null
                && RuleUtil.isCardBill(orderInfo.getBillCode())
                && !ValueAddedUtil.containsType(valueAddedList, 1)) {
            return true;
        }
        return false;
    }

    /**
     * Requires an order with a sender name and mobile, neither prepay nor secret-free, and no type
     * 1. The order is read from the parameter, but the type 1 test uses the presenter's own list.
     */
    public boolean canQueryFreight(DaiChuLiItem orderInfo) {
        return orderInfo != null
                && !isSecretFreePayment()
                && !isPrePay()
                && !TextUtils.isEmpty(orderInfo.getSendName())
                && !TextUtils.isEmpty(orderInfo.getSendMobile())
                && !ValueAddedUtil.containsType(valueAddedList, 1);
    }

    /**
     * Forwards both callbacks to the caller, and skips them when the caller passed null.
     */
    public void queryProtocolAcct(String senderPhoneNumber, final AuthResultCallback<ProtocolAcct> callback) {
        PickupCustomerApi.queryProCustomerByMobile(senderPhoneNumber, new AuthResultCallback<ProtocolAcct>() {
            @Override
            public void onSuccess(int type, ProtocolAcct response) {
                if (callback != null) {
                    callback.onSuccess(type, response);
                }
            }

            @Override
            public void onComplete(int type) {
                if (callback != null) {
                    callback.onComplete(type);
                }
            }
        });
    }

    public void showProtocolAcct() {
        mView.openProtocolAcctList(protocolAcct);
    }

    /**
     * A null account hides the layout; a non-null one shows it together with the account.
     */
    public void setProtocolAcct(ProtocolAcct acct) {
        protocolAcct = acct;
        boolean enable = protocolAcct != null;
        mView.showProtocolAcctLayout(enable);
        mView.showProtocolAcct(acct);
    }

    /**
     * Verifies the bill code for a real-name record. On success it stores the bean and user id
     * and, given a sender phone, chains the phone lookup. Otherwise userId is cleared and
     * realNameRequired reset. A transport failure resets the flag but keeps userId. The dialog is
     * dismissed first, and the chained lookup dismisses again.
     */
    public void queryRealName(String billCode, final String sender) {
        mView.showProgress(R.string.request_realName);
        OrderConverter.verifyBillCode(billCode, new NetCallback<Response<RealNameBean>>() {
            @Override
            public void onSuccess(Response<RealNameBean> result) {
                mView.dismiss();
                if (result != null && result.isSuccess() && result.getData() != null) {
                    realNameInfo = result.getData();
                    userId = realNameInfo.getUserId();
                    if (!TextUtils.isEmpty(sender)) {
                        queryRealNameBySenderPhone(sender);
                    }
                } else {
                    userId = "";
                    realNameRequired = false;
                    mView.showSenderRealName(null);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mView.dismiss();
                realNameRequired = false;
                mView.showSenderRealName(null);
            }
        });
    }

    /**
     * Normalises the phone; an empty result toasts and stops. realNameInfo is cleared before the
     * request, so a phone lookup replaces any bill code result. A response with no data sets
     * realNameRequired, which turns needRealName off. Data with a user id stores that id. A
     * transport failure only dismisses the dialog.
     */
    final void queryRealNameBySenderPhone(final String phone) {
        RealNameModel model = new RealNameModelImpl();
        final String mobile = ValidationUtils.normalizeText(phone);
        if (TextUtils.isEmpty(mobile)) {
            mView.dismiss();
            mView.toast(R.string.sender_phone_error);
            return;
        }
        realNameInfo = null;
        ReqRealNameSenderInfoBean infoBean = new ReqRealNameSenderInfoBean();
        infoBean.setType("1");
        infoBean.setContent(mobile);
        model.querySenderInfoByPhone(infoBean, new NetCallback<Response<RspRealNameSenderInfo_by_phone>>() {
            @Override
            public void onSuccess(Response<RspRealNameSenderInfo_by_phone> result) {
                mView.dismiss();
                RspRealNameSenderInfo_by_phone response = result == null ? null : result.getData();
                if (response == null) {
                    realNameRequired = true;
                    mView.showSenderRealName(null);
                } else {
                    if (!TextUtils.isEmpty(response.getUserId())) {
                        userId = response.getUserId();
                    }
                    mView.showSenderRealName(response);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mView.dismiss();
            }
        });
    }

    /**
     * Sends the switch value for the order code, which is empty without an order. nextJob runs
     * after both success and failure, so the caller always continues; a failure is toasted first.
     */
    public void queryLudanSpring(boolean value, final Runnable nextJob) {
        PickupTaskApi.switchSendWechat(orderInfo == null ? "" : orderInfo.getOrderCode(), value, new NetCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> result) {
                if (nextJob != null) {
                    nextJob.run();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mView.toast(errorMsg);
                if (nextJob != null) {
                    nextJob.run();
                }
            }
        });
    }

    /**
     * Runs only when the remote switch is on and both parties have province, city and county
     * filled. It is called on intent load and after each sender or receiver change. Success shows
     * the returned tip; a failed response or transport error clears the tip and offers a retry.
     */
    public void querySpringFestivalService() {
        SwitchConfig switchConfig = SwitchConfig.getInstance();
        if (!switchConfig.getSwitch("spring_festival_service_client_switch")) {
            return;
        }
        if (senderInfo == null || !senderInfo.isProCityCountyFull()) {
            return;
        }
        if (receiverInfo == null || !receiverInfo.isProCityCountyFull()) {
            return;
        }
        mView.showWaiting();
        SpringPromissRequest request = new SpringPromissRequest();
        request.setReceiverCity(receiverInfo.getCityfullname());
        request.setReceiverDistrict(receiverInfo.getCountyfullname());
        request.setReceiverProvince(receiverInfo.getProfullname());

        request.setSenderProvince(senderInfo.getProfullname());
        request.setSenderCity(senderInfo.getCityfullname());
        request.setSenderDistrict(senderInfo.getCountyfullname());
        PickupTaskApi.openSpringFestivalPromise(request, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {
                mView.dismiss();
                if (result != null && result.isSuccess()) {
                    mView.showSpringPromiseTip(result.getData());
                } else {
                    showSpringRetryDialog();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mView.dismiss();
                showSpringRetryDialog();
            }
        });
    }

    /**
     * Clears the tip first, then shows a dialog whose retry button runs the whole query again.
     */
    final void showSpringRetryDialog() {
        mView.showSpringPromiseTip("");
        new ViewHelper(mView.obtainActivity()).showAlertDialog(false, "",
                "查询春节承诺服务范围失败，是否重试？", "取消", null, "重试", new ZTODialog.OnClickListener() {
                    @Override
                    public void onClick(ZTODialog dialog, int which) {
                        querySpringFestivalService();
                    }
                });
    }

    /**
     * selector_* actions open the customer list and edit_* actions open the edit screen, with
     * -1/1001 for the sender and -2/1002 for the receiver. The edit screen is read-only for source
     * type 4, and unknown actions do nothing.
     */
    public void onSelectorAction(String action) {

        boolean editable;
        if (TextUtils.equals(action, "selector_sender")) {
            mView.openCustomerList(-1, 1001);
        } else if (TextUtils.equals(action, "selector_receiver")) {
            mView.openCustomerList(-2, 1002);
        }
        if (TextUtils.equals(action, "edit_sender")) {
            editable = getSourceType() != 4;
            mView.openSenderEdit(getSenderInfo(), -1, editable, 1001);

        } else if (TextUtils.equals(action, "edit_receiver")) {

            editable = getSourceType() != 4;
            mView.openSenderEdit(getReceiverInfo(), -2, editable, 1002);
        }
    }

    /**
     * Recomputes the freight input from the current services and reads its argument as the weight.
     * Custom C-port orders get a disabled, empty freight. Without the remote config's list of
     * quotable types nothing changes. If no current service is in that list, freight can be typed
     * freely. Otherwise the field is locked and then either cleared for a non-positive weight,
     * stopped by a toast for incomplete regions, or quoted from the server.
     */
    @Override
    public void onError(String weight) {
        if (orderInfo != null && orderInfo.isCustomCPortOrder()) {
            mView.setFreightEnabled(false);
            mView.setFreight("");
            mView.disableFreightAdjust();
            return;
        }
        // The set of types that need a server quote comes from the remote client config; a null
        // config or empty list leaves the field untouched.
        QueryFreightConfig queryFreightConfig = ClientConfig.getInstance().getObject("zzt_express_client_config", QueryFreightConfig.class);
        if (queryFreightConfig == null || CollectionUtil.isEmpty(queryFreightConfig.getFreightQuerySupportVas())) {
            return;
        }
        boolean contains = false;
        for (ValueAddedInfo info : valueAddedList) {
            if (queryFreightConfig.getFreightQuerySupportVas().contains(info.getType())) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            mView.setFreightEnabled(true);
            mView.setFreightTag(null);
            mView.refreshFreightInput();
        } else {
            mView.setFreightEnabled(false);
            if (senderInfo != null && receiverInfo != null) {
                // Example: a weight of "0" clears the freight and sets the tag to Integer 0
                // instead of a quote.
                if (StringUtil.str2Double(weight) <= 0) {
                    mView.setFreight("");
                    mView.setFreightTag(Integer.valueOf(0));
                    mView.refreshFreightInput();
                } else if (TextUtils.isEmpty(senderInfo.getProfullname())
                        || TextUtils.isEmpty(senderInfo.getCityfullname())
                        || TextUtils.isEmpty(senderInfo.getCountyfullname())) {
                    mView.toast(R.string.sender_info_incomplete);
                } else if (TextUtils.isEmpty(receiverInfo.getProfullname())
                        || TextUtils.isEmpty(receiverInfo.getCityfullname())
                        || TextUtils.isEmpty(receiverInfo.getCountyfullname())) {
                    mView.toast(R.string.receiver_info_incomplete);
                } else {
                    QueryFreightRequest params = new QueryFreightRequest();
                    params.setWeight(weight);
                    if (orderInfo != null) {
                        params.setPartnerIdSumUpValue(orderInfo.getPartnerIdSumUpValue());
                        // The same sum-up value is set through both setter spellings.
                        params.setPartnerIdsumupvalue(orderInfo.getPartnerIdSumUpValue());
                        params.setPartnerId(orderInfo.getPartnerId());
                        params.setOrderCode(orderInfo.getOrderCode());
                    }
                    params.setSenderProvince(senderInfo.getProfullname());
                    params.setSenderCity(senderInfo.getCityfullname());
                    params.setSendCounty(senderInfo.getCountyfullname());
                    params.setReceiverProvince(receiverInfo.getProfullname());
                    params.setReceiverCity(receiverInfo.getCityfullname());
                    params.setReceiveCounty(receiverInfo.getCountyfullname());
                    params.setValueAddedDTOList(valueAddedList);
                    mView.showProgressMessage(R.string.query_freight);
                    PickupTaskApi.queryFreight(params, new NetCallback<Response<FreightBean>>() {
                        @Override
                        public void onSuccess(Response<FreightBean> result) {
                            mView.dismiss();
                            // A failed response leaves the previous freightInfo and tag in place.
                            if (result == null || !result.isSuccess()) {
                                return;
                            }
                            freightInfo = result.getData();
                            mView.setFreightTag(freightInfo);
                            updateFreightTip();
                            mView.refreshFreightInput();
                        }

                        @Override
                        public void onFail(int code, String errorMsg) {
                            mView.dismiss();
                            mView.toast(errorMsg);
                        }
                    });
                }
            }
        }
    }
}
