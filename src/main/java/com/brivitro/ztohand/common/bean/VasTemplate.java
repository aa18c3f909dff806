/*
 * Serializable description of one value-added option: whether it is ticked and enabled, its value
 * type and searchable name, a template type string, the top-level TemplateUI and an optional
 * SubTemplate. String constants name the template type and input type codes, which are compared as
 * text rather than as numbers.
 */
package com.brivitro.ztohand.common.bean;

import java.io.Serializable;

public class VasTemplate implements Serializable {
    private boolean isCheck;//是否勾选
    private boolean enable;//默认为true，true启用  false未启用
    private int valueType;//增值项目类别
    private SubTemplate subTemplate;//子模块
    private TemplateUI templateUI;//模版具体的UI内容
    private String valueTypeName;//搜索名称 用于搜索
    private String templateType;//模版类型 有无子选项，不需要子选项

    //模版类型
    public static final String TEMPLATE_NO_SUBOPTIONS = "1";//无子选项
    public static final String TEMPLATE_HAVE_SUBOPTIONS = "2";//有子选项
    public static final String TEMPLATE_SINGLE_INPUT = "3";//单行输入
    public static final String TEMPLATE_SUPPORT = "4";//支持
    public static final String TEMPLATE_INPUT_AND_SCAN = "5";//输入与扫码


    /**
     * The numeric-keyboard code is "2" and the decimal code is "1", the reverse of the order they
     * are listed in, so test against these constants rather than assuming an order.
     */
    public static final String INPUT_TYPE_NUMBER = "2";//纯数字键盘 输入
    public static final String INPUT_TYPE_NUMBER_DECIMAL = "1";//带小数点键盘 输入
    /**
     * SINGLE_SELECTOR is an int, unlike the string codes above, so it cannot be compared with
     * templateType directly.
     */
    public static final int SINGLE_SELECTOR = 1;//单选框

    public VasTemplate() {
        // enable starts true, so a deserializer that runs this constructor keeps it true when the
        // input omits the field; isCheck starts false.
        enable = true;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public SubTemplate getSubTemplate() {
        return subTemplate;
    }

    public void setSubTemplate(SubTemplate subTemplate) {
        this.subTemplate = subTemplate;
    }

    public TemplateUI getTemplateUI() {
        return templateUI;
    }

    public void setTemplateUI(TemplateUI templateUI) {
        this.templateUI = templateUI;
    }

    public String getValueTypeName() {
        return valueTypeName;
    }

    public void setValueTypeName(String valueTypeName) {
        this.valueTypeName = valueTypeName;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    @Override
    public String toString() {
        return "VasTemplates{" +
                "isCheck=" + isCheck +
                ", enable=" + enable +
                ", valueType='" + valueType + '\'' +
                ", subTemplate=" + subTemplate +
                ", templateUI=" + templateUI +
                ", valueTypeName='" + valueTypeName + '\'' +
                ", templateType='" + templateType + '\'' +
                '}';
    }
}
