package com.brivitro.ztohand.pickup.task.agreement;

import com.brivitro.ztohand.pickup.task.protocol.ProtocolRequestView;

/** The agreement-order tab as its list presenter sees it: it fills in the requests' range and sort. */
public interface TaskDataCallback extends ProtocolRequestView {
}
