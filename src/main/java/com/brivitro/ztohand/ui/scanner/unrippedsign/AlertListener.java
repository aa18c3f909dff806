package com.brivitro.ztohand.ui.scanner.unrippedsign;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * A dialog button listener in the form the unripped-sign screens write it (onClickButton with the
 * dialog and which button).
 */
abstract class AlertListener implements ZTODialog.OnClickListener {

    @Override
    public void onClick(ZTODialog dialog, int which) {
        onClickButton(new BaseDialog(dialog), which);
    }

    public abstract void onClickButton(BaseDialog dialog, int which);
}
