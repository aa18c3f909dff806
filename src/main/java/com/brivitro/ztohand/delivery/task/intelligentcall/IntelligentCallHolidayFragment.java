package com.brivitro.ztohand.delivery.task.intelligentcall;

/**
 * 智能外呼的节假日页（节假日且开关打开时可选）：同点呼页，选常用地址后外呼
 */
public class IntelligentCallHolidayFragment extends IntelligentCallPointFragment {

    public interface OnSelectListener extends IntelligentCallPointFragment.OnSelectListener {
    }

    public static IntelligentCallHolidayFragment a() {
        return new IntelligentCallHolidayFragment();
    }
}
