/*
 * Binds problem-reason SMS templates into list rows. convert casts each item to
 * ProblemTemplateBean, and bindTemplate shows the reason as the name and the signed message as the
 * content. Taps on the name row and on the whole template row both go to a
 * ProblemTemplateItemClick built from this adapter and the entity.
 */
package com.brivitro.ztohand.smssend.template;

import android.content.Context;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.ui.BaseTemplateAdapter;

import java.util.List;

class ProblemTemplateAdapter extends BaseTemplateAdapter {
    final ProblemTemplateFragment owner;
    ProblemTemplateAdapter(ProblemTemplateFragment owner, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.owner = owner;
    }

    @Override
    public void convert(ItemViewHolder helper, Object entity) {
        bindTemplate(helper, (ProblemTemplateBean) entity);
    }

    public void bindTemplate(final ItemViewHolder helper, final ProblemTemplateBean entity) {
        helper.setText(R.id.tvTemplateName, entity.getProblemReason());

        // The body is the signature prefix, then the template text, then its extension, joined
        // with no separator.
        String content = "【示例公司】" + entity.getProblemSmsTemp() + entity.getTemplateExtend();
        helper.setText(R.id.tvContent, content);
        // One listener instance serves both views of a row.
        helper.setOnClickListener(new int[]{R.id.llTemplateName, R.id.rlTemplate}, new ProblemTemplateItemClick(this, entity));
    }
}
