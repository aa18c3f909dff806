package com.facebook.react.devsupport;

/**
 * Stand-in for React Native: the type of the red-box (JS error screen) handler a host may supply;
 * the stand-in engine shows no red box.
 */
public interface RedBoxHandler {
}
