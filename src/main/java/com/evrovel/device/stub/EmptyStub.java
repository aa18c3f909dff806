/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.evrovel.device.stub;

class EmptyStub {
}
