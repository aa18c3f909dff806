package com.milavan.pickview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.pickview.city.AddressAreaDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Picks a place level by level (country, province, city, district) from the area data: the JSON
 * object whose "addressArea" lists each area's children under its areaId, the countries under
 * "0". The listener gets the last picked area's id and the picked names joined.
 */
public class CityPickerView {
    private static final String ROOT = "0";

    public interface OnSelectedListener {
        void onSelected(String id, String displayName);
    }

    private final Context context;
    private Map<String, List<AddressAreaDO>> areas = Collections.emptyMap();
    private boolean hideCountry;
    private OnSelectedListener listener;
    private AlertDialog dialog;

    public CityPickerView(Context context) {
        this.context = context;
    }

    public void setSelectListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /** The area data as JSON text (nothing to pick when it is empty or unreadable). */
    public void setData(String json) {
        Map<String, List<AddressAreaDO>> map = new java.util.HashMap<>();
        try {
            JSONObject root = JSON.parseObject(json);
            JSONObject byFather = root == null ? null : root.getJSONObject("addressArea");
            if (byFather != null) {
                for (String fatherId : byFather.keySet()) {
                    map.put(fatherId, byFather.getJSONArray(fatherId).toJavaList(AddressAreaDO.class));
                }
            }
        } catch (RuntimeException e) {
            map.clear();
        }
        areas = map;
    }

    /** Starts from the provinces of the first country. */
    public void hideCountry() {
        hideCountry = true;
    }

    public void show() {
        String start = ROOT;
        if (hideCountry) {
            List<AddressAreaDO> countries = areas.get(ROOT);
            if (countries != null && !countries.isEmpty()) {
                start = countries.get(0).areaId;
            }
        }
        showLevel(start, "");
    }

    private void showLevel(String fatherId, final String prefix) {
        final List<AddressAreaDO> level = areas.get(fatherId);
        if (level == null || level.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (AddressAreaDO area : level) {
            names.add(area.areaName);
        }
        dialog = new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AddressAreaDO picked = level.get(which);
                        String name = prefix.isEmpty() ? picked.areaName : prefix + " " + picked.areaName;
                        List<AddressAreaDO> children = areas.get(picked.areaId);
                        if (children != null && !children.isEmpty()) {
                            showLevel(picked.areaId, name);
                        } else if (listener != null) {
                            listener.onSelected(picked.areaId, name);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
