/*
 * Binds problem-template beans into list rows. convert casts each item to ProblemTemplateBean and
 * passes it to bindItem, which fills the name and content text views and attaches a click listener
 * to two views of the row. The enclosing SMSProblemTemplateAdapter is stored when the object is
 * built.
 */
package com.brivitro.ztohand.smssend.template;

import android.content.Context;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.ui.SimpleListAdapter;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class SMSProblemTemplateAdapter$1 extends SimpleListAdapter {
    final SMSProblemTemplateAdapter this$0;

    @Override
    public void convert(SimpleListAdapter.ListItemViewHolder listItemViewHolder, Object obj) {
        if (this != null) {
            Exist.started();
            bindItem(listItemViewHolder, (ProblemTemplateBean) obj);
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }

    /**
     * The context, layout id and list go straight to SimpleListAdapter, and the enclosing adapter
     * is stored only after that call returns.
     */
    SMSProblemTemplateAdapter$1(SMSProblemTemplateAdapter adapter, Context context, int i, List list) {
        super(context, i, list);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.this$0 = adapter;
    }

    public void bindItem(SimpleListAdapter.ListItemViewHolder listItemViewHolder, ProblemTemplateBean problemTemplateBean) {
        if (this != null) {
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            listItemViewHolder.setText(R.id.tvTemplateName, problemTemplateBean.getProblemReason());
            // The content is a fixed bracketed prefix, then the SMS template text, then its
            // extension, joined with no separator. A null part is written as the text "null" by
            // Java string concatenation.
            listItemViewHolder.setText(R.id.tvContent, "【示例物流】" + problemTemplateBean.getProblemSmsTemp() + problemTemplateBean.getTemplateExtend());
            // The template-name row and the whole template row share one listener built around
            // this row's bean, so a tap on either one reports the same template.
            listItemViewHolder.setOnClickListener(new int[]{R.id.llTemplateName, R.id.rlTemplate}, new SMSProblemTemplateAdapter$1$1(this, problemTemplateBean));
            return;
        }
        NullGuard.access$0();
        Exist.started();
    }
}
