/*
 * Displays personal SMS templates as list rows. convert casts each item to PersonalTemplateEntity
 * and hands it to bindItem, which fills the title and signed content, sets the edit button's
 * visibility and the default checkbox. It also registers child clicks on the checkbox, edit and
 * delete views, so the screen owning the adapter handles those taps.
 */
package com.brivitro.ztohand.smssend.template;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

public class PersonalTemplateAdapter extends BaseQuickAdapter {

    private Context context;

    public PersonalTemplateAdapter(Context context) {
        super(R.layout.sms_my_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (PersonalTemplateEntity) item);
    }

    protected void bindItem(BaseViewHolder helper, PersonalTemplateEntity item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tvSmsTitle, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        }

        // The content text is only written when the template content is non-empty; the signature
        // prefix and extend text are joined around it.
        if (!TextUtils.isEmpty(item.getTemplateContent())) {
            helper.setText(R.id.tv_sms_content, "【示例公司】" + item.getTemplateContent() + item.getExtendContext());
        }
        // Edit is offered only for templates that are not system-marked and whose status is not 0.
        helper.setVisible(R.id.tvEdit,!item.isSysMark() && item.getStatus() != 0);
        helper.setChecked(R.id.cbDefaultTemplate, (1 == item.getDefaultTemp()) ? true : false);
        // Through BaseQuickAdapter these child clicks go to the adapter's item-child click
        // listener, not to this class.
        helper.addOnClickListener(R.id.cbDefaultTemplate);
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDelete);
    }
}
