/*
 * Callback interface through which a SimpleLocation result is handed to a listener.
 */
package com.milavan.wireless.locus;

public interface OnLocationListener {
    void onLocation(SimpleLocation simpleLocation);
}
