/*
 * Declares one method, release(), for types that can be released.
 */
package com.brivitro.ztohand.pickup.task.manager;

public interface Releasable {

    void release();

}
