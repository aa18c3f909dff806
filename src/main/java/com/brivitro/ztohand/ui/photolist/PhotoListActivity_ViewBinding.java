package com.brivitro.ztohand.ui.photolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding of PhotoListActivity (the views and clicks its @BindView/@OnClick name).
 */
public class PhotoListActivity_ViewBinding implements Unbinder {

    private PhotoListActivity target;
    private View view_tvBack;
    private View view_tvOk;
    private View view_tvCancel;
    private View view_tvDelete;

    @UiThread
    public PhotoListActivity_ViewBinding(PhotoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvTitle, "field 'tvTitle'", android.widget.TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvCancel, "field 'tvCancel'", android.widget.TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.rvPhoto, "field 'rvPhoto'", androidx.recyclerview.widget.RecyclerView.class);
        target.photoViewPager = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.photoViewPager, "field 'photoViewPager'", androidx.viewpager.widget.ViewPager.class);
        target.rlDeleteTopView = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.rlDeleteTopView, "field 'rlDeleteTopView'", android.widget.RelativeLayout.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.tvDelete, "field 'tvDelete'", android.widget.ImageView.class);
        target.rlTopView = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.rlTopView, "field 'rlTopView'", android.widget.RelativeLayout.class);
        target.fullBg = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.full_bg, "field 'fullBg'", android.view.View.class);
        view_tvBack = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvBack, "method 'onclick'");
        view_tvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view_tvOk = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvOk, "method 'onclick'");
        view_tvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view_tvCancel = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvCancel, "method 'onclick'");
        view_tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view_tvDelete = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tvDelete, "method 'onclick'");
        view_tvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvCancel = null;
        target.rvPhoto = null;
        target.photoViewPager = null;
        target.rlDeleteTopView = null;
        target.tvDelete = null;
        target.rlTopView = null;
        target.fullBg = null;
        view_tvBack.setOnClickListener(null);
        view_tvBack = null;
        view_tvOk.setOnClickListener(null);
        view_tvOk = null;
        view_tvCancel.setOnClickListener(null);
        view_tvCancel = null;
        view_tvDelete.setOnClickListener(null);
        view_tvDelete = null;
    }
}
