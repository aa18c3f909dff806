package com.brivitro.iamaccount.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitro.iamaccount.GenericActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择国家/地区：结果为 KEY_COUNTRY_NAME、KEY_COUNTRY_CODE
 */
public class AreaSelectFragment extends Fragment {

    public static void start(Activity activity, Fragment caller, int requestCode) {
        GenericActivity.launchFragmentForResult(caller, AreaSelectFragment.class, null, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<String> codes = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> country : AreaSelectViewModel.COUNTRIES.entrySet()) {
            codes.add(country.getKey());
            names.add(country.getValue() + "（" + country.getKey() + "）");
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent()
                    .putExtra("KEY_COUNTRY_NAME", AreaSelectViewModel.queryCountryName(codes.get(position)))
                    .putExtra("KEY_COUNTRY_CODE", codes.get(position));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        });
        return list;
    }
}
