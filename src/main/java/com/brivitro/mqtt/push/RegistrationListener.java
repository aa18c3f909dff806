/*
 * Callback that receives a push registration id string.
 */
package com.brivitro.mqtt.push;

public interface RegistrationListener {
    void onRegistrationId(String rid);
}
