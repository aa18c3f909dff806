/*
 * Binds each saved SMS draft to a list row. It takes the draft's last recipient entry and shows
 * that entry's phone or bill code, plus a recipient count when there are several. It also fills in
 * the formatted save time and the prefixed message content, and registers only the delete button
 * for child clicks.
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

public class SMSDraftsAdapter extends BaseQuickAdapter<NewDraftsEntity, BaseViewHolder> {

    public SMSDraftsAdapter() {
        super(R.layout.sms_drafts_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDraftsEntity item) {
        convertDraft(helper, item);
    }


    protected void convertDraft(BaseViewHolder helper, NewDraftsEntity item) {
        List<NewSendSMSEntity> list = item.getList();
        // Starts as a new empty entity so the getters below have an object to read even when the
        // draft has no recipients; otherwise the last recipient replaces it.
        SendSMSEntity phoneEntity = new SendSMSEntity();
        if (list != null && list.size() > 0) {
            phoneEntity = (SendSMSEntity) item.getList().get(item.getList().size() - 1);
        }
        helper.addOnClickListener(R.id.tv_delete);
        StringBuffer buffer = new StringBuffer();
        // The bill code is shown instead of the phone when the phone is empty or when
        // Util.isTaoXiPhone accepts it.
        if (TextUtils.isEmpty(phoneEntity.getPhone()) || Util.isTaoXiPhone(phoneEntity.getPhone())) {
            buffer.append(phoneEntity.getBillCode());
        } else {
            buffer.append(phoneEntity.getPhone());
        }
        // A count suffix is added only for more than one recipient; for example, three recipients
        // show the last one's phone or bill code followed by a suffix carrying 3.
        if (list != null && item.getList().size() > 1) {
            buffer.append(" 等" + item.getList().size() + "人");
        }
        helper.setText(R.id.tv_phone_billcode, buffer.toString());
        helper.setText(R.id.tv_save_time, DateUtil.formatMDHMS(item.getSaveTime()));
        helper.setText(R.id.tv_sms_content, "【示例速运】" + item.getSmsContent());
    }
}
