package com.milavan.sdk.common.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.user.R;

/**
 * The sounds a courier hears when an order event is pushed: a new order, a company order, an
 * appended order, a cancelled order, and a reassignment that failed or succeeded.
 */
public class CourierMediaPlayer {
    private static final String TAG = "CourierMediaPlayer";

    private final Context context;

    public CourierMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playOnNewOrder() {
        play(R.raw.cn_sound_new_order);
    }

    public void playOnCompanyOrder() {
        play(R.raw.cn_sound_company_order);
    }

    public void playOnAppendOrder() {
        play(R.raw.cn_sound_append_order);
    }

    public void playOnCancelOrder() {
        play(R.raw.cn_sound_cancel_order);
    }

    public void playTaskReassignFailed() {
        play(R.raw.cn_sound_reassign_failed);
    }

    public void playTaskReassignSucceeded() {
        play(R.raw.cn_sound_reassign_succeeded);
    }

    /** Plays the sound once; the player is released when it is done. A sound that cannot play is only logged. */
    private void play(int soundRes) {
        try {
            MediaPlayer player = MediaPlayer.create(context, soundRes);
            if (player == null) {
                CNLog.e(TAG, "cannot play sound " + soundRes);
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (RuntimeException e) {
            CNLog.e(TAG, "cannot play sound " + soundRes + ": " + e);
        }
    }
}
