/*
 * Serializable holder for one value-added option on a form. It records whether a checkbox is
 * shown, whether it can be changed, a numeric value type and name, a string display code, and
 * nested SubTemplate and TemplateUI objects. The public constants give the codes used for template
 * and input types, but nothing in the class checks a value against them.
 */
package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;

public class VasTemplate implements Serializable {
    /**
     * SINGLE_SELECTOR is an int, while every TEMPLATE_* and INPUT_TYPE_* code is a String, so
     * templateType must be compared with equals against the string constants, never with == or
     * against this int.
     */
    public static final int SINGLE_SELECTOR = 1;// 默认的单选框
    public static final String TEMPLATE_NO_SUBOPTIONS = "1";//无输入框无选择器静态项
    public static final String TEMPLATE_HAVE_SUBOPTIONS = "2";// 数据线下回，不带输入额， 暂时不知
    public static final String TEMPLATE_SINGLE_INPUT = "3";//保价,接受后面只有一个输入框
    public static final String TEMPLATE_SUPPORT = "4";// 其他值例如现金时候的弹框
    public static final String TEMPLATE_INPUT_AND_SCAN = "5";//代收,接受后面输入框加扫描
    /**
     * Input-type codes reuse the strings "1" and "2" that also serve as template-type codes, so a
     * value only has meaning together with the field it came from.
     */
    public static final String INPUT_TYPE_NUMBER_DECIMAL = "1";//输入类型，2位小数
    public static final String INPUT_TYPE_NUMBER="2";

    /**
     * 是否需要展示选择模板的checkbox
     */
    private boolean isCheck;

    /**
     * 是否可用，若不可用：表现为checkbox的不可点击，但是已选中的项不能去掉
     */
    private boolean enable = true;
    /**
     * 模板类型：即增值项类型：保价：1；保险：2；现金：3
     * 增值项只有自增的code和名称，需要后台并接
     */
    private int valueType;

    /**
     * 所有的子选项和最终选中的项值的保存以及选中主模板后默认展示的值
     * 如：无子选项如：代收
     * 有多个子选项(保价)
     */
    private SubTemplate subTemplate;

    /**
     * 模板配置项，这个来对接后台返回最原始数据，最准确，最具有权威性
     */
    private TemplateUI templateUI;

    /**
     * 模板详细名称
     */
    private String valueTypeName;

    /**
     * 模板显示形式，其中1、2、3、4代表之前已有的"不带输入框选择模板项"、"物流保险"以及带输入框的"第一个货物价值"、带选择框的"指定签收人"
     * 后面的客户按照后台配置可以由后台自动创建模板或者App手动创建模板
     * 1 有子项目的静态展示条款模板，表现为不带输入框，不带选择框的模板（业务端判断是否选中以及判断属于哪个选项）
     * 2 有子项的模板，跳转到下一界面进行选择
     * 3 独立单个输入框的模板，和1不同的地方是有输入框，属于特殊模板保价
     * 4 独立的，有非子模板选择的模板类型，现金
     * 5 代收码，单个输入框加扫描方式
     * 模板后台配置
     */
    private String templateType;

    /**
     * A new instance has enable true, isCheck false, valueType 0 and every reference field null
     * until the setters run.
     */
    public VasTemplate() {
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

    /**
     * subTemplate and templateUI are printed through their own toString, and any field left unset
     * prints as "null".
     */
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
