/*
 * Declares a single callback, execute, which takes no arguments and returns nothing.
 */
package com.brivitro.ztohand.service;

public interface GpsCallback
{
    void execute();
}
