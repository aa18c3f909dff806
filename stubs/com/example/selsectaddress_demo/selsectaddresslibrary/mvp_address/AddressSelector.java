package com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address;

import android.app.Activity;
import android.app.AlertDialog;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the address picker library's selector (selsectaddresslibrary, not served by Maven
 * Central): three lists in a row (province, city, district) from the region tree it is given; the
 * picked regions go to the callback.
 */
public class AddressSelector {

    /**
     * Receives the picked address. Callers name the method either way; the selector calls
     * onSelected, which by default hands on to onAddressSelected.
     */
    public interface AddressCallback {
        default void onSelected(SelectAdrResult result) {
            onAddressSelected(result);
        }

        default void onAddressSelected(SelectAdrResult result) {
            // a caller that overrides onSelected takes the result there
        }
    }

    public interface AddressSelectListener {
        void onAddressSelected(SelectAdrResult result);
    }

    private static final AddressSelector instance = new AddressSelector();

    private List<AddressBean> data = new ArrayList<>();
    private AddressCallback callback;

    public static AddressSelector getInstance() {
        return instance;
    }

    public AddressSelector setData(List<AddressBean> data) {
        this.data = data == null ? new ArrayList<AddressBean>() : data;
        return this;
    }

    public AddressSelector setCallback(AddressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(Activity activity) {
        pick(activity, data, 0, new SelectAdrResult());
    }

    private void pick(final Activity activity, final List<AddressBean> regions, final int level, final SelectAdrResult result) {
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).getFullname();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            AddressBean region = regions.get(which);
            if (level == 0) {
                result.setProvince(region.getFullname());
                result.setProvinceId(region.getId());
                result.setProvinceCode(region.getCode());
            } else if (level == 1) {
                result.setCity(region.getFullname());
                result.setCityId(region.getId());
                result.setCityCode(region.getCode());
            } else {
                result.setArea(region.getFullname());
                result.setAreaId(region.getId());
                result.setAreaCode(region.getCode());
            }
            if (level < 2 && !region.getBeanList().isEmpty()) {
                pick(activity, region.getBeanList(), level + 1, result);
            } else if (callback != null) {
                callback.onSelected(result);
            }
        }).show();
    }
}
