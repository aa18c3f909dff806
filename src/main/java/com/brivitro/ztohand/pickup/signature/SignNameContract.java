package com.brivitro.ztohand.pickup.signature;

/**
 * The signature pad's submit-state contract, under the name SignNameActivity gives it: whoever
 * knows whether a signature has been drawn (the pad's stroke callback) turns the submit button on
 * or off through it.
 */
public final class SignNameContract {

    public interface SubmitStateListener {
        /** On once something is signed, off again after clearing. */
        void setSubmitEnabled(boolean enabled);
    }

    private SignNameContract() {
    }
}
