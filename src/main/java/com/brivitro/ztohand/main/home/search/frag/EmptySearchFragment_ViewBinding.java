package com.brivitro.ztohand.main.home.search.frag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of EmptySearchFragment: the views it binds and its click handlers.
 */
public class EmptySearchFragment_ViewBinding implements Unbinder {
    private EmptySearchFragment target;

    @UiThread
    public EmptySearchFragment_ViewBinding(final EmptySearchFragment target, View source) {
        this.target = target;

        target.tvPossible = Utils.findRequiredViewAsType(source, R.id.tv_possible, "field 'tvPossible'", TextView.class);
        target.operateRecycler = Utils.findRequiredViewAsType(source, R.id.operateRecycler, "field 'operateRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptySearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPossible = null;
        target.operateRecycler = null;
    }
}
