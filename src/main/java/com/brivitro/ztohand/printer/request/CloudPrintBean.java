/*
 * Carries one cloud-print job: the print payload plus the receiver's and sender's province, city,
 * district and street address, and flags for repetition, start and a split one-page result. The
 * region getters turn a null or empty value into "", and the address getters pass the stored text
 * through StringUtil.replaceSpecialChar, so callers get values that differ from the raw fields.
 * toString prints the raw fields instead, so an unset province shows as null there even though its
 * getter returns "".
 */
package com.brivitro.ztohand.printer.request;

import android.text.TextUtils;

import com.brivitro.base.net.BaseEntity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.printer.bean.PrintBean;

/**
 * @description: 云打印结构
 */
public class CloudPrintBean extends BaseEntity {

    /**
     * Set to false explicitly, while start relies on Java's default false; both stay false until
     * their setters are called.
     */
    private boolean repetition = false;
    private boolean start;
    //打印数据
    private PrintBean printBean;
    //收件人省市区
    private String receive_province;
    private String receive_city;
    private String receive_district;
    //收件人地址
    private String receive_address;
    //寄件人省市区
    private String send_province;
    private String send_city;
    private String send_district;
    //寄件人地址
    private String send_address;


    /**
     * 云打印结果：一电两纸的两联拆成了两张
     */
    private boolean split_one_page;

    /**
     * This flag is not included in toString, so it never appears in logged output of this bean.
     */
    public boolean isSplit_one_page() {
        return split_one_page;
    }

    public void setSplit_one_page(boolean split_one_page) {
        this.split_one_page = split_one_page;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isRepetition() {
        return repetition;
    }

    public void setRepetition(boolean repetition) {
        this.repetition = repetition;
    }

    public PrintBean getPrintBean() {
        return printBean;
    }

    public void setPrintBean(PrintBean printBean) {
        this.printBean = printBean;
    }

    public String getReceive_province() {
        // TextUtils.isEmpty covers both null and "", so a null or empty province becomes "", while
        // any other value, including whitespace, is returned unchanged.
        return TextUtils.isEmpty(receive_province) ? "" : receive_province;
    }

    public void setReceive_province(String receive_province) {
        this.receive_province = receive_province;
    }

    public String getReceive_city() {
        return TextUtils.isEmpty(receive_city) ? "" : receive_city;
    }

    public void setReceive_city(String receive_city) {
        this.receive_city = receive_city;
    }

    public String getReceive_district() {
        return TextUtils.isEmpty(receive_district) ? "" : receive_district;
    }

    public void setReceive_district(String receive_district) {
        this.receive_district = receive_district;
    }

    public String getReceive_address() {
        // Unlike the region getters there is no empty check here; what a null address yields
        // depends entirely on StringUtil.replaceSpecialChar.
        return StringUtil.replaceSpecialChar(receive_address);
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getSend_province() {
        return TextUtils.isEmpty(send_province) ? "" : send_province;
    }

    public void setSend_province(String send_province) {
        this.send_province = send_province;
    }

    public String getSend_city() {
        return TextUtils.isEmpty(send_city) ? "" : send_city;
    }

    public void setSend_city(String send_city) {
        this.send_city = send_city;
    }

    public String getSend_district() {
        return TextUtils.isEmpty(send_district) ? "" : send_district;
    }

    public void setSend_district(String send_district) {
        this.send_district = send_district;
    }

    public String getSend_address() {
        // Same treatment as getReceive_address: the stored sender address is returned only after
        // replaceSpecialChar has processed it.
        return StringUtil.replaceSpecialChar(send_address);
    }

    public void setSend_address(String send_address) {
        this.send_address = send_address;
    }

    @Override
    public String toString() {
        // Concatenates the stored fields directly rather than calling the getters, so it shows the
        // unprocessed address text and null for unset strings.
        return "CloudPrintBean{" +
                "printBean=" + printBean +
                ", receive_province='" + receive_province + '\'' +
                ", receive_city='" + receive_city + '\'' +
                ", receive_district='" + receive_district + '\'' +
                ", receive_address='" + receive_address + '\'' +
                ", send_province='" + send_province + '\'' +
                ", send_city='" + send_city + '\'' +
                ", send_district='" + send_district + '\'' +
                ", send_address='" + send_address + '\'' +
                ", repetition=" + repetition +
                ", start=" + start +
                '}';
    }
}
