package com.brivitro.framework.imageeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片编辑页面：显示图片，可旋转；完成时以 JPEG 保存到输出路径，返回或取消时交回取消
 */
public class ImageEditActivity extends Activity {

    private Bitmap mBitmap;
    private ImageView mImageView;
    private boolean mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(ImageEditor.EXTRA_INPUT));
        if (mBitmap == null) {
            finishWith(ImageEditor.ERROR_LOAD, "图片无法读取");
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setImageBitmap(mBitmap);
        root.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", v -> finishWith(ImageEditor.ERROR_CANCEL, "取消编辑")));
        bar.addView(button("旋转", v -> rotate()));
        bar.addView(button("完成", v -> save()));
        root.addView(bar);
        setContentView(root);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(listener);
        return button;
    }

    /** 顺时针旋转 90 度 */
    void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mImageView.setImageBitmap(mBitmap);
    }

    void save() {
        File output = new File(getIntent().getStringExtra(ImageEditor.EXTRA_OUTPUT));
        if (output.getParentFile() != null) {
            output.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(output)) {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            finishWith(ImageEditor.ERROR_SAVE, "保存失败");
            return;
        }
        finishWith(0, null);
    }

    private void finishWith(int errorCode, String errorMsg) {
        mDone = true;
        ImageEditor.finish(errorCode, errorMsg);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation re-creates the page, which still delivers the result
        if (!mDone && !isChangingConfigurations()) {
            ImageEditor.finish(ImageEditor.ERROR_CANCEL, "取消编辑");
        }
    }
}
