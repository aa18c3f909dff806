package com.facebook.react.uimanager;

/**
 * Stand-in for React Native: the type of the UI implementation provider a host may supply; the
 * stand-in engine's UIManagerModule does the work itself.
 */
public class UIImplementationProvider {
}
