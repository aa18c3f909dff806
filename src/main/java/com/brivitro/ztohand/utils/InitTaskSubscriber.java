package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class InitTaskSubscriber implements ObservableOnSubscribe<Boolean> {

    private static final String STRING_POOL = "L1pUT1BpYy8=~L2lkY2FyZHNjYW4v~L3Bob3RvUGljLw==~L3Byb2JsZW1QaG90b1BpYy8=~L3NpZ25hdHVyZVBpYy8=~L+aOjOS4remAmi9waWM=~";

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) {
        // This runs for each subscription, and the emitter is its only way to deliver the Boolean
        // result or an error.
        x.v(83887038, this, e);
    }
}
