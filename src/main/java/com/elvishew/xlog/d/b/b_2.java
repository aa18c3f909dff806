package com.elvishew.xlog.d.b;

import com.elvishew.xlog.a.c_2;

/**
 * Kept only as a deprecated alias. It declares nothing beyond what c_2 already requires.
 */
@Deprecated
public interface b_2 extends c_2 {
}
