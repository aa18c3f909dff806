package com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.ztohand.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The courier counts the goods of a VIP two-hour order at the door, kind by kind; the order goes
 * on only when every kind was counted in full.
 */
public class VIPCheckSheetDialogFragment extends DialogFragment {

    private static final String KEY_ITEMS = "items";

    /** Hears the count once every kind is complete. */
    public interface VipCheckCallback {
        void onChecked(List<VIPCheckBean> items);
    }

    private VipCheckCallback callback;
    private ArrayList<VIPCheckBean> items;
    private TextView tvConfirm;

    public static VIPCheckSheetDialogFragment newInstance(List<VIPCheckBean> items) {
        VIPCheckSheetDialogFragment fragment = new VIPCheckSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMS, items == null ? new ArrayList<>() : new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(VipCheckCallback callback) {
        this.callback = callback;
    }

    public void showSafe(FragmentManager manager, String tag) {
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        show(manager, tag);
    }

    static boolean allChecked(List<VIPCheckBean> items) {
        for (VIPCheckBean item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_vip_check, container, false);
        items = getArguments() == null ? new ArrayList<>() : (ArrayList<VIPCheckBean>) getArguments().getSerializable(KEY_ITEMS);
        LinearLayout list = root.findViewById(R.id.llVipCheckItems);
        tvConfirm = root.findViewById(R.id.tvVipCheckConfirm);
        for (VIPCheckBean item : items) {
            View row = inflater.inflate(R.layout.item_vip_check, list, false);
            ((TextView) row.findViewById(R.id.tv_vip_check_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.tv_vip_check_count)).setText("(" + item.getNumber() + "件)");
            TextView value = row.findViewById(R.id.tvVipCheckValue);
            value.setText(String.valueOf(item.getCurrentNumber()));
            row.findViewById(R.id.tvVipCheckAdd).setOnClickListener(v -> {
                item.setCurrentNumber(item.getCurrentNumber() + 1);
                value.setText(String.valueOf(item.getCurrentNumber()));
                refresh();
            });
            row.findViewById(R.id.tvVipCheckCut).setOnClickListener(v -> {
                item.setCurrentNumber(item.getCurrentNumber() - 1);
                value.setText(String.valueOf(item.getCurrentNumber()));
                refresh();
            });
            list.addView(row);
        }
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onChecked(items);
            }
        });
        root.findViewById(R.id.tvVipCheckCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        refresh();
        return root;
    }

    private void refresh() {
        tvConfirm.setEnabled(allChecked(items));
    }
}
