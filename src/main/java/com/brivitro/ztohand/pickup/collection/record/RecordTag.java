/*
 * Marker interface with no methods. Implementing it adds a type but no behavior.
 */
package com.brivitro.ztohand.pickup.collection.record;

public interface RecordTag {
}
