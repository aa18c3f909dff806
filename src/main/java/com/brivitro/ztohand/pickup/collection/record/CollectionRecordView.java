/*
 * Declares the display side of the collection record screen. Callers push pending items, parsed
 * address results, customer, protocol, premium, value-added and real-name data, and the
 * implementing view shows them. Callers also drive loading, enabled, editable, visible and
 * navigation state through it. Several methods come in near pairs, so keep each one's role
 * distinct when adding calls.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.support.annotation.StringRes;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;

import java.util.List;

public interface CollectionRecordView extends IBaseView {

    /**
     * 显示待处理话单的内容
     *
     * @param waybillNo         待处理单号
     * @param realNameSenderBean 当前单号寄件人实名信息，用于显示
     */
    void showPendingItem(DaiChuLiItem waybillNo, RealNameBean realNameSenderBean);

    /**
     * 显示查询到的智能扫描单号信息
     *
     * @param nengInfo 查询到的智能扫描单号信息
     */
    void showNengInfo(ResponseZhiNeng nengInfo);

    /**
     * 显示客户库编辑界面
     *
     * @param customerInfo 客户信息
     */
    void showCustomerEdit(CustomerEditRequest customerInfo);

    /**
     * 界面的标题
     *
     * @param title 文字资源
     */
    void setTitleRes(@StringRes int title);

    /**
     * 根据客户信息初始化界面
     *
     * @param customerEditRequest 客户信息
     */
    void showCustomerEditWithOptions(CustomerEditRequest customerEditRequest, int editType, boolean htmlEdit, int editType1);

    /**
     * 设置加载状态，用于显示加载的loading
     *
     * @param isLoading true：加载状态，false：加载完成或者结束
     */
    void setLoading(boolean isLoading);

    /**
     * 关闭已经显示的弹窗
     */
    void dismissDialog();

    /**
     * 显示消息内容
     *
     * @param message 消息内容
     */
    void showMessage(String message);

    /**
     * 清除页面数据
     */
    void clearForm();

    /**
     * 设置選中的页面位置
     */
    void setItemSelected(int index, boolean isSelected);

    /**
     * 显示待处理錄單的內容
     *
     * @param daiChuLiItem 待处理単号
     */
    void showLudanOrder(LudanRequest daiChuLiItem);

    /**
     * 显示 对象
     */
    void showObject(Object object);

    /**
     * 显示支持当前订单的协议
     */
    void showProtocol(ProtocolAcct protocol);

    /**
     * 显示支持当前订单的保价
     */
    void showPremiumQuery(QueryPremiumRequest premium, ValueAddedInfo proto);

    /**
     * Takes only a real-name record, unlike showPendingItem, which pairs one with a pending item.
     */
    void showRealName(RealNameBean realNameBean);

    /**
     * Takes sender details looked up by phone, a different type from RealNameBean.
     */
    void showSenderInfo(RspRealNameSenderInfo_by_phone senderBean);

    /**
     * 刷新明细列表
     */
    void refreshList();

    /**
     * 设置明细資料
     */
    void showCounts(int dest, int status);

    /**
     * 设置选中或者未选中
     */
    void setChecked(boolean isChecked);

    /**
     * 显示錯誤信息
     */
    void showError(String msg);

    /**
     * 設置待上傳的數量
     */
    void showQuantity(int size);

    /**
     * 显示一对文字
     */
    void showPairText(CharSequence key, CharSequence value);

    /**
     * 显示增值服务
     */
    void showValueAddedList(String proto, List<ValueAddedInfo> list);

    /**
     * Takes the same ProtocolAcct type as showProtocol. The detail form is a separate entry point.
     */
    void showProtocolDetail(ProtocolAcct proto);

    /**
     * 数据不合法时，弹出提示
     * @param invalidateNote 数据不合法的原因
     */
    void showNote(String invalidateNote);
    /**
     * Takes the same kind of reason string as showNote, but as a separate call from the prompt.
     */
    void setHint(String invalidateNote);
    /**
     * Separate from setSubmitEnabled, so the form and the submit control can be toggled
     * independently.
     */
    void setEnabled(boolean enable);

    /**
     * 显示提交成功
     */
    void showSuccess();

    /**
     * Has no arguments. Callers use it when there is nothing to show.
     */
    void showEmpty();

    /**
     * Separate from goBack, so the two exits can behave differently.
     */
    void finishPage();

    /**
     * Boolean switch, independent of setEnabled.
     */
    void setEditable(boolean editable);

    /**
     * Boolean switch, independent of setEditable and setEnabled.
     */
    void setVisible(boolean visible);

    /**
     * Separate from clearForm, so resetting and clearing can differ.
     */
    void resetForm();

    /**
     * Like showValueAddedList but without the protocol string.
     */
    void showValueAddedItems(List<ValueAddedInfo> list);

    /**
     * Separate from updateCustomer, which takes the same request type.
     */
    void saveCustomer(CustomerEditRequest req);

    /**
     * Separate from showMessage and showError, which also take one string.
     */
    void showToast(String msg);

    /**
     * Takes the same request type as saveCustomer and showCustomerEdit.
     */
    void updateCustomer(CustomerEditRequest customerInfo);

    /**
     * Separate from finishPage.
     */
    void goBack();

    /**
     * Controls only submission, not setEnabled's wider state.
     */
    void setSubmitEnabled(boolean enable);
}
