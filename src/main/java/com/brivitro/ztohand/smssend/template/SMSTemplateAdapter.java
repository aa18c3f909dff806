/*
 * Shows personal SMS templates through the BaseQuickAdapter library, inflating sms_my_item_layout
 * for each row. convert hands each entity to bindTemplate, which fills the title and content,
 * shows the edit control only for editable templates and checks the default-template box. It also
 * registers the checkbox, edit and delete views as child clicks, so those taps reach the adapter's
 * item-child click listener rather than being handled here.
 */
package com.brivitro.ztohand.smssend.template;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SMSTemplateAdapter extends BaseQuickAdapter<PersonalTemplateEntity, BaseViewHolder> {
    private Context context;

    /**
     * The layout id given to the super constructor is inflated for every row.
     */
    public SMSTemplateAdapter(Context context) {
        super(R.layout.sms_my_item_layout);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context;
    }

    protected void bindTemplate(BaseViewHolder baseViewHolder, PersonalTemplateEntity personalTemplateEntity) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            boolean z = false;
            // The title and content are set only when non-empty, and TextUtils.isEmpty also treats
            // null as empty. Otherwise the views are left as they already are.
            if (!TextUtils.isEmpty(personalTemplateEntity.getName())) {
                baseViewHolder.setText(R.id.tvSmsTitle, personalTemplateEntity.getName());
            }
            if (!TextUtils.isEmpty(personalTemplateEntity.getTemplateContent())) {
                // The content is the fixed bracketed prefix, then the template content, then the
                // extend context. A null extend context is appended as the text "null".
                baseViewHolder.setText(R.id.tv_sms_content, "【示例物流】" + personalTemplateEntity.getTemplateContent() + personalTemplateEntity.getExtendContext());
            }
            // Edit is hidden for system templates and for status 0. For example, sysMark false
            // with status 1 shows it, sysMark false with status 0 hides it, and sysMark true hides
            // it whatever the status.
            baseViewHolder.setVisible(R.id.tvEdit, (personalTemplateEntity.isSysMark() || personalTemplateEntity.getStatus() == 0) ? false : true);
            // Only defaultTemp 1 ticks the box. Any other value, including 0 or 2, clears it,
            // which matters because rows are reused.
            if (personalTemplateEntity.getDefaultTemp() == 1) {
                z = true;
            }
            baseViewHolder.setChecked(R.id.cbDefaultTemplate, z);
            // These three ids are reported to the adapter's child-click listener, which has to
            // tell them apart by view id.
            baseViewHolder.addOnClickListener(R.id.cbDefaultTemplate);
            baseViewHolder.addOnClickListener(R.id.tvEdit);
            baseViewHolder.addOnClickListener(R.id.tvDelete);
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonalTemplateEntity personalTemplateEntity) {
        if (this != null) {
            Exist.started();
            bindTemplate(baseViewHolder, personalTemplateEntity);
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }
}
