/*
 * Bottom-placed dialog showing a label card with the given display name. Tapping the name renders
 * the label container to a bitmap, writes it as a JPEG into the external cache, reads the file
 * back as a success check, and passes the in-memory bitmap to the share helper. The constructor
 * stores the name and callback before the base dialog inflates the layout and calls initView.
 */
package com.brivitro.ztohand.main.mine.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.brivitro.account.R;
import com.brivitro.base.ui.BaseDialogFragment;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.ztohand.utils.ShareHelper;

import java.io.File;

public class ShareStarDialog extends BaseDialogFragment {

    private String displayName;
    private Callback2 callback;

    public interface Callback2 {

        void onComplete();
    }

    @BindView(R.id.label_ll) LinearLayout label_ll;
    @BindView(com.evrovel.zto.sys.R.id.layout_label) ConstraintLayout layout_label;
    @BindView(com.evrovel.zto.sys.R.id.name_tv) TextView name_tv;

    public ShareStarDialog(String displayName, Callback2 callback) {
        super();
        this.callback = callback;
        this.displayName = displayName;
    }

    @Override protected int getContentViewId() {
        return com.evrovel.zto.sys.R.layout.view_share_fivestar;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        name_tv.setText("" + displayName);

        name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Captures label_ll, the whole card, not just the tapped name view.
                Bitmap bitmap = BitmapUtil.convertViewToBitmap(label_ll);

                String picPath = "";
                if (bitmap != null) {
                    // A fixed file name, so each share overwrites the previous image.
                    picPath = context.getExternalCacheDir() + File.separator + "record_detail.jpg";
                }

                FileUtil.bitmap2file(bitmap, picPath);
                // The read-back only decides between the toast and sharing; the shared image is
                // still the bitmap from memory.
                Bitmap mDiskBitmap = BitmapUtil.getDiskBitmap(picPath);

                if (mDiskBitmap == null) {
                    ToastUtil.toast(getContext(),
                            "");
                    // Both branches close the instrumentation click hook so every enter is paired
                    // with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    ShareHelper.getInstance().shareBitmap(getActivity(), bitmap);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });

        // Applied to the live window after the view exists: bottom-centre gravity plus the
        // enter/exit animation.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.windowAnimations = com.brivitro.voip.R.style.pop_enter_exit_anim;
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the layout's own shape is visible.
        dialogWindow.setBackgroundDrawable( new ColorDrawable(0));
    }

    /**
     * Window hook supplied to the base dialog; it asks for centre gravity with the same animation,
     * unlike the bottom gravity initView sets.
     */
    @Override protected void setWindowParams(WindowManager.LayoutParams attrs) {
        attrs.gravity = Gravity.CENTER;
        attrs.windowAnimations = com.brivitro.voip.R.style.pop_enter_exit_anim;
    }
}
