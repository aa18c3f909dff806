package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckBean;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The two-hour order screen ({@link TwoHourDetailActivity}) as {@link TwoHourDetailPresenter}
 * drives it.
 */
public interface TwoHourDetailView extends IBaseView {

    void showRefuseButton(boolean show);

    void showAbnormalButton();

    void setSpringPromiseTip(String tip);

    /** The whole order; the code dialog opens when the pickup code is not verified yet. */
    void showOrderInfo(OrderInfoBean orderInfoBean);

    /** The parts that follow the pickup code check. */
    void refreshOrderView(OrderInfoBean orderInfoBean);

    void showSenderInfo(OrderInfoBean orderInfoBean);

    void showReceiverInfo(OrderInfoBean orderInfoBean);

    void showPickupTime(long startTime, long endTime);

    void showEditTime();

    void hideEditTime();

    void showProductType(ValueAddedInfo productType);

    void showProductTip(String tip);

    void showValueAddedServices(List<ValueAddedInfo> valuedServices);

    void setPayType(int payType);

    void refreshFreight(OrderInfoBean orderInfoBean);

    void resetFreight();

    void setFreightLabel(String label);

    void showFreightTip(OrderInfoBean orderInfo, @Nullable String tip);

    void setFreightEnabled(boolean enabled);

    void setFreightAdjustEnabled(boolean enabled);

    void setOnlineChargeChecked(boolean checked);

    void setOnlineChargeVisible(boolean visible);

    void setOnlineChargeTips(String tips);

    void setOnlineChargeTipsColor(int color);

    boolean isOnlineChargeOn();

    void showTaxDialog(VirtualAccountStatusResponse response);

    void setInvoiceEnabled(boolean enabled);

    void showAlertDialog2(String title, String message, String negative, @Nullable ZTODialog.OnClickListener onNegativeListener,
                          CharSequence positive, @Nullable ZTODialog.OnClickListener onPositiveListener);

    void showPrintSender();

    void hidePrintSender();

    void showInspected();

    void hideInspected();

    void markInspected();

    void setGoodsValuationVisible(boolean visible);

    void showEditAssessment(String goodsValue);

    void showUploadDialog(ArrayList<Photo> photos);

    void showPremiumDialog(QueryPremiumRequest request, ValueAddedInfo valuedService);

    void showVipCheck(List<VIPCheckBean> vipCheckBeans, VIPCheckSheetDialogFragment.VipCheckCallback vipCheckCallback);

    void chooseValueAddedTemplates(List<ValueAddedInfo> selected);

    void editReceiver(PersonBean person);

    void editSender(PersonBean person);

    void startVoip(Map<String, Object> args);

    void openRefuseOrder(OrderInfoBean orderInfoBean);

    void openAbnormalReport(OrderInfoBean orderInfoBean);

    void openPrintPreview(LudanRequest ludan, ArrayList<Photo> photoList, String uText, String uImg);

    /** Leaves the screen handing the order (as edited) back to the list. */
    void finishWithResult(Intent data);
}
