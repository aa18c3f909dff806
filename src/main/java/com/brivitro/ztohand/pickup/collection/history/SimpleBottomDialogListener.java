package com.brivitro.ztohand.pickup.collection.history;

/**
 * Hears the buttons of a {@link BottomDialog}; override the ones that matter.
 */
public abstract class SimpleBottomDialogListener {

    public void onOkClick() {
    }

    public void onCancelClick() {
    }
}
