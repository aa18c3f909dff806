/*
 * Binds each saved SMS draft to a row of sms_drafts_item_layout. The recipient label comes from
 * the last entry in the draft's list, a count suffix is added when there are several entries, and
 * the row shows the save time and the content behind a fixed prefix. Clicks on the delete view are
 * registered for the adapter's child-click handling.
 */
package com.brivitro.ztohand.smssend.record;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;

import java.util.List;

public class DraftsAdapter extends BaseQuickAdapter<NewDraftsEntity, BaseViewHolder> {

    public DraftsAdapter() {
        super(R.layout.sms_drafts_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDraftsEntity item) {
        bindDraft(helper, item);
    }

    protected void bindDraft(BaseViewHolder holder, NewDraftsEntity draftsEntity) {
        List<NewSendSMSEntity> list = draftsEntity.getList();
        SendSMSEntity drafts = new SendSMSEntity();
        if(list != null && list.size() > 0){
            // Uses the last entry of the list. With a null or empty list, the blank SendSMSEntity
            // created above is used instead.
            drafts = (SendSMSEntity)(draftsEntity.getList().get(draftsEntity.getList().size() - 1));
        }

        holder.addOnClickListener(R.id.tv_delete);
        StringBuffer stringBuffer = new StringBuffer();
        // Shows the bill code when the phone is empty or Util.isTaoXiPhone accepts it, and the
        // phone otherwise.
        if (TextUtils.isEmpty(drafts.getPhone()) || Util.isTaoXiPhone(drafts.getPhone())) {
            stringBuffer.append(drafts.getBillCode());
        } else {
            stringBuffer.append(drafts.getPhone());
        }
        // Three entries show as "<label> 等3人", while a single entry shows just the label.
        if (list != null && list.size() > 1) {
            stringBuffer.append(" 等" + draftsEntity.getList().size() + "人");
        }
        holder.setText(R.id.tv_phone_billcode, stringBuffer.toString());
        holder.setText(R.id.tv_save_time, DateUtil.formatMDHMS(draftsEntity.getSaveTime()));
        holder.setText(R.id.tv_sms_content,"【中通快递】"+draftsEntity.getSmsContent());
    }
}
