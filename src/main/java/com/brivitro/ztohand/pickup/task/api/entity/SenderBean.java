/*
 * SenderBean is one customer pickup task that groups one or more OrderInfoBean orders under a
 * single sender. Calling setOrderInfoBeanList replaces the order list and then derives task-level
 * fields from the orders: real-name result, value-added services, AI call status and booking text,
 * exceed-area and no-dots flags, promise transport and the C-port flag. The other getters read
 * those derived fields, and getCodeList and getSendCallInfo build call parameters from the same
 * order list. The add methods append orders without re-running the derivations, so derived fields
 * reflect only the most recent setOrderInfoBeanList call.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.entity.response.BigPenAddressResponse;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户揽件任务数据
 */

public class SenderBean extends BaseEntity {
    public static final String KEY_ONE_ORDERINFO_BEAN = "keyOneOrderInfoBean";
    public static final String KEY_ONE_ORDERINFO_BEAN_COUNT = "keyOrderInfoCount";
    public static final String KEY_SUMUPVALUE = "partnerIdSumUpValue";
    /**
     * 需电联
     */
    public static final String NEED_CALL_STR = "需电联";

    /**
     * These codes are compared against partnerIdSumUpValue; within this class only SUMUPVALUE_TUXI
     * is read, by isTuxiOrder.
     */
    public static final String SUMUPVALUE_ALL = "-1";
    public static final String SUMUPVALUE_INTERNATIONAL = "0";
    public static final String SUMUPVALUE_WECHAT = "1";
    public static final String SUMUPVALUE_STAR_LEAGUE = "2";
    public static final String SUMUPVALUE_GUIJI = "3";
    public static final String SUMUPVALUE_STAR_FILE = "8";
    public static final String SUMUPVALUE_TUXI = "9";

    /**
     * 上门最早呼叫的时间
     */
    private long minDate;
    /**
     * 上门id
     */
    private String sendId;
    /**
     * 距离
     */
    private String distance;
    /**
     * 寄件人
     */
    private String sendName;
    /**
     * 运单打印状态
     */
    private int printStatus;
    /**
     * 呼叫截止时间
     */
    private long endDate;
    private String freeSign;
    /**
     * 揽件数量
     */
    private int count;
    /**
     * 强制运单标识
     */
    private boolean nullFlag;
    /**
     * 揽件单号
     */
    private String billCode;
    /**
     * 上门父ID
     */
    private String parentid;
    /**
     * 寄件方地址
     */
    private String sendAddress;
    /**
     * 包材大小
     */
    private BigPenAddressResponse bagSize;
    /**
     * 备注
     */
    private String remark;
    /**
     * 拣货员
     */
    private String prepareMan;
    /**
     * 指定揽件员
     */
    private String empCode;
    /**
     * 寄件方电话
     */
    private String sendMobile;
    /**
     * 订单号
     */
    private String orderCode;
    private long beDate;
    /**
     * 任务创建时间
     */
    private long createDate;
    /**
     * 状态
     */
    private String status;
    /**
     * 记录是否已打开
     */
    private boolean isOpened;
    /**
     * 订单列表
     */
    private List<OrderInfoBean> mOrderInfoBeanList = new ArrayList<>();

    /**
     * 是否是超区单
     */
    private String exceedAreaFlag;

    /**
     * 是否是非网点单
     */
    private String noDotsFlag;

    public String getNoDotsFlag() {
        return noDotsFlag;
    }

    public void setNoDotsFlag(String noDotsFlag) {
        this.noDotsFlag = noDotsFlag;
    }

    public String getExceedAreaFlag() {
        return exceedAreaFlag;
    }

    public void setExceedAreaFlag(String exceedAreaFlag) {
        this.exceedAreaFlag = exceedAreaFlag;
    }

    /**
     * Filled from the first order only when setAiRingInfo accepts the order list; otherwise it
     * keeps whatever it held before, which is null on a fresh object.
     */
    public String getAiRingStatus() {
        return aiRingStatus;
    }

    public void setAiRingStatus(String aiRingStatus) {
        this.aiRingStatus = aiRingStatus;
    }

