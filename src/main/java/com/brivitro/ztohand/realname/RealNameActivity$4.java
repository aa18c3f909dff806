/*
 * ZheJiangItemAdapter used in Zhejiang mode that re-checks the complete button on every data
 * change notification. The button stays enabled only while the presenter still holds at least one
 * item.
 */
package com.brivitro.ztohand.realname;

import android.content.Context;


import java.util.List;

class RealNameActivity$4 extends ZheJiangItemAdapter {
    final RealNameActivity activity;

    RealNameActivity$4(RealNameActivity activity, Context context, List items, boolean enabled, RealNameBindPresenter presenter) {
        super(context, items, enabled, presenter);
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
        activity.setCompleteEnabled(!RealNameActivity.access$3400(activity).getItems().isEmpty());
    }
}
