/*
 * Receiver for the Vas walk's output: a message that may be shown as a popup, and the final Vas
 * list.
 */
package com.brivitro.ztohand.ui.scanner.vas.callback;

import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.List;

public interface VasView {

    /**
     * 是否展开弹窗
     *
     * @param alertDialog
     */
    void showVasMessage(String message, boolean alertDialog);

    /**
     * 展示statusLists
     *
     * @param vasList
     */
    void showVasList(List<Vas> vasList);
}
