package com.brivitro.ztohand.pickup.task.twohour.receiver;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.ztohand.R;

/**
 * Editing the sender or receiver of a two-hour order (extras "EXTRA_DATA" the person,
 * "EXTRA_ARGS1" the title): name, phone, region and address are checked before the person goes
 * back; leaving with changes asks first. The logic follows the unreferenced
 * {@link ReceiverPresenter}.
 */
public class TwoHourReceiverPresenter extends NewBasePresenter<TwoHourReceiverView> {

    /** Longest name and address accepted. */
    static final int MAX_NAME = 20;
    static final int MAX_ADDRESS = 100;

    private PersonBean person;
    private String originalRegion = "";
    private String originalName;
    private String originalPhone;
    private String originalAddress;

    public TwoHourReceiverPresenter(TwoHourReceiverView view) {
        super(view);
    }

    public PersonBean getPerson() {
        return person;
    }

    public void loadData(Bundle data) {
        String title = data != null ? data.getString("EXTRA_ARGS1") : null;
        mView.showTitle(TextUtils.isEmpty(title) ? getString(R.string.receiverInfo) : title);
        person = data == null ? null : (PersonBean) data.getSerializable("EXTRA_DATA");
        if (person == null) {
            person = new PersonBean();
            return;
        }
        originalRegion = region(person);
        originalName = person.getName();
        originalPhone = person.getPhone();
        originalAddress = person.getAddress();
        mView.fillForm(person);
        // a safe (virtual) number stands for the phone: the phone itself is not edited then
        mView.setPhoneEnabled(TextUtils.isEmpty(person.getSafePhone()));
    }

    private static String region(PersonBean person) {
        return (person.getProvince() == null ? "" : person.getProvince())
                + (person.getCity() == null ? "" : person.getCity())
                + (person.getCounty() == null ? "" : person.getCounty());
    }

    public void setArea(String province, String city, String county) {
        person.setProvince(province);
        person.setCity(city);
        person.setCounty(county);
    }

    /** A phone: a mobile number (11 digits from 1) or a fixed line (digits and dashes, 7 to 20). */
    static boolean isPhone(String phone) {
        return phone != null && (phone.matches("1\\d{10}") || phone.matches("[0-9-]{7,20}"));
    }

    public void save(String name, String phone, String address) {
        String n = name == null ? "" : name.trim();
        String p = phone == null ? "" : phone.trim();
        String a = address == null ? "" : address.trim();
        if (!isPhone(p)) {
            mView.toast(R.string.phone_error);
        } else if (n.isEmpty() || n.length() > MAX_NAME) {
            mView.toast(R.string.name_is_error);
        } else if (a.isEmpty() || a.length() > MAX_ADDRESS) {
            mView.toast(R.string.address_is_error);
        } else if (TextUtils.isEmpty(region(person))) {
            mView.toast(R.string.pickup_person_region_empty);
        } else {
            person.setName(n);
            person.setPhone(p);
            person.setAddress(a);
            mView.returnResult(person);
        }
    }

    /** With changes, asks whether to drop them (and consumes the back key); otherwise leaves. */
    public boolean handleBack() {
        boolean changed = person != null && (!TextUtils.equals(region(person), originalRegion)
                || !TextUtils.equals(nullToEmpty(originalName), mView.getReceiverName())
                || !TextUtils.equals(nullToEmpty(originalPhone), mView.getPhone())
                || !TextUtils.equals(nullToEmpty(originalAddress), mView.getDetailAddress()));
        if (changed) {
            mView.showAlertDialog("是否放弃本次编辑", "否", (dialog, which) -> dialog.dismiss(),
                    "是", (dialog, which) -> {
                        dialog.dismiss();
                        mView.closePage();
                    });
        }
        return changed;
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
