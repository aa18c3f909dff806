package com.quavalio.badge.sender.a;

/**
 * Callback interface with two argument-free methods, one per connection state change.
 */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
