package com.brivitro.framework.zrn.cache;

import com.brivitro.framework.zrn.utils.RNUtil;

/**
 * 业务包缓存用到的工具，同 {@link RNUtil}
 */
class RNCacheUtil extends RNUtil {
}
