/*
 * Callbacks the presenter uses to redraw templates, request sub-template input, switch single or
 * multi selection and hand back the confirmed items.
 */
package com.brivitro.ztohand.common.vas;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.toolbox.util.callback.ResultCallback;
import com.brivitro.ztohand.common.bean.SubTemplate;
import com.brivitro.ztohand.common.bean.VasTemplate;
import com.brivitro.ztohand.pickup.api.bean.VasBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

public interface VasChooseView extends IBaseView {

    void refreshView();

    void showSubTemplate(String title, SubTemplate subTemplate, ValueAddedInfo valueAddedInfo, ResultCallback<VasBean> callback);

    void showValueAddedInfos(List<ValueAddedInfo> valueAddedInfos);

    /**
     * isPackageCreate is true only when maxSelected is exactly 1.
     */
    void showTemplates(List<VasTemplate> vasTemplates, boolean isPackageCreate);

    void setMultiSelect(boolean isMulti);
}
