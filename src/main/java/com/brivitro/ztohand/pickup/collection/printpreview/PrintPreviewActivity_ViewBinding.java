package com.brivitro.ztohand.pickup.collection.printpreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that PrintPreviewActivity declares with ButterKnife annotations.
 */
public class PrintPreviewActivity_ViewBinding implements Unbinder {

    private PrintPreviewActivity target;
    private View view_tvSave;
    private View view_tvSaveAndPrint;

    @UiThread
    public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, com.brivitro.voip.R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.toolbar_right = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
        target.bottom_lll = Utils.findRequiredViewAsType(source, R.id.bottom_lll, "field 'bottom_lll'", LinearLayout.class);
        View view_tvSave = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'click'");
        target.tvSave = Utils.castView(view_tvSave, R.id.tvSave, "field 'tvSave'", TextView.class);
        this.view_tvSave = view_tvSave;
        view_tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view_tvSaveAndPrint = Utils.findRequiredView(source, R.id.tvSaveAndPrint, "field 'tvSaveAndPrint' and method 'click'");
        target.tvSaveAndPrint = Utils.castView(view_tvSaveAndPrint, R.id.tvSaveAndPrint, "field 'tvSaveAndPrint'", TextView.class);
        this.view_tvSaveAndPrint = view_tvSaveAndPrint;
        view_tvSaveAndPrint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.toolbar_right = null;
        target.bottom_lll = null;
        target.tvSave = null;
        target.tvSaveAndPrint = null;
        view_tvSave.setOnClickListener(null);
        view_tvSave = null;
        view_tvSaveAndPrint.setOnClickListener(null);
        view_tvSaveAndPrint = null;
    }
}