    /**
     * Boxed Long, so it can be null; setAiRingBookTimeStr checks for null before unboxing.
     */
    public Long getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Long bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public Long getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Long bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    private String aiRingStatus;  // AI电联预约状态
    private Long bookStartTime;   // 预约开始时间
    private Long bookEndTime;   // 预约结束时间

    /**
     * Stays null until setAiRingBookTimeStr sees both booking times set and positive; there is no
     * public setter, so only that method writes it.
     */
    public String getAiRingBookTimeStr() {
        return aiRingBookTimeStr;
    }

    private String aiRingBookTimeStr;

    /**
     * 实名接口信息
     */
    private RealNameResponse unifyCheckRealNameResultDTO;

    /**
     * Filled by setOrderList from the first order in the list, and only when that order carries a
     * non-null result, so an earlier value survives otherwise.
     */
    public RealNameResponse getUnifyCheckRealNameResultDTO() {
        return unifyCheckRealNameResultDTO;
    }

    public void setUnifyCheckRealNameResultDTO(RealNameResponse unifyCheckRealNameResultDTO) {
        this.unifyCheckRealNameResultDTO = unifyCheckRealNameResultDTO;
    }

    public long getMinDate() {
        return minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getFreeSign() {
        return freeSign;
    }

    public void setFreeSign(String freeSign) {
        this.freeSign = freeSign;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNullFlag() {
        return nullFlag;
    }

    public void setNullFlag(boolean nullFlag) {
        this.nullFlag = nullFlag;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public BigPenAddressResponse getBagSize() {
        return bagSize;
    }

    public void setBagSize(BigPenAddressResponse bagSize) {
        this.bagSize = bagSize;
    }

    public String getPrepareMan() {
        return prepareMan;
    }

    public void setPrepareMan(String prepareMan) {
        this.prepareMan = prepareMan;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getBeDate() {
        return beDate;
    }

    public void setBeDate(long beDate) {
        this.beDate = beDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    /**
     * Returns the internal list itself, so callers that add to or clear it change this task
     * directly without refreshing the derived fields.
     */
    public List<OrderInfoBean> getOrderInfoBeanList() {
        return mOrderInfoBeanList;
    }

    /**
     * 给SenderBean付值的时候，需要同时使用OrderInfoBean中特定的数据都一起付值，
     * 保证必要的参数的一致性，防止出现差错
     */
    public void setOrderInfoBeanList(List<OrderInfoBean> orderInfoBeanList) {
        // setOrderList must run first because every later step reads mOrderInfoBeanList; the
        // remaining steps each read only the order list, not each other's results, but none of
        // them resets a field when its condition fails.
        setOrderList(orderInfoBeanList);
        setValueAddedDTOList();
        setAiRingInfo();
        setSuperzoneNoDotsFlag();
        setSpringPromiss();
        setCustomCPortFlag();
    }

    /**
     * 给mOrderInfoBeanList填充数据
     */
    private void setOrderList(List<OrderInfoBean> orderInfoBeanList) {
        // The list is created at declaration and never reassigned in this class, so this check
        // passes whenever the method is reached.
        if (mOrderInfoBeanList != null) {
            // Clearing happens before the empty check, so a null or empty argument leaves the task
            // with no orders while all previously derived fields keep their values.
            mOrderInfoBeanList.clear();
            if (!CollectionUtil.isEmpty(orderInfoBeanList)) {
                // Real-name data is taken from the first order only; other orders' results are
                // ignored.
                OrderInfoBean orderInfoBean = orderInfoBeanList.get(0);
                if (orderInfoBean.getUnifyCheckRealNameResultDTO() != null) {
                    setUnifyCheckRealNameResultDTO(orderInfoBean.getUnifyCheckRealNameResultDTO());
                }
                // The same order objects are shared, so the original-name update below is visible
                // through mOrderInfoBeanList.
                mOrderInfoBeanList.addAll(orderInfoBeanList);
                // 记录原始品名
                for (OrderInfoBean order : orderInfoBeanList) {
                    if (order != null) {
                        // Snapshots each order's current goods name as its original so later edits
                        // to the goods name can still be compared against it.
                        order.setOrderOriginalGoodsName(order.getGoodName());
                    }
                }
            }
        }
    }

    /**
     * 根据AI电联状态 设置AI电联信息 mOrderInfoBeanList
     */
    private void setAiRingInfo() {
        // An empty list leaves every AI field untouched.
        if (!CollectionUtil.isEmpty(mOrderInfoBeanList)) {
            //只有一条数据或者所有数据状态都为 需电联 设置AI电联数据
            if (mOrderInfoBeanList.size() == 1) {
                // With a single order its AI data is copied whatever its status is.
                setAiRingStutusFromOrder();
            } else {
                // Example: three orders all with status 需电联 copy the first order's data; if the
                // second has any other status the loop breaks and nothing is copied. Null orders
                // are skipped and do not block the copy.
                boolean needCall = true;
                for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                    if (orderInfoBean != null && !NEED_CALL_STR.equals(orderInfoBean.getAiRingStatus())) {
                        needCall = false;
                        break;
                    }
                }
                if (needCall) {
                    setAiRingStutusFromOrder();
                }
            }
        }
    }

    /**
     * 从OrderInfoBean里给相关AI需要的数据付值
     */
    private void setAiRingStutusFromOrder() {
        // Always the first order; if that slot is null nothing is set, even when the other orders
        // all agree.
        OrderInfoBean orderInfoBean = mOrderInfoBeanList.get(0);
        if (orderInfoBean != null) {
            setAiRingStatus(orderInfoBean.getAiRingStatus());
            setBookStartTime(orderInfoBean.getBookStartTime());
            setBookEndTime(orderInfoBean.getBookEndTime());
            // Must follow the two setters above because it reads the freshly copied booking times.
            setAiRingBookTimeStr();
        }
    }

    /**
     * 根据AI电联预约时间设置展示字符串
     */
    private void setAiRingBookTimeStr() {
        // Only a complete, positive pair produces text; the start is formatted with day and time
        // and the end with time only, joined by ~. A zero, negative or missing time leaves any
        // earlier string in place.
        if (bookStartTime != null && bookEndTime != null && bookStartTime > 0 && bookEndTime > 0) {
            aiRingBookTimeStr = "预约时间 " + DateUtil.formatDateLong(bookStartTime, "d日 HH:mm") + "~" + DateUtil.formatDateLong(bookEndTime, "HH:mm");
        }
    }

    /**
     * 设置该SenderBean中是否含有超区单等单子的标识
     */
    public void setSuperzoneNoDotsFlag() {
        // Every order is scanned, so a task mixing no-dots and superzone orders gets both flags;
        // blank and normal flags are skipped, and neither flag is ever cleared here.
        if (mOrderInfoBeanList != null) {
            for (OrderInfoBean order : mOrderInfoBeanList) {
                if (order != null && !TextUtils.isEmpty(order.getExceedAreaFlag()) && !OrderInfoBean.EXCEEDAREA_FLAG_NORMAL.equals(order.getExceedAreaFlag())) {
                    // Each recognised value goes to its own field; any other non-normal value sets
                    // neither.
                    if (OrderInfoBean.EXCEEDAREA_FLAG_NODOTS.equals(order.getExceedAreaFlag())) {
                        setNoDotsFlag(order.getExceedAreaFlag());
                    } else if (OrderInfoBean.EXCEEDAREA_FLAG_SUPERZONE.equals(order.getExceedAreaFlag())) {
                        setExceedAreaFlag(order.getExceedAreaFlag());
                    }
                }
            }
        }
    }

    /**
     * Set by setCustomCPortFlag from the first order that has a non-empty title extend; stays null
     * or keeps an old value otherwise.
     */
    private String customCPortFlag;

    /**
     * 设置自助C口标识
     */
    public void setCustomCPortFlag() {
        if (mOrderInfoBeanList != null) {
            for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                // The first matching order wins and the method returns at once; later orders are
                // not examined.
                if (orderInfoBean != null && !TextUtils.isEmpty(orderInfoBean.getPartnerIdSumUpTitleExtend()) && !StringUtil.isEmpty(orderInfoBean.getPartnerIdSumUpTitleExtend())) {
                    customCPortFlag = orderInfoBean.getPartnerIdSumUpTitleExtend();
                    return;
                }
            }
        }
    }

    /**
     * 优先显示超区，如果不是则显示非网点
     */
    public String getExceedAreaStr() {
        // Superzone takes priority when both flags are set; when neither matches, the result is an
        // empty string, never null.
        String exceedAreaStr = "";
        if (OrderInfoBean.EXCEEDAREA_FLAG_SUPERZONE.equals(exceedAreaFlag)) {
            exceedAreaStr = OrderInfoBean.EXCEEDAREA_FLAG_HIT_SUPERZONE;
        } else if (OrderInfoBean.EXCEEDAREA_FLAG_NODOTS.equals(noDotsFlag)) {
            exceedAreaStr = OrderInfoBean.EXCEEDAREA_FLAG_HIT_NODOTS;
        }
        return exceedAreaStr;
    }

    /**
     * 判定是否属于超区件或者非网点单
     */
    public boolean isExceedArea() {
        // True if either flag matches; unlike getExceedAreaStr, both flags count equally here.
        return OrderInfoBean.EXCEEDAREA_FLAG_NODOTS.equals(noDotsFlag) || OrderInfoBean.EXCEEDAREA_FLAG_SUPERZONE.equals(exceedAreaFlag);
    }

    /**
     * Written only by setSpringPromiss; null until an order with a promise is seen while the
     * switch is on.
     */
    private String promiseTransport;

    /**
     * 如果存在春节承诺服务，则设置promiseTransport
     */
    public void setSpringPromiss() {
        // The switch is read on every call; when it is off the field keeps its previous value.
        boolean springSwitch = SwitchConfig.getInstance().getSwitch("spring_festival_service_client_switch");
        if (springSwitch) {
            if (mOrderInfoBeanList != null) {
                for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                    if (orderInfoBean != null && !TextUtils.isEmpty(orderInfoBean.getPromiseTransport())) {
                        // Example: promises A, empty, A give A; A then B replace the value with
                        // the fixed label 春节承诺服务 and stop. Empty promises are skipped.
                        if (TextUtils.isEmpty(promiseTransport)) {
                            promiseTransport = orderInfoBean.getPromiseTransport();
                        } else {
                            if (!promiseTransport.equals(orderInfoBean.getPromiseTransport())) {
                                promiseTransport = "春节承诺服务";
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public String getPromiseTransport() {
        return promiseTransport;
    }

    /**
     * Appends without re-deriving flags, AI data or promises. The argument must not be null,
     * because ArrayList.addAll throws NullPointerException on null.
     */
    public void addOrderInfoBeanList(List<OrderInfoBean> orderInfoBeanList) {
        mOrderInfoBeanList.addAll(orderInfoBeanList);
    }

    /**
     * Also bypasses the derivations; a null order can be added, and getCodeList and the flag loops
     * skip null elements.
     */
    public void addOrderInfoBean(OrderInfoBean orderInfoBean) {
        mOrderInfoBeanList.add(orderInfoBean);
    }

    /**
     * 打电话的时候，可以根据这个SenderBean来组装要传递的参数
     */
    public VoipCallInfo getSendCallInfo() {
        // Builds the parameters for a call from the task's current state; nothing is cached
        // between calls.
        VoipCallInfo voipCallInfo = new VoipCallInfo();

        // getCodeList adds only String values, so its raw List can be turned into a String array.
        List codeList = getCodeList();
        String[] array = (String[]) codeList.toArray(new String[codeList.size()]);

        voipCallInfo.setBillCode(array);

        if (!CollectionUtil.isEmpty(mOrderInfoBeanList)) {
            // Value-added services come from the first order only, and only when that order
            // reports isHaveVAS.
            OrderInfoBean orderInfoBean = mOrderInfoBeanList.get(0);
            if (orderInfoBean != null && orderInfoBean.isHaveVAS()) {
                voipCallInfo.setVasList(orderInfoBean.getValueAddedDTOList());
            }
        }

        if (!TextUtils.isEmpty(partnerIdSumUpTitle)) {
            // A title containing 星联 marks the call with setAir(true); otherwise VoipCallInfo keeps
            // its own default.
            if (partnerIdSumUpTitle.contains("星联")) {
                voipCallInfo.setAir(true);
            }
        }

        // The callee name and number come from the task's own fields, not from any order.
        voipCallInfo.setCalledName(sendName);
        voipCallInfo.setCalledNum(sendMobile);
        return voipCallInfo;
    }

    @Override
    public String toString() {
        // Lists the core fields up to the order list; derived values such as the flags, AI booking
        // data and promise text are not included.
        return "SenderBean{" +
                "minDate=" + minDate +
                ", sendId='" + sendId + '\'' +
                ", distance=" + distance +
                ", sendName='" + sendName + '\'' +
                ", printStatus=" + printStatus +
                ", endDate=" + endDate +
                ", freeSign='" + freeSign + '\'' +
                ", count=" + count +
                ", nullFlag=" + nullFlag +
                ", billCode='" + billCode + '\'' +
                ", remark='" + remark + '\'' +
                ", parentid='" + parentid + '\'' +
                ", sendAddress='" + sendAddress + '\'' +
                ", bagSize='" + bagSize + '\'' +
                ", prepareMan='" + prepareMan + '\'' +
                ", empCode='" + empCode + '\'' +
                ", sendMobile='" + sendMobile + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", beDate=" + beDate +
                ", createDate=" + createDate +
                ", status='" + status + '\'' +
                ", isOpened=" + isOpened +
                ", mOrderInfoBeanList=" + mOrderInfoBeanList +
                '}';
    }

    private boolean showBoxCode; // 是否显示贴箱码

    public boolean isShowBoxCode() {
        return showBoxCode;
    }

    public void setShowBoxCode(boolean showBoxCode) {
        this.showBoxCode = showBoxCode;
    }

    private boolean isLoadingData; // 是否正在加载数据

    public boolean isLoadingData() {
        return isLoadingData;
    }

    public void setLoadingData(boolean loadingData) {
        isLoadingData = loadingData;
    }

    /**
     * 去掉类型为23的增值服务后，判断是否还有增值服务
     */
    public boolean isHasAddValues() {
        // Works on a copy, so removing type 23 never changes valueAddedDTOList. Example: [23]
        // gives false, [23, 5] gives true, and a null or empty list gives false.
        boolean has = false;
        if (!CollectionUtil.isEmpty(getValueAddedDTOList())) {
            List<ValueAddedInfo> dtoList = new ArrayList<>();
            dtoList.addAll(getValueAddedDTOList());
            // removeByType is guarded by containsType, so it runs only when a type 23 entry is
            // present.
            if (ValueAddedUtil.containsType(dtoList, 23)) {
                ValueAddedUtil.removeByType(dtoList, 23);
            }
            if (!CollectionUtil.isEmpty(dtoList)) {
                has = true;
            }
        }
        return has;
    }

    /**
     * Compared against the SUMUPVALUE constants; null matches none of them.
     */
    private String partnerIdSumUpValue; // 聚类类型

    public String getPartnerIdSumUpValue() {
        return partnerIdSumUpValue;
    }

    public void setPartnerIdSumUpValue(String partnerIdSumUpValue) {
        this.partnerIdSumUpValue = partnerIdSumUpValue;
    }

    private boolean hasCheckedVericode; // 是否已校验验证码

    public boolean isHasCheckedVericode() {
        return hasCheckedVericode;
    }

    public void setHasCheckedVericode(boolean hasCheckedVericode) {
        this.hasCheckedVericode = hasCheckedVericode;
    }

    /**
     * 判断是否存在可以进行打单的单子
     */
    public boolean isHasCanPrintOrder() {
        // Zero or one order counts as printable without consulting isPrintable; with more orders
        // at least one must report isPrintable. Example: two orders where only the second is
        // printable gives true.
        boolean canPrintOrder = false;
        if (mOrderInfoBeanList.size() <= 1) {
            canPrintOrder = true;
        } else if (mOrderInfoBeanList.size() > 1) {
            for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                if (orderInfoBean.isPrintable()) {
                    canPrintOrder = true;
                    break;
                }
            }
        }
        return canPrintOrder;
    }

    /**
     * Null until setValueAddedDTOList finds an order with a non-empty list; it is not cleared when
     * no order has one.
     */
    private List<ValueAddedInfo> valueAddedDTOList; // 增值服务

    public List<ValueAddedInfo> getValueAddedDTOList() {
        return valueAddedDTOList;
    }

    /**
     * 取第一个含有增值服务的订单的增值服务列表
     */
    public void setValueAddedDTOList() {
        // The first order with a non-empty list wins and the loop returns, so services on later
        // orders are not merged.
        if (mOrderInfoBeanList != null) {
            for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                if (orderInfoBean != null && !CollectionUtil.isEmpty(orderInfoBean.getValueAddedDTOList())) {
                    valueAddedDTOList = orderInfoBean.getValueAddedDTOList();
                    return;
                }
            }
        }
    }

    private String partnerIdSumUpTitle; // 聚类名称

    public String getPartnerIdSumUpTitle() {
        return partnerIdSumUpTitle;
    }

    public void setPartnerIdSumUpTitle(String partnerIdSumUpTitle) {
        this.partnerIdSumUpTitle = partnerIdSumUpTitle;
    }

    private String highFrequencyConsumerTag;// 高频揽件客户标示

    public String getHighFrequencyConsumerTag() {
        return highFrequencyConsumerTag;
    }

    public void setHighFrequencyConsumerTag(String highFrequencyConsumerTag) {
        this.highFrequencyConsumerTag = highFrequencyConsumerTag;
    }

    /**
     * True for any tag that StringUtil does not treat as empty.
     */
    public boolean needShowHighFrequencyTag() {
        return !StringUtil.isEmpty(highFrequencyConsumerTag);
    }

    /**
     * 获取运单号，没有运单号时取订单号
     */
    public List getCodeList() {
        // Each order contributes its bill code, falls back to its order code, or adds nothing, so
        // the list can be shorter than the order list. Example: orders (B1, O1), (empty, O2),
        // (empty, empty) give [B1, O2].
        List<String> codeList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mOrderInfoBeanList)) {
            for (OrderInfoBean orderInfoBean : mOrderInfoBeanList) {
                if (orderInfoBean != null) {
                    if (!StringUtil.isEmpty(orderInfoBean.getBillCode())) {
                        codeList.add(orderInfoBean.getBillCode());
                    } else if (!StringUtil.isEmpty(orderInfoBean.getOrderCode())) {
                        codeList.add(orderInfoBean.getOrderCode());
                    }
                }
            }
        }
        return codeList;
    }

    private String distanceUnit; // 距离单位

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    private RecOrderOperDetailBean recOrderOperDetail;

    public RecOrderOperDetailBean getRecOrderOperDetail() {
        return recOrderOperDetail;
    }

    public void setRecOrderOperDetail(RecOrderOperDetailBean recOrderOperDetail) {
        this.recOrderOperDetail = recOrderOperDetail;
    }

    /**
     * 判断聚类类型是否为SUMUPVALUE_TUXI
     */
    public boolean isTuxiOrder() {
        // The constant sits on the left, so a null partnerIdSumUpValue returns false instead of
        // throwing.
        return SUMUPVALUE_TUXI.equals(partnerIdSumUpValue);
    }

    public String getCustomCPortFlag() {
        return customCPortFlag;
    }

    /** When the AI call booked the courier's call-back (epoch ms; 0 when none). The row counts down to it while the status is 需电联. */
    private long bookingTime;

    /**
     * Written only through setBookingTime; setOrderInfoBeanList does not fill it, and as a
     * primitive it reads 0 until set.
     */
    public long getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(long bookingTime) {
        this.bookingTime = bookingTime;
    }
}
