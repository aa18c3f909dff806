package com.brivitro.ztohand.smssend.template;

import com.brivitro.base.ui.widget.NewEditText;

import java.lang.ref.WeakReference;

/**
 * The content box's keyboard closed by the back key: the highlighted placeholders of the
 * fragment's content are all unselected. The fragment is held weakly; a gone fragment is skipped.
 */
class ContentSoftKeyListener implements NewEditText.OnSoftKeyListener {

    private final WeakReference<WritingIndependentlyFragment> fragment;

    ContentSoftKeyListener(WritingIndependentlyFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void onHide() {
        WritingIndependentlyFragment f = fragment.get();
        if (f != null && f.etSmsContent != null) {
            f.etSmsContent.resetNoEffectTextType();
        }
    }
}
