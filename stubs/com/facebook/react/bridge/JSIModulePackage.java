package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the type of the JSI module package a host may supply (the
 * stand-in engine has no JSI, so none is used).
 */
public interface JSIModulePackage {
}
