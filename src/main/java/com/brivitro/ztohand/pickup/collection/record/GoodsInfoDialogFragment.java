package com.brivitro.ztohand.pickup.collection.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.R;

import java.util.ArrayList;

/**
 * Goods of a pickup: the courier taps one of the usual kinds or types another name (at most
 * {@link #MAX_NAME_LENGTH} characters). The goods photos already taken on the record screen are
 * counted under the choices. The name chosen goes to the listener.
 */
public class GoodsInfoDialogFragment extends DialogFragment {

    public static final int MAX_NAME_LENGTH = 20;
    /** The usual kinds, in the order they are offered. */
    public static final String[] COMMON_GOODS = {"文件", "日用品", "数码产品", "服饰", "食品", "药品", "生鲜", "其他"};

    private static final String KEY_NAME = "goodsName";
    private static final String KEY_PHOTOS = "photos";

    public interface OnResultListener {
        void onResult(String goodsType);
    }

    private OnResultListener listener;

    public static GoodsInfoDialogFragment newInstance(String goodsName, ArrayList<Photo> photos) {
        GoodsInfoDialogFragment fragment = new GoodsInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NAME, goodsName);
        if (photos != null) {
            args.putParcelableArrayList(KEY_PHOTOS, photos);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void setOnGoodsSelectedListener(OnResultListener listener) {
        setOnResultListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_goods_info, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String current = args.getString(KEY_NAME);
        ArrayList<Photo> photos = args.getParcelableArrayList(KEY_PHOTOS);
        EditText etName = root.findViewById(R.id.etGoodsName);
        LinearLayout choices = root.findViewById(R.id.llGoodsChoices);
        for (String goods : COMMON_GOODS) {
            TextView item = (TextView) inflater.inflate(R.layout.item_goods_choice, choices, false);
            item.setText(goods);
            item.setSelected(goods.equals(current));
            item.setOnClickListener(v -> deliver(goods));
            choices.addView(item);
        }
        if (!TextUtils.isEmpty(current) && !isCommon(current)) {
            etName.setText(current);
        }
        TextView tvPhotos = root.findViewById(R.id.tvGoodsPhotos);
        int count = photos == null ? 0 : photos.size();
        tvPhotos.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvPhotos.setText(getString(R.string.pickup_goods_photo_count, count));
        root.findViewById(R.id.tvGoodsCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.tvGoodsConfirm).setOnClickListener(v -> {
            String name = etName.getText() == null ? "" : etName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(v.getContext(), R.string.pickup_goods_name_empty, Toast.LENGTH_SHORT).show();
            } else if (name.length() > MAX_NAME_LENGTH) {
                Toast.makeText(v.getContext(), getString(R.string.pickup_goods_name_too_long, MAX_NAME_LENGTH), Toast.LENGTH_SHORT).show();
            } else {
                deliver(name);
            }
        });
        return root;
    }

    static boolean isCommon(String name) {
        for (String goods : COMMON_GOODS) {
            if (goods.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void deliver(String name) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onResult(name);
        }
    }
}
