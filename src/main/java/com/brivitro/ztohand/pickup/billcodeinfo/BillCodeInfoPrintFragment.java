/*
 * A print variant of the bill-code fragment. It reuses the parent's fill, then overwrites the
 * names and mobiles for printing. When hosted by PrintPreviewActivity it also adds the declared
 * value and the current time. It always hides the chat icon and exposes the waybill area as a
 * bitmap through getQrCode, and it routes showBaseInfo to the same fill.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.toolbox.util.DateUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.utils.ValidationUtils;

public class BillCodeInfoPrintFragment extends BillCodeInfoFragment {

    public static BillCodeInfoPrintFragment newInstance2(){
        return new BillCodeInfoPrintFragment();
    }

    @Override
    public Bitmap getQrCode() {
        return lnearLayoutWaybill == null ? null : BitmapUtil.convertViewToBitmap(lnearLayoutWaybill);
    }

    @Override
    public void showPrintInfo(BaseBillCodeInfoEntity entity) {
        // The parent does the full fill first. The lines below overwrite its text, so they must
        // run after it.
        super.showPrintInfo(entity);
        if (entity!=null){
            if (textViewRecipientName != null) {
                textViewRecipientName.setText(ValidationUtils.sanitizeInput(entity.getRecipientName()));
            }
            if (textViewRecipientMobile != null) {
                // Replaces the text from getRecipientSafeMobile with getRecipientMobile passed
                // through ValidationUtils.extractDigits.
                textViewRecipientMobile.setText(ValidationUtils.extractDigits(entity.getRecipientMobile()));
            }
            if (textViewSendName != null) {
                textViewSendName.setText(ValidationUtils.sanitizeInput(entity.getSendName()));
            }
            if (textViewSendMobile != null) {
                textViewSendMobile.setText(ValidationUtils.extractDigits(entity.getSendMobile()));
            }

            // 显示声明价值，只有在打印预览中，才显示录单时间
            if (getActivity() != null && getActivity() instanceof PrintPreviewActivity) {
                if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 18)) {
                    ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 18);
                    if (valueAddedInfo != null && !TextUtils.isEmpty(valueAddedInfo.getDetail())) {
                        textViewPackageValue.append(getString(R.string.amount_of_money_style_1, valueAddedInfo.getDetail()));
                    }
                }
                // The record time shows the current moment as yyyy-MM-dd HH:mm, not the entity's
                // create date.
                textViewRecordTime.setText("录单时间：" + DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            }
        }

        // This runs even when the parent returned early, hiding the chat icon the parent may have
        // shown.
        if (imageViewChat != null)
            imageViewChat.setVisibility(View.GONE);
    }

    @Override
    public void showBaseInfo(BaseBillCodeInfoEntity baseBillCodeInfo) {
        super.showBaseInfo(baseBillCodeInfo);
        // The parent body is empty, so base info goes through the full print fill.
        showPrintInfo(baseBillCodeInfo);
    }
}
