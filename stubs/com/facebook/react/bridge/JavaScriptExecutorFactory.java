package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the type of the JS executor factory a host may supply (the
 * stand-in engine runs no JS executor, so none is used).
 */
public interface JavaScriptExecutorFactory {
}
