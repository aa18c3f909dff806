/*
 * Fills list rows with ExpressBox data. The inherited list adapter calls convert with each row's
 * holder and item, and convert casts the item and hands it to bindBox. bindBox writes the building
 * name, the code, the address and the big, middle and small box counts into the row's views. For
 * each size, a zero count turns the size label's background and the count text gray. A non-zero
 * count gives the label its own colour (title blue, button blue or green-yellow) and sets the
 * count text to gray_3.
 */
package com.brivitro.ztohand.expressbox;

import android.content.Context;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.expressbox.entity.ExpressBox;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;

import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ExpressBoxAdapter extends com.brivitro.ztohand.ui.adapter.BaseListAdapter{

    /**
     * The list is untyped, but every element must be an ExpressBox, or the cast in convert throws
     * ClassCastException when that row is drawn.
     */
    public ExpressBoxAdapter(Context context, List mDatas, int mItemId) {
        super(context, mDatas, mItemId);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void convert(AdapterViewHolder holder, Object o) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        ExpressBox box = (ExpressBox) o;
        bindBox(holder, box);
    }

    /**
     * Every branch below sets both the background and the text colour, so a view that already
     * showed another item is fully restyled and never keeps the old colours.
     */
    public void bindBox(AdapterViewHolder holder, ExpressBox box) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ((TextView) holder.getView(R.id.tv_BulidingName)).setText(box.getBulidingName());
        ((TextView) holder.getView(R.id.tv_edCode)).setText("（编号：" + box.getEdCode() + "）");
        ((TextView) holder.getView(R.id.tv_address)).setText(box.getAddress());
        ((TextView) holder.getView(R.id.tv_bigBoxCount)).setText(box.getBigBoxCount() + "");
        // Each count above is turned into text by appending an empty string, because
        // TextView.setText with a plain int would treat the number as a string resource id. For
        // example, a big count of 0 gives a gray label and gray text, while a count of 3 gives the
        // title-blue label and gray_3 text.
        if (box.getBigBoxCount() == 0) {
            ((TextView) holder.getView(R.id.tv_bigBox)).setBackgroundResource(R.drawable.round_sign_gray);
            ((TextView) holder.getView(R.id.tv_bigBoxCount)).setTextColor(mContext.getResources().getColor(com.evrovel.zto.s.R.color.gray));
        } else {
            ((TextView) holder.getView(R.id.tv_bigBox)).setBackgroundResource(R.drawable.round_sign_titleblue);
            ((TextView) holder.getView(R.id.tv_bigBoxCount)).setTextColor(mContext.getResources().getColor(com.brivitro.sso.R.color.gray_3));
        }
        ((TextView) holder.getView(R.id.tv_middleBoxCount)).setText(box.getMiddleBoxCount() + "");
        // The middle size follows the same zero test, but a non-zero count uses the button-blue
        // background.
        if (box.getMiddleBoxCount() == 0) {
            ((TextView) holder.getView(R.id.tv_middleBox)).setBackgroundResource(R.drawable.round_sign_gray);
            ((TextView) holder.getView(R.id.tv_middleBoxCount)).setTextColor(mContext.getResources().getColor(com.evrovel.zto.s.R.color.gray));
        } else {
            ((TextView) holder.getView(R.id.tv_middleBox)).setBackgroundResource(R.drawable.round_sign_buttonblue);
            ((TextView) holder.getView(R.id.tv_middleBoxCount)).setTextColor(mContext.getResources().getColor(com.brivitro.sso.R.color.gray_3));
        }
        ((TextView) holder.getView(R.id.tv_smallBoxCount)).setText(box.getSmallBoxCount() + "");
        // A non-zero small count uses the green-yellow background, so each of the three sizes has
        // its own colour.
        if (box.getSmallBoxCount() == 0) {
            ((TextView) holder.getView(R.id.tv_smallBox)).setBackgroundResource(R.drawable.round_sign_gray);
            ((TextView) holder.getView(R.id.tv_smallBoxCount)).setTextColor(mContext.getResources().getColor(com.evrovel.zto.s.R.color.gray));
        } else {
            ((TextView) holder.getView(R.id.tv_smallBox)).setBackgroundResource(R.drawable.round_sign_greenyello);
            ((TextView) holder.getView(R.id.tv_smallBoxCount)).setTextColor(mContext.getResources().getColor(com.brivitro.sso.R.color.gray_3));
        }
    }
}
