/*
 * Adapter for a list of problem reasons, where each row shows the reason text and a selection
 * icon. The selected content string is shared state: setSelectedContent stores it, convertReason
 * compares it with each row's content, and removeReason clears it when the selected row is
 * removed. buildReasonText colours the row text: the whole text if selected, otherwise only the
 * bracketed parts.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.ztohand.api.entity.response.ProblemReason;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ProblemReasonAdapter extends BaseQuickAdapter<ProblemReason, BaseViewHolder> {

    /**
     * Content text of the selected reason, with null meaning none; because it is matched by text,
     * every row with equal content shows as selected.
     */
    private String selectedContent;

    public ProblemReasonAdapter() {
        super(R.layout.item_problem_type);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemReason item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        convertReason(helper, item);
    }

    protected void convertReason(BaseViewHolder helper, ProblemReason reason) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Appending "" turns null content into the text "null", so a null selection never matches
        // any row.
        boolean selected = TextUtils.equals(selectedContent, reason.getReasonContent() + "");
        helper.setText(R.id.tv_typeName, buildReasonText(selected, reason.getReasonContent() + ""));
        // The selection flag is passed straight through, so the icon's visibility follows whether
        // this row is selected.
        helper.setGone(R.id.iv_select_state, selected);
    }

    public void setReasons(List<ProblemReason> datas) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Replaces the whole list; a null argument leaves the adapter empty.
        mData.clear();
        if (datas != null)
            mData.addAll(datas);
        notifyDataSetChanged();
    }

    public ProblemReason getReason(int position) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // An out-of-range position throws IndexOutOfBoundsException.
        return mData.get(position);
    }

    public void removeReason(int position) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ProblemReason reason = getReason(position);
        // The comparison runs before remove, and event code 902 is posted only when the removed
        // row held the selection.
        if (TextUtils.equals(reason.getReasonContent(), selectedContent)) {
            selectedContent = null;
            EventBusUtil.sendEvent(new Event<>(902));
        }
        remove(position);
    }

    /**
     * 设置当前选中的问题原因
     */
    public void setSelectedContent(String content) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // Rows are not refreshed here; they show the new selection only on their next bind.
        selectedContent = content;
    }

    /**
     * 创建问题件类型 多类型
     */
    public SpannableStringBuilder buildReasonText(boolean layerSelected, String reason) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty text yields an empty result.
        if (TextUtils.isEmpty(reason)) {
            return new SpannableStringBuilder();
        }
        ColorTextBuilder ctb = new ColorTextBuilder();
        if (layerSelected) {
            // A selected row gets the whole text in one colour.
            ctb.append(reason, ContextCompat.getColor(mContext, R.color.C_0080FF));
            return ctb.build();
        } else {
            String colorStringTemp = reason;
            try {
                // Example: "Late(A)x" gives "Late" in gray, "(A)" in blue, then "x" in gray. Each
                // pass drops text through the first ")", so the loop ends.
                while (!TextUtils.isEmpty(colorStringTemp)) {
                    // If ")" comes before "(", as in "a)b(c", substring throws and the catch below
                    // returns the plain text.
                    if (colorStringTemp.indexOf("(") != -1 && colorStringTemp.indexOf(")") != -1) {
                        int symbolIndex = colorStringTemp.indexOf("(");
                        String prefixStr = colorStringTemp.substring(0, symbolIndex);
                        if (!"".equals(prefixStr))
                            ctb.append(prefixStr, ContextCompat.getColor(mContext, com.brivitro.voip.R.color.gray_3));

                        prefixStr = colorStringTemp.substring(symbolIndex, colorStringTemp.indexOf(")") + 1);
                        ctb.append(prefixStr, ContextCompat.getColor(mContext, R.color.C_0080FF));

                        colorStringTemp = colorStringTemp.substring(colorStringTemp.indexOf(")") + 1);

                    } else {
                        // When there is no bracket pair, the remainder is gray and the loop stops.
                        ctb.append(colorStringTemp, ContextCompat.getColor(mContext, com.brivitro.voip.R.color.gray_3));
                        colorStringTemp = "";
                    }
                }
                return ctb.build();
            } catch (Exception ex) {
                ex.printStackTrace();
                // If anything fails, the reason is returned uncoloured.
                return new SpannableStringBuilder(reason);
            }
        }
    }
}
