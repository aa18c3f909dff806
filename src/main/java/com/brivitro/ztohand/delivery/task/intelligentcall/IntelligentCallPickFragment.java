package com.brivitro.ztohand.delivery.task.intelligentcall;

import com.evrovel.zto.sys.R;

/**
 * 智能外呼的取件页：告诉收件人的是一条常用原因（其余同点呼页）
 */
public class IntelligentCallPickFragment extends IntelligentCallPointFragment {

    public interface OnSelectListener extends IntelligentCallPointFragment.OnSelectListener {
    }

    public static IntelligentCallPickFragment a() {
        return new IntelligentCallPickFragment();
    }

    @Override
    protected int wordsHint() {
        return R.string.intelligent_call_choose_reason;
    }

    @Override
    protected void chooseWords() {
        IntelliReasonDialogFragment dialog = IntelliReasonDialogFragment.newInstance();
        dialog.setOnAddressSelectedListener(this::setWords);
        dialog.show(getChildFragmentManager(), "intelli_words");
    }
}
