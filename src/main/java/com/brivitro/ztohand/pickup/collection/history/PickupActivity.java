package com.brivitro.ztohand.pickup.collection.history;

import com.brivitro.ztohand.pickup.collection.batch.BatchPickupActivity;

/**
 * Collection of the records ticked in the pickup history: the batch collection screen, opened
 * by the history with the chosen records.
 */
public class PickupActivity extends BatchPickupActivity {
}
