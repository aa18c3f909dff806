/*
 * A countdown timer for the start-up advert screen. Each tick writes the seconds left into the
 * activity's skip label, and when the timer ends it finishes the activity.
 */
package com.brivitro.ztohand.guide;

import android.os.CountDownTimer;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class StartAdvertisingActivity$1 extends CountDownTimer {

    @Override
    public void onFinish() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        activity.finish();
    }


    @Override
    public void onTick(long l) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Integer division plus one rounds the seconds up. With 2500 ms left the label shows 3,
        // and with exactly 3000 ms left it shows 4.
        activity.tvCountDown.setText((new StringBuilder()).append("跳过 ").append(l / 1000L + 1L).toString());
    }

    /**
     * The first long is the total duration and the second is the tick interval, both passed
     * straight to CountDownTimer.
     */
    StartAdvertisingActivity$1(StartAdvertisingActivity startadvertisingactivity, long l,
                               long l1) {
        super(l, l1);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        activity = startadvertisingactivity;
    }
        final StartAdvertisingActivity activity;
}
