/*
 * No-argument callbacks marking when a search starts and when it stops.
 */
package com.brivitro.framework.smartscanner.listener;

public interface SearchCallback {
    void onSearchStart();

    void onSearchStop();
}
