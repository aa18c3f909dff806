package com.elvishew.xlog.d.b;

import com.elvishew.xlog.a.Flattener;

/**
 * Kept only as a deprecated alias. It declares nothing beyond what Flattener already requires.
 */
@Deprecated
public interface LogFlattener extends Flattener {
}
