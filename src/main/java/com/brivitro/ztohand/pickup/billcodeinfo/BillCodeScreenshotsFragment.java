/*
 * Adapts BillCodeInfoFragment into a waybill view meant to be captured as an image. setEntity
 * first lets the parent store the entity and then calls fillEntity. fillEntity runs the parent's
 * filling and then sets the recipient and sender names and mobiles through TextFormatUtil. Only
 * when the host is PrintPreviewActivity does it add the value-added service amount of type 18 to
 * the package value and write the current time as the record time. getWaybillBitmap turns the
 * waybill layout into a Bitmap.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.toolbox.date.DateUtil;
import com.brivitro.ztohand.common.vas.ValueAddedInfoUtil;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.utils.TextFormatUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class BillCodeScreenshotsFragment extends BillCodeInfoFragment {

    public BillCodeScreenshotsFragment() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Takes no arguments, so the data must be supplied afterwards through setEntity.
     */
    public static BillCodeScreenshotsFragment createInstance() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new BillCodeScreenshotsFragment();
    }

    @Override
    public Bitmap getWaybillBitmap() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null instead of throwing when lnearLayoutWaybill is null. Callers must handle a
        // null Bitmap.
        return lnearLayoutWaybill == null ? null : BitmapUtil.convertViewToBitmap(lnearLayoutWaybill);
    }

    @Override
    public void fillEntity(BaseBillCodeInfoEntity entity) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Runs the parent's filling first, so the text set below is the last text this method
        // writes to those four views.
        super.fillEntity(entity);
        // A null entity skips every text change, but the chat icon below is still hidden.
        if (entity != null) {
            if (textViewRecipientName != null) {
                textViewRecipientName.setText(TextFormatUtil.formatName(entity.getRecipientName()));
            }
            if (textViewRecipientMobile != null) {
                textViewRecipientMobile.setText(TextFormatUtil.formatMobile(entity.getRecipientMobile()));
            }
            if (textViewSendName != null) {
                textViewSendName.setText(TextFormatUtil.formatName(entity.getSendName()));
            }
            if (textViewSendMobile != null) {
                textViewSendMobile.setText(TextFormatUtil.formatMobile(entity.getSendMobile()));
            }
            // Checks the host activity, so the amount and time are added only inside print preview
            // and not on other screens.
            if (getActivity() != null && getActivity() instanceof PrintPreviewActivity) {
                //类型18的增值服务金额追加到包裹价值后
                if (ValueAddedInfoUtil.contains(entity.getValueAddedInfos(), 18)) {
                    // Looks up the same type found by contains. The null check below still guards
                    // a missing model before getDetail is read.
                    ValueAddedInfo model = ValueAddedInfoUtil.find(entity.getValueAddedInfos(), 18);
                    if (model != null && !TextUtils.isEmpty(model.getDetail())) {
                        // Appends to the existing package value text instead of replacing it. Each
                        // call adds the formatted amount once more to whatever the view already
                        // shows.
                        textViewPackageValue.append(getString(R.string.amount_of_money_style_1, model.getDetail()));
                    }
                }
                // Takes the current device clock, not a time from the entity, formatted as
                // year-month-day hour:minute.
                textViewRecordTime.setText("录单时间：" + DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            }
        }
        // Hidden on every fill, whether the entity is null or not, so the captured image never
        // shows the chat icon.
        if (imageViewChat != null) {
            imageViewChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEntity(BaseBillCodeInfoEntity entity) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        super.setEntity(entity);
        // Runs after the parent has stored the entity, so the fill works from the newly set data.
        fillEntity(entity);
    }
}
