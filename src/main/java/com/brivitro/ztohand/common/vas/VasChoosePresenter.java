/*
 * Drives a value-added service picker. It loads a template config by type key from SwitchConfig
 * and falls back to a JSON asset when none is returned, then marks templates checked and enabled
 * from the items the caller passed in. Clicks toggle templates. A template with a sub-template and
 * no detail yet opens an input dialog, and its result is stored before the click is replayed. The
 * click, reset and restore paths all change selectedInfos, confirmedInfos and each template's
 * check, enable and detail flags. config is assigned only in initData, so the other calls depend
 * on it running first.
 */
package com.brivitro.ztohand.common.vas;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.util.callback.ResultCallback;
import com.brivitro.ztohand.common.bean.VasConfigBean;
import com.brivitro.ztohand.common.bean.VasTemplate;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.api.bean.VasBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VasChoosePresenter extends NewBasePresenter<VasChooseView> {

    private List<ValueAddedInfo> selectedInfos = new ArrayList<>();//当前已选的增值项
    private List<ValueAddedInfo> confirmedInfos = new ArrayList<>();//已录入过的增值项，用于回填
    /**
     * Stays null when neither SwitchConfig nor the asset yields a config; onTemplateClick and
     * resetTemplates check for that.
     */
    private VasConfigBean config;

    public VasChoosePresenter(VasChooseView view) {
        super(view);
    }

    /**
     * The bundle carries the template type key under "EXTRA_ARGS" and the previously chosen items
     * under "EXTRA_DATA".
     */
    public void initData(Bundle bundle) {
        String type = bundle.getString("EXTRA_ARGS");
        config = SwitchConfig.getInstance().getVasConfig(type);
        /*
         * 获取不到配置时，读取assets中的本地模板
         */
        Log.d("VasChoosePresenter", config == null ? "从本地读取失败" : config.toString());
        if (config == null) {
            SwitchConfig.getInstance().register();
            try {
                // An IOException here is only printed, so config stays null and the failure dialog
                // below is shown.
                String templateResult = FileUtil.getFileOutputString(mView.obtainContext().getAssets().open(getTemplateFilePath(type)));
                if (!TextUtils.isEmpty(templateResult)) {
                    config = JsonUtil.fromJson(templateResult.trim(), VasConfigBean.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A missing config and an empty template list both stop here, so neither setMultiSelect
        // nor showTemplates is called.
        if (config == null || CollectionUtil.isEmpty(config.getTemplates())) {
            //增值模板解析失败
            mView.showAlertDialog("增值模板解析失败", null, null, "确定", null);
            return;
        }
        mView.setMultiSelect(config.getMaxSelected() > 1);
        // Restoring before showTemplates means checked flags and detail text are already set when
        // the list is first drawn.
        restoreSelected(bundle.getSerializable("EXTRA_DATA"), config);
        mView.showTemplates(config.getTemplates(), config.getMaxSelected() == 1);
    }

    /**
     * position indexes config.getTemplates(), the same list handed to showTemplates.
     */
    public void onTemplateClick(final int position) {
        if (config == null || CollectionUtil.isEmpty(config.getTemplates())) return;
        final VasTemplate template = config.getTemplates().get(position);

        //仅可用项或单选模式下可点击
        if (template.isEnable() || 1 >= config.getMaxSelected()) {
            boolean isCheck = !template.isCheck();
            //首次选择增值，弹框输入信息
            if (isCheck && (template.getSubTemplate() != null) && TextUtils.isEmpty(template.getTemplateUI().getDetail())) {
                // An earlier entry of the same type, if any, is passed so the dialog can prefill
                // it.
                ValueAddedInfo inputed = ValueAddedUtil.findByType(confirmedInfos, template.getValueType());
                mView.showSubTemplate(template.getValueTypeName(), template.getSubTemplate(), inputed, new ResultCallback<VasBean>() {
                    @Override
                    public void onResult(VasBean vasBean) {
                        ValueAddedInfo info = new ValueAddedInfo();
                        info.setType(template.getValueType());
                        info.setDetail(vasBean.vasValue);
                        info.setVasExtend(vasBean.vasExtend);
                        info.setValueAddName(template.getValueTypeName());
                        // An empty unit becomes "" so the description does not carry a null.
                        String unit = StringUtil.isEmpty(template.getSubTemplate().getTemplateUI().getUnit()) ? "" : template.getSubTemplate().getTemplateUI().getUnit();
                        // Type 18 shows declared value and premium: value 1000, extend 5, unit 元
                        // gives "(申报价值1000元，保费5元）"; any other type with value 3 gives "(3元)".
                        switch (vasBean.vasType) {
                            case 18://保价
                                String valueAddDes = "(申报价值" + vasBean.vasValue + unit + "，保费" + vasBean.vasExtend + unit + "）";
                                template.getTemplateUI().setDetail(valueAddDes);
                                info.setValueAddDes(valueAddDes);
                                break;
                            default:
                                String description = "(" + vasBean.vasValue + unit + ")";
                                template.getTemplateUI().setDetail(description);
                                info.setValueAddDes(description);
                                break;
                        }
                        // Removing by type before adding keeps at most one entry per type in each
                        // list.
                        ValueAddedUtil.removeByType(selectedInfos, template.getValueType());
                        selectedInfos.add(info);
                        ValueAddedUtil.removeByType(confirmedInfos, template.getValueType());
                        confirmedInfos.add(info);
                        //信息录入后再次执行选中
                        onTemplateClick(position);
                    }
                });
                return;
            }

            template.setCheck(isCheck);
            // Deselecting clears the detail so the next selection opens the dialog again,
            // prefilled from confirmedInfos.
            if (!isCheck) {
                UMLogEvent.onEvent("Vas_service_cancel_choose");
                if (template.getSubTemplate() != null) {
                    template.getTemplateUI().setDetail(null);
                }
                ValueAddedUtil.removeByType(selectedInfos, template.getValueType());
            } else {
                // Skipped on the replay after the dialog, which already added a richer entry for
                // this type.
                if (!ValueAddedUtil.containsType(selectedInfos, template.getValueType())) {
                    ValueAddedInfo info = new ValueAddedInfo();
                    info.setType(template.getValueType());
                    info.setValueAddName(template.getValueTypeName());
                    selectedInfos.add(info);
                    ValueAddedUtil.removeByType(confirmedInfos, template.getValueType());
                    confirmedInfos.add(info);
                }
            }

            // Single-select mode never changes enable flags; it only clears the other templates.
            if (1 == config.getMaxSelected()) {
                updateSingleSelection(position, isCheck);
                return;
            }

            // With nothing selected, every template becomes clickable again.
            if (CollectionUtil.isEmpty(selectedInfos)) {
                for (VasTemplate vasTemplate : config.getTemplates()) {
                    vasTemplate.setEnable(true);
                }
                mView.refreshView();
                return;
            }

            // Only selected types stay enabled; enableGroupPeers then reopens their group mates.
            // With maxSelected 2 and group [1,2], selecting 1 leaves 1 and 2 enabled and 3
            // disabled; after 2 is also selected, only 1 and 2 stay enabled.
            for (VasTemplate vasTemplate : config.getTemplates()) {
                vasTemplate.setEnable(ValueAddedUtil.containsType(selectedInfos, vasTemplate.getValueType()));
            }
            if (config.getMaxSelected() != selectedInfos.size()) {
                //未选满时，放开同组的可选项
                enableGroupPeers();
            }
            mView.refreshView();
        }
    }

    /**
     * confirmedInfos is kept, so dialogs opened after a reset are still prefilled with earlier
     * input.
     */
    public void resetTemplates() {
        selectedInfos.clear();
        if (config != null) {
            for (VasTemplate vasTemplate : config.getTemplates()) {
                vasTemplate.setEnable(true);
                vasTemplate.setCheck(false);
                if (vasTemplate.getSubTemplate() != null) {
                    vasTemplate.getTemplateUI().setDetail(null);
                }
            }
        }
        mView.refreshView();
    }

    /**
     * Restored entries may carry the negated type -10; taking the absolute value returns 10 to the
     * caller.
     */
    public void confirm() {
        for (ValueAddedInfo valueAddedInfo : selectedInfos) {
            valueAddedInfo.setType(Math.abs(valueAddedInfo.getType()));
        }
        mView.showValueAddedInfos(selectedInfos);
    }

    /**
     * Keys not listed fall back to the normal template; only the batch-record key maps to a
     * different file name. For example, "valueAdd_air_templates" gives
     * "vastemplate/valueAdd_air_templates" when the separator is "/".
     */
    private String getTemplateFilePath(String templateName) {
        String valueAddTemplateName;
        switch (templateName) {
            case "valueAdd_batch_record_templates_client_switch":
                //批量录单
                valueAddTemplateName = "valueAdd_batch_record_templates";
                break;
            case "valueAdd_supplement_templates":
                //补录
                valueAddTemplateName = "valueAdd_supplement_templates";
                break;
            case "valueAdd_air_templates":
                //空运
                valueAddTemplateName = "valueAdd_air_templates";
                break;
            case "valueAdd_macao_templates":
                //澳门
                valueAddTemplateName = "valueAdd_macao_templates";
                break;
            case "valueAdd_hongkong_templates":
                // 香港
                valueAddTemplateName = "valueAdd_hongkong_templates";
                break;
            case "valueAdd_vip_two_hours_templates":
                //VIP2小时
                valueAddTemplateName = "valueAdd_vip_two_hours_templates";
                break;
            default:
                valueAddTemplateName = "valueAdd_normal_templates";
                break;
        }
        return "vastemplate" + File.separator + valueAddTemplateName;
    }

    private void restoreSelected(Serializable serializable, VasConfigBean config) {
        if ((serializable == null) || (config == null))
            return;

        //传入的已选增值项
        List<ValueAddedInfo> valueAddedInfos = (List) serializable;

        if (CollectionUtil.isEmpty(valueAddedInfos))
            return;

        //类型10未填写详情时，类型改为-10
        ValueAddedInfo info = ValueAddedUtil.findByType(valueAddedInfos, 10);
        if (info != null) {
            if (StringUtil.isEmpty(info.getDetail())) {
                info.setType(-10);
            }
        }

        ValueAddedUtil.removeUnmatched(valueAddedInfos, config);

        if (CollectionUtil.isEmpty(valueAddedInfos))
            return;

        // Both lists hold the same objects, so the name and description set below appear in each.
        selectedInfos.addAll(valueAddedInfos);
        confirmedInfos.addAll(valueAddedInfos);

        for (ValueAddedInfo valueAddedInfo : valueAddedInfos) {
            for (VasTemplate vasTemplate : config.getTemplates()) {
                // Types are compared as stored, so a -10 entry marks a template only if one has
                // type -10.
                if (vasTemplate.getValueType() == valueAddedInfo.getType()) {
                    vasTemplate.setCheck(true);
                    valueAddedInfo.setValueAddName(vasTemplate.getValueTypeName());
                    if (vasTemplate.getSubTemplate() != null) {
                        //说明是需要输入参数的值
                        if (!StringUtil.isEmpty(valueAddedInfo.getDetail())) {
                            StringBuilder showText = new StringBuilder();
                            if (18 == vasTemplate.getValueType()) {
                                // The unit is appended directly, and the premium part appears only
                                // when vasExtend is non-empty, e.g. detail 500 with no extend
                                // gives "(申报价值500元)".
                                showText.append("(申报价值").append(valueAddedInfo.getDetail()).append(vasTemplate.getSubTemplate().getTemplateUI().getUnit());
                                if (!StringUtil.isEmpty(valueAddedInfo.getVasExtend()))
                                    showText.append("，保费").append(valueAddedInfo.getVasExtend()).append(vasTemplate.getSubTemplate().getTemplateUI().getUnit());
                                showText.append(")");
                            } else {
                                showText.append("(").append(valueAddedInfo.getDetail()).append(vasTemplate.getSubTemplate().getTemplateUI().getUnit()).append(")");
                            }
                            vasTemplate.getTemplateUI().setDetail(showText.toString());
                            valueAddedInfo.setValueAddDes(showText.toString());
                        }
                    }
                    // In single-select mode the first matched entry ends the method, so later
                    // entries get no name or detail and the enable step is skipped.
                    if (config.getMaxSelected() == 1) {
                        return;
                    }
                }
            }
        }

        //互斥关系
        if (config.getMaxSelected() != 1) {
            for (VasTemplate vasTemplate : config.getTemplates()) {
                vasTemplate.setEnable(ValueAddedUtil.containsType(selectedInfos, vasTemplate.getValueType()));
            }
            // Same rule as in onTemplateClick: group peers reopen only while fewer than
            // maxSelected are chosen.
            if (selectedInfos.size() < config.getMaxSelected()) {
                //未选满时，放开同组的可选项
                enableGroupPeers();
            }
        }
    }

    /**
     * Selecting unchecks every other template, blanks its detail and drops its entry; deselecting
     * only refreshes, since the caller already removed the entry.
     */
    private void updateSingleSelection(int position, boolean isCheck) {
        if (isCheck) {
            for (int i = 0; i < config.getTemplates().size(); i++) {
                VasTemplate vasTemplate = config.getTemplates().get(i);
                vasTemplate.setCheck(position == i);
                if (position != i) {
                    if (vasTemplate.getSubTemplate() != null) {
                        // An empty detail counts as empty in onTemplateClick, so choosing this
                        // template again opens its dialog.
                        vasTemplate.getTemplateUI().setDetail("");
                    }

                    ValueAddedUtil.removeByType(selectedInfos, vasTemplate.getValueType());
                }
            }
        }
        mView.refreshView();
    }

    /**
     * For each selected type, every group list in config.getGroupID() that contains it enables the
     * templates of the other types in that list.
     */
    private void enableGroupPeers() {
        List<List<Integer>> groupIDs = config.getGroupID();
        for (ValueAddedInfo valueAddedInfo : selectedInfos) {
            for (List<Integer> valueTypes : groupIDs) {
                if (valueTypes.contains(valueAddedInfo.getType())) {
                    for (Integer valueType : valueTypes) {
                        if (valueType != valueAddedInfo.getType()) {
                            for (VasTemplate vasTemplate : config.getTemplates()) {
                                if (valueType == vasTemplate.getValueType()) {
                                    vasTemplate.setEnable(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
