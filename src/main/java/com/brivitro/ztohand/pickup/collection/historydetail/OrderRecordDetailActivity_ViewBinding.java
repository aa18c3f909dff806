package com.brivitro.ztohand.pickup.collection.historydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that OrderRecordDetailActivity declares with ButterKnife annotations.
 */
public class OrderRecordDetailActivity_ViewBinding implements Unbinder {

    private OrderRecordDetailActivity target;
    private View view_lanjian_print_more;
    private View view_lanjian_reprint;
    private View view_tvBluetoothSetting;
    private View view_tvCollectScan;
    private View view_tvMore;
    private View view_tvPrintSenderPage;

    @UiThread
    public OrderRecordDetailActivity_ViewBinding(OrderRecordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRecordDetailActivity_ViewBinding(final OrderRecordDetailActivity target, View source) {
        this.target = target;

        target.tvTransportAviationTip = Utils.findRequiredViewAsType(source, R.id.tvTransportAviationTip, "field 'tvTransportAviationTip'", TextView.class);
        View view_lanjian_print_more = Utils.findRequiredView(source, R.id.lanjian_print_more, "field 'lanjianPrintMore' and method 'onClick'");
        target.lanjianPrintMore = Utils.castView(view_lanjian_print_more, R.id.lanjian_print_more, "field 'lanjianPrintMore'", TextView.class);
        this.view_lanjian_print_more = view_lanjian_print_more;
        view_lanjian_print_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_lanjian_reprint = Utils.findRequiredView(source, R.id.lanjian_reprint, "field 'lanjianReprint' and method 'onClick'");
        target.lanjianReprint = Utils.castView(view_lanjian_reprint, R.id.lanjian_reprint, "field 'lanjianReprint'", TextView.class);
        this.view_lanjian_reprint = view_lanjian_reprint;
        view_lanjian_reprint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvBluetoothSetting = Utils.findRequiredView(source, R.id.tvBluetoothSetting, "method 'onClick'");
        this.view_tvBluetoothSetting = view_tvBluetoothSetting;
        view_tvBluetoothSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvCollectScan = Utils.findRequiredView(source, R.id.tvCollectScan, "field 'tvCollectScan' and method 'onClick'");
        target.tvCollectScan = Utils.castView(view_tvCollectScan, R.id.tvCollectScan, "field 'tvCollectScan'", TextView.class);
        this.view_tvCollectScan = view_tvCollectScan;
        view_tvCollectScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvMore = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view_tvMore, R.id.tvMore, "field 'tvMore'", TextView.class);
        this.view_tvMore = view_tvMore;
        view_tvMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view_tvPrintSenderPage = Utils.findRequiredView(source, R.id.tvPrintSenderPage, "method 'onClick'");
        this.view_tvPrintSenderPage = view_tvPrintSenderPage;
        view_tvPrintSenderPage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRecordDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lanjianReprint = null;
        target.lanjianPrintMore = null;
        target.tvCollectScan = null;
        target.tvMore = null;
        target.tvTransportAviationTip = null;
        view_lanjian_print_more.setOnClickListener(null);
        view_lanjian_print_more = null;
        view_lanjian_reprint.setOnClickListener(null);
        view_lanjian_reprint = null;
        view_tvBluetoothSetting.setOnClickListener(null);
        view_tvBluetoothSetting = null;
        view_tvCollectScan.setOnClickListener(null);
        view_tvCollectScan = null;
        view_tvMore.setOnClickListener(null);
        view_tvMore = null;
        view_tvPrintSenderPage.setOnClickListener(null);
        view_tvPrintSenderPage = null;
    }
}
