/*
 * Declares five int constants, MODE_1 through MODE_5, with values 1 to 5.
 */
package com.brivitro.image.library.core.annotation;

public interface LoadMode {
    int
            MODE_1 = 1,
            MODE_2 = 2,
            MODE_3 = 3,
            MODE_4 = 4,
            MODE_5 = 5;

}
