/*
 * Stand-in for Tingyun APM (com.networkbench), which no registry serves. The app calls it around
 * lifecycle methods, clicks and library calls; here each call only does the wrapped work itself
 * and records nothing observable.
 */
package com.networkbench.agent.impl.tracing;

/** Thrown when a trace is completed after tracing stopped. */
public class TracingInactiveException extends Exception {
}
