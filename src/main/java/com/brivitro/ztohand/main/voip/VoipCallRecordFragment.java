package com.brivitro.ztohand.main.voip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.voip.core.VoipCallRecordManager;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 网络电话首页的“通话记录”页（应用经 zapp/data/getCallRecordFragment 提供）：本机记下的通话，新的在前；
 * 点一条再拨这个号码
 */
public class VoipCallRecordFragment extends Fragment {

    private final List<VoipCallRecordBean> records = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((android.widget.TextView) view.findViewById(android.R.id.text2)).setText(
                        new SimpleDateFormat(VoipCallRecordManager.TIME_FORMAT, Locale.CHINA).format(records.get(position).getCallStartTime()));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("_called_number", records.get(position).getCalledNumber());
            ZBus.asyncCallData(getActivity(), "zvoip/action/startVoip", null, map);
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通话结束回到本页时有新记录
        VoipCallRecordManager.getInstance(requireContext()).queryRecords(null, null, new AuthResultCallback<List<VoipCallRecordBean>>() {
            @Override
            public void onSuccess(int code, List<VoipCallRecordBean> result) {
                if (adapter == null) {
                    return;
                }
                records.clear();
                records.addAll(result);
                adapter.clear();
                for (VoipCallRecordBean record : result) {
                    adapter.add(record.getCalledNumber());
                }
            }
        });
    }
}
