package com.quavalio.badge.sender.a;

import com.quavalio.badge.sender.entity.KeySet;

import java.util.List;

/**
 * Callback that delivers a whole list of KeySet entities in one call.
 */
public interface KeySetListListener {
    void onKeySetsReceived(List<KeySet> keySets);
}
