package com.brivitro.framework.zrn.cache;

import com.brivitro.framework.zrn.LRNLog;

/**
 * RN 业务包缓存的日志，同 {@link LRNLog}
 */
class RNLog extends LRNLog {
}
