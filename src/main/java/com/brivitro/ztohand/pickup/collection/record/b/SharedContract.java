/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.brivitro.ztohand.pickup.collection.record.b;

public interface SharedContract {

}
