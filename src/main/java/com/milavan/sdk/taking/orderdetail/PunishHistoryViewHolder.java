package com.milavan.sdk.taking.orderdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.sdk.common.model.OrderDetail;

/**
 * One punishment of an order in its detail page: the reason, the points and when.
 */
public class PunishHistoryViewHolder {
    private final LinearLayout view;
    private final TextView desc;
    private final TextView score;
    private final TextView time;

    public PunishHistoryViewHolder(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        desc = new TextView(context);
        score = new TextView(context);
        time = new TextView(context);
        view.addView(desc, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        view.addView(score);
        view.addView(time);
    }

    public void bindData(OrderDetail.PunishListWrapper.PunishHistory history) {
        desc.setText(history.punishDesc);
        score.setText(history.punishScore == null ? "" : "-" + history.punishScore + "分");
        time.setText(history.punishTime);
    }

    public View getView() {
        return view;
    }
}
