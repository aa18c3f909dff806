package com.brivitro.ztohand.delivery.problemparts;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.ztohand.pdahandinput.BasePdaHandInputFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 问题件登记的 PDA 手输：每个新单号（事件 1200）交给问题件登记页，按所选类型与原因登记
 */
public class ProblemRegisterPdaFragment extends BasePdaHandInputFragment {

    @Override
    protected void onCodeAdded(String billCode) {
        EventBusUtil.sendEvent(new Event<>(1200, new ArrayList<>(Collections.singletonList(billCode))));
    }
}
