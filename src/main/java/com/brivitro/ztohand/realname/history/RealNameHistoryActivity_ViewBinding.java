package com.brivitro.ztohand.realname.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of RealNameHistoryActivity: the record list and the day's count.
 */
public class RealNameHistoryActivity_ViewBinding implements Unbinder {
    private RealNameHistoryActivity target;

    @UiThread
    public RealNameHistoryActivity_ViewBinding(RealNameHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameHistoryActivity_ViewBinding(RealNameHistoryActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.brivitro.sso.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_realName_count = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tv_realName_count, "field 'tv_realName_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.tv_realName_count = null;
    }
}
