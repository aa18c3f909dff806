package com.brivitro.ztohand.expressbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of NearbyExpressMapActivity: the views it binds.
 */
public class NearbyExpressMapActivity_ViewBinding implements Unbinder {
    private NearbyExpressMapActivity target;

    @UiThread
    public NearbyExpressMapActivity_ViewBinding(NearbyExpressMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyExpressMapActivity_ViewBinding(NearbyExpressMapActivity target, View source) {
        this.target = target;
        target.tv_BulidingName = Utils.findRequiredViewAsType(source, R.id.tv_BulidingName, "field 'tv_BulidingName'", TextView.class);
        target.tv_edCode = Utils.findRequiredViewAsType(source, R.id.tv_edCode, "field 'tv_edCode'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_bigBox = Utils.findRequiredViewAsType(source, R.id.tv_bigBox, "field 'tv_bigBox'", TextView.class);
        target.tv_bigBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_bigBoxCount, "field 'tv_bigBoxCount'", TextView.class);
        target.tv_middleBox = Utils.findRequiredViewAsType(source, R.id.tv_middleBox, "field 'tv_middleBox'", TextView.class);
        target.tv_middleBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_middleBoxCount, "field 'tv_middleBoxCount'", TextView.class);
        target.tv_smallBox = Utils.findRequiredViewAsType(source, R.id.tv_smallBox, "field 'tv_smallBox'", TextView.class);
        target.tv_smallBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_smallBoxCount, "field 'tv_smallBoxCount'", TextView.class);
        target.boxLayoutLine = Utils.findRequiredView(source, R.id.boxLayoutLine, "field 'boxLayoutLine'");
        target.boxLayout = Utils.findRequiredViewAsType(source, R.id.boxLayout, "field 'boxLayout'", LinearLayout.class);
        target.ivMapLocation = Utils.findRequiredViewAsType(source, R.id.iv_map_location, "field 'ivMapLocation'", ImageView.class);
        target.mapview = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapview'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyExpressMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_BulidingName = null;
        target.tv_edCode = null;
        target.tv_address = null;
        target.tv_bigBox = null;
        target.tv_bigBoxCount = null;
        target.tv_middleBox = null;
        target.tv_middleBoxCount = null;
        target.tv_smallBox = null;
        target.tv_smallBoxCount = null;
        target.boxLayoutLine = null;
        target.boxLayout = null;
        target.ivMapLocation = null;
        target.mapview = null;
    }
}
