package com.brivitro.ztohand.ui.scanner.receive;

import com.brivitro.ztohand.api.entity.response.BillObstructResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 限制揽件弹窗要显示的受阻单号（按受阻类型分组）：LimitReceiveFragment.newInstance 放入，
 * 弹窗的视图销毁时清掉
 */
final class ObstructHolder {

    static HashMap<Integer, List<BillObstructResponse>> obstructs;

    private ObstructHolder() {
    }
}
