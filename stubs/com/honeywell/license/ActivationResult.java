/*
 * Stand-in for the Honeywell SwiftDecoder licence result (com.honeywell.license.ActivationResult).
 */
package com.honeywell.license;

public enum ActivationResult {
    SUCCESS,
    ERROR_INVALID_KEY,
    ERROR_SERVER_REFUSED
}
