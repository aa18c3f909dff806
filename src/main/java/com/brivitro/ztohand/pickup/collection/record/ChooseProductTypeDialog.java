package com.brivitro.ztohand.pickup.collection.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.pickup.collection.adapter.Product;

/**
 * Lets the courier pick the product (time limit) of the pickup from {@link Product#all()}; the
 * current one is marked. Picking one closes the dialog and hands it to the listener.
 */
public class ChooseProductTypeDialog extends DialogFragment {

    public interface OnProductSelectedListener {
        void onProductSelected(Product product);
    }

    private String currentCode;
    private String currentName;
    private OnProductSelectedListener listener;

    public void setData(String productCode, String productName, OnProductSelectedListener listener) {
        this.currentCode = productCode;
        this.currentName = productName;
        this.listener = listener;
    }

    public String getCurrentCode() {
        return currentCode;
    }

    /** Shows the dialog unless the manager already saved its state or shows one with this tag. */
    public void showSafe(FragmentManager manager, String tag) {
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_choose_product, container, false);
        LinearLayout list = root.findViewById(R.id.llProducts);
        for (Product product : Product.all()) {
            View item = inflater.inflate(R.layout.item_choose_product, list, false);
            ((ImageView) item.findViewById(R.id.ivProductIcon)).setImageResource(product.getIconRes());
            ((TextView) item.findViewById(R.id.tvProductName)).setText(product.getName());
            ((TextView) item.findViewById(R.id.tvProductTip)).setText(product.getTip());
            boolean current = product.getCode().equals(currentCode)
                    || (currentCode == null && product.getName().equals(currentName));
            item.findViewById(R.id.ivProductChecked).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            item.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onProductSelected(product);
                }
            });
            list.addView(item);
        }
        root.findViewById(R.id.tvProductCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
