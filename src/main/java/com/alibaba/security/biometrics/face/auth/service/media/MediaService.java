/*
 * Plays sound clips from raw resources through one MediaPlayer and can report when a clip ends.
 * play checks the mute flag, then deals with a clip that is already playing, then loads the new
 * clip and returns its length. stop, setMute and destroy share the same player field. After
 * destroy, the field is null; on KitKat and later, play rebuilds it.
 */
package com.alibaba.security.biometrics.face.auth.service.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: 声音播放器提供的服务
 */
public class MediaService implements IMediaService {
    protected Context mContext = null;
    protected MediaPlayer mMediaPlayer = null;
    /**
     * When true, play skips playback and fires the callback at once.
     */
    protected boolean isMute = false;
    /**
     * Records the last requested clip so that a repeat request is ignored while a clip is playing.
     * It is updated before loading, so it changes even when loading the clip fails.
     */
    protected int lastMediaResourceID;
    protected ArrayList<Integer> playList = new ArrayList<Integer>();
    /**
     * The descriptor stays open while the player reads from it. It is closed only when the next
     * play opens another one.
     */
    protected AssetFileDescriptor mlocalAssetFileDescriptor;

    /**
     * 构造方法
     * 
     * @param context Android上下文
     */
    public MediaService(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void destroy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The completion listener is cleared before reset and release, so the old callback is not
        // fired by the player being torn down. The field is set to null so that later calls see
        // there is no player.
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void stop() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (mMediaPlayer != null) {
            // pause and stop run only while playing. reset always runs, which returns the player
            // to the idle state so a later play can set a new data source.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    @Override
    public int play(int resid) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same as the two-argument play, with no completion callback.
        return play(resid, null);
    }

    @Override
    public int play(int resid, final MediaCallBack callBack) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Holds the return value: the clip length in milliseconds, or 0 whenever nothing new was
        // started.
        int timeout = 0;
        LogUtil.d("play:resid=" + resid);
        try {
            // While muted, the callback still fires right away, so callers waiting for the clip to
            // end are not left waiting.
            if (isMute) {
                LogUtil.d("isMuted");
                if (callBack != null) {
                    callBack.onComplete();
                }
                return timeout;
            } else {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    LogUtil.d("isPlaying");
                    // Asking again for the clip that is playing does nothing and returns 0. The
                    // callback is not called on this path.
                    if (lastMediaResourceID == resid) {
                        LogUtil.d("same as last");
                        return timeout;
                    }
                    // Waits at most 10 × 100 ms, about one second, for the current clip to end.
                    // The loop exits early if it ends sooner.
                    for (int i = 0; i < 10; i++) {
                        if (!mMediaPlayer.isPlaying()) {
                            break;
                        }
                        try {
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                    }
                    // If a clip is still playing after the wait, the new clip is dropped. The
                    // method returns 0 and does not call the callback.
                    if (mMediaPlayer.isPlaying()) {
                        LogUtil.d("still isPlaying after 1 seconds");
                        return timeout;
                    }
                }

                lastMediaResourceID = resid;
                // On API 19 and later, the old player is released and a new one is created for the
                // resource. MediaPlayer.create can return null, which skips playback below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    destroy();
                    mMediaPlayer = MediaPlayer.create(mContext, resid);
                }

                // Below KitKat, the player made in the constructor is reused. If it is null,
                // nothing plays and 0 is returned.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    // reset returns the player to idle, which setDataSource needs. A player from
                    // MediaPlayer.create is already prepared.
                    mMediaPlayer.reset();

                    // 给MediaPlayer实例设置音频数据源，此时使用的音频资源位于APK的RAW中
                    try {
                        // The previous clip's descriptor is closed before a new one is opened, so
                        // only one stays open.
                        if (mlocalAssetFileDescriptor != null) {
                            mlocalAssetFileDescriptor.close();
                        }
                        mlocalAssetFileDescriptor = mContext.getResources().openRawResourceFd(resid);
                        mMediaPlayer.setDataSource(mlocalAssetFileDescriptor.getFileDescriptor(),
                                mlocalAssetFileDescriptor.getStartOffset(),
                                mlocalAssetFileDescriptor.getLength());
                        // The anonymous listener captures this call's callback, so only the clip
                        // started here reports completion to it.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (callBack != null) {
                                    callBack.onComplete();
                                }
                            }
                        });
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // getDuration gives milliseconds, so callers can use the return value as a
                        // timeout for the clip.
                        timeout = mMediaPlayer.getDuration();
                        LogUtil.i("media time t:" + timeout);
                    } catch (Throwable e) {
                        // The failure is recorded through RecordService under code "10099", with
                        // the stack and resource id. play then returns the current value of
                        // timeout.
                        Bundle myBundle = new Bundle();
                        myBundle.putString("msg", "MeidaService.play");
                        myBundle.putString("stack", RecordService.getStack(e) + "rid=" + resid);
                        RecordService.i().record("10099", myBundle);
                        LogUtil.e("faild to play " + e.toString());
                    }
                }
            }
        } catch (Throwable e) {
            // Catches failures outside the data-source block, such as in the wait loop or player
            // creation. They are recorded the same way and the method returns the current timeout.
            Bundle myBundle = new Bundle();
            myBundle.putString("msg", "MeidaService.play");
            myBundle.putString("stack", RecordService.getStack(e) + " resid=" + resid);
            RecordService.i().record("10099", myBundle);
            LogUtil.e("faild to play:resid=" + resid);
        }
        return timeout;
    }

    @Override
    public void setMute(boolean isMute) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Muting also stops the current clip. Unmuting does not restart anything.
        this.isMute = isMute;
        if (this.isMute) {
            stop();
        }
    }

    @Override
    public boolean isMute() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isMute;
    }

    @Override
    public boolean isPlaying() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns false when the player is null, for example after destroy.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }
}
