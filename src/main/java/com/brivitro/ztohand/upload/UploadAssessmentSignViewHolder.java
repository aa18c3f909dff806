/*
 * Renders a bill's valuation and signature into an offscreen view and captures it as a bitmap. The
 * constructor inflates the layout with the application context and no parent, then binds its
 * views. bindSignData fills in the bill code, the value and a signature decoded from Base64.
 * toBitmap sizes and lays out the root at exactly the screen size before drawing it, since a view
 * never attached to a window has no size until measured. Call bindSignData before toBitmap so the
 * captured image contains the data.
 */
package com.brivitro.ztohand.upload;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.ztohand.app.MyAppLike;

public class UploadAssessmentSignViewHolder {

    private View rootView;

    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.tvAssessmentValue)
    TextView tvAssessmentValue;
    @BindView(R.id.ivSign)
    ImageView ivSign;

    Unbinder unbinder;

    public UploadAssessmentSignViewHolder() {
        rootView = LayoutInflater.from(MyAppLike.getInstance()).inflate(R.layout.view_assessment_sign, null, false);
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void bindSignData(String billCode, String assessmentValue, String signBase64) {
        tvBillCode.setText("运单号：" + billCode);
        tvAssessmentValue.setText("物品估值：" + assessmentValue + "元");
        ivSign.setImageBitmap(BitmapUtil.base64ToBitmap(signBase64));
    }

    public void measureToScreen(View view) {
        measureAndLayout(view, DensityUtil.getScreenWidth(MyAppLike.getInstance()), DensityUtil.getScreenHeight(MyAppLike.getInstance()));
    }

    /**
     * EXACTLY specs force the given width and height regardless of the layout's own dimensions;
     * laying out at the origin then gives the view those bounds for drawing.
     */
    public void measureAndLayout(View view, int innerWidth, int innerHeight) {
        view.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(innerHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public Bitmap toBitmap() {
        measureToScreen(rootView);
        return BitmapUtil.viewToBitmap(rootView);
    }
}
