package com.brivitro.ztohand.ui.scanner.vas;

import java.util.ArrayList;

/**
 * Result of a value-added-service check made through VasHandleFactory.create.
 */
public interface VasHandleCallBack {

    /**
     * No bill passed; each message names its bill code.
     */
    void onCheckFail(ArrayList<String> errorMsgs);

    /**
     * The bills that passed, in the asked order; hasIllegal when some of the asked bills did not.
     */
    void onCheckSuccess(ArrayList<String> checkedBills, boolean hasIllegal);

    /**
     * A check that needs the parcel's weight got none (the receive scan's weighing mode).
     */
    void onNoWeight();
}
