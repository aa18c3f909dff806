package com.brivitro.ztohand.pdahandinput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PDA 手输页（{@link PDAHandInputActivity}）里按业务处理录入单号的部分：录入的单号（不重复）列在
 * 页面上，交给 {@link #onCodeAdded}；canFinish 为 false 时完成与返回交给 Fragment
 */
public abstract class BasePdaHandInputFragment extends Fragment {

    protected final List<String> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView countText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pda_hand_input, container, false);
        countText = view.findViewById(R.id.tvPdaInputCount);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) view.findViewById(R.id.lvPdaInputCodes)).setAdapter(adapter);
        showCount();
        return view;
    }

    /**
     * 活动页交来的一个（合单号规则的）单号；重复的不再处理
     */
    public void onBillCodeInput(String billCode) {
        if (codes.contains(billCode)) {
            return;
        }
        codes.add(billCode);
        if (adapter != null) {
            adapter.insert(billCode, 0);
        }
        showCount();
        onCodeAdded(billCode);
    }

    protected abstract void onCodeAdded(String billCode);

    /**
     * 可以直接关闭页面
     */
    public boolean canFinish() {
        return true;
    }

    /**
     * canFinish 为 false 时点了完成
     */
    public void onFinishRequested() {
    }

    /**
     * canFinish 为 false 时按了返回
     */
    public void onBackRequested() {
    }

    private void showCount() {
        if (countText != null) {
            countText.setText(getString(R.string.pda_input_count, codes.size()));
        }
    }
}
