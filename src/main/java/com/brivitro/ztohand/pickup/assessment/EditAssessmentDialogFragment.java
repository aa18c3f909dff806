package com.brivitro.ztohand.pickup.assessment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitro.ztohand.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * The goods valuation of a pickup: the courier enters what the goods are worth (yuan, more than
 * 0 and at most {@link #MAX_VALUE}, two decimals) and may add a picture as proof; the picture
 * travels as Base64 JPEG text.
 * <p>
 * The screens listen in different ways; each one set hears the same confirmation:
 * {@link OnConfirmListener} (value, picture), {@link OnCallbackListener} (value),
 * {@link OnAddAssessmentListener} (value, picture, value text, picture) and
 * {@link EditAssessFragmentInteractionListener} (value, picture). The dialog closes itself.
 */
public class EditAssessmentDialogFragment extends DialogFragment {

    public static final double MAX_VALUE = 50000;
    static final int REQUEST_PICTURE = 2101;
    private static final String KEY_VALUE = "goodsValue";
    /** Longest side of the proof picture kept, in pixels. */
    private static final int MAX_PICTURE_SIDE = 1024;

    public interface OnConfirmListener {
        void onConfirm(String value, String imageBase64);
    }

    public interface OnCallbackListener {
        void onGoodsValueChanged(String newGoodsValue);
    }

    public interface OnAddAssessmentListener {
        void setOnAssessmentCompleteListener(String goodsValue, String uImg, String uValueText, String uValueImg);
    }

    public interface EditAssessFragmentInteractionListener {
        void onEditFinish(String value, String imgBase64);
    }

    private OnConfirmListener confirmListener;
    private OnCallbackListener callbackListener;
    private OnAddAssessmentListener addAssessmentListener;
    private EditAssessFragmentInteractionListener interactionListener;
    private String imageBase64;
    private ImageView ivPicture;

    public static EditAssessmentDialogFragment newInstance(String goodsValue) {
        EditAssessmentDialogFragment fragment = new EditAssessmentDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_VALUE, goodsValue);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCallbackListener(OnCallbackListener listener) {
        this.callbackListener = listener;
    }

    public void setOnAddAssessmentListener(OnAddAssessmentListener listener) {
        this.addAssessmentListener = listener;
    }

    public void setListener(EditAssessFragmentInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_edit_assessment, container, false);
        EditText etValue = root.findViewById(R.id.etAssessmentValue);
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String current = getArguments() == null ? null : getArguments().getString(KEY_VALUE);
        if (!TextUtils.isEmpty(current)) {
            etValue.setText(current);
        }
        ivPicture = root.findViewById(R.id.ivAssessmentPicture);
        root.findViewById(R.id.tvAssessmentPicture).setOnClickListener(v -> pickPicture());
        root.findViewById(R.id.tvAssessmentCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.tvAssessmentConfirm).setOnClickListener(v -> {
            String value = check(etValue.getText() == null ? null : etValue.getText().toString());
            if (value == null) {
                Toast.makeText(v.getContext(), getString(R.string.pickup_assessment_invalid, (int) MAX_VALUE), Toast.LENGTH_SHORT).show();
                return;
            }
            confirm(value);
        });
        return root;
    }

    /** The value as it is kept (plain, at most two decimals), or null when it breaks the rule. */
    public static String check(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() <= 0 || value.compareTo(BigDecimal.valueOf(MAX_VALUE)) > 0 || value.scale() > 2) {
                return null;
            }
            return value.stripTrailingZeros().scale() < 0 ? value.setScale(0).toPlainString()
                    : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void confirm(String value) {
        if (confirmListener != null) {
            confirmListener.onConfirm(value, imageBase64);
        }
        if (callbackListener != null) {
            callbackListener.onGoodsValueChanged(value);
        }
        if (addAssessmentListener != null) {
            addAssessmentListener.setOnAssessmentCompleteListener(value, imageBase64, value, imageBase64);
        }
        if (interactionListener != null) {
            interactionListener.onEditFinish(value, imageBase64);
        }
        dismissAllowingStateLoss();
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.pickup_assessment_picture)), REQUEST_PICTURE);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.pickup_assessment_no_picker, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decode(data.getData());
        if (bitmap == null) {
            Toast.makeText(requireContext(), R.string.pickup_assessment_picture_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        imageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        if (ivPicture != null) {
            ivPicture.setImageBitmap(bitmap);
            ivPicture.setVisibility(View.VISIBLE);
        }
    }

    /** Reads the picture scaled down so its longest side is at most MAX_PICTURE_SIDE. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_PICTURE_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    String getImageBase64() {
        return imageBase64;
    }
}
