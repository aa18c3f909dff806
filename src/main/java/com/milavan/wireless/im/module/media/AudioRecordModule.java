/*
 * Records microphone audio to an MPEG-4/AAC file in a cache directory and reports volume, success
 * or failure through a callback supplied by the caller. initialize reads optional limits, starts a
 * dedicated handler thread and resolves the cache path, so it must run before start. start, stop,
 * cancel, recycle and the timeout and volume runnables post their work to that thread, so recorder
 * changes happen in posting order on one looper. stopRecord cancels both pending runnables and
 * releases the recorder. It reports success only when the elapsed time reaches the minimum, and
 * failures delete the file and report error 12001.
 */
package com.milavan.wireless.im.module.media;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.module.storage.IFileStorageModule;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class AudioRecordModule implements IAudioRecordModule {

    private static final String TAG = AudioRecordModule.class.getSimpleName();
    private long mMaxRecordTime;
    private long mMinRecordTime;
    /**
     * Interval in ms between volume polls done by mPeriod.
     */
    long mVolumnPeriodTime;
    MediaRecorder mRecorder;
    IAudioRecordModule.Callback mCallback;
    /**
     * Set on the caller's thread in start, before the setup task that writes into it is posted.
     */
    File audioFile;//录音存储文件
    private String mCachePath;
    private IFileStorageModule mFileStorageModule;
    public static final String AUDIO_RECORD_PATH = "tmp_audio_record";
    public static final String AUDIO_FILE_FORMAT = ".mp4";
    Handler mHandler;
    /**
     * Holds the wall-clock start timestamp, not a length; stopRecord subtracts it from the current
     * time.
     */
    long mDuration = 0;
    /**
     * Set only after the recorder starts successfully, and cleared when recording ends; it gates
     * stopping, volume reads and the poll loop.
     */
    boolean isStart = false;

    public AudioRecordModule() {
        mFileStorageModule = null;
    }

    @Override
    public boolean initialize(Map<String, Object> configParams) {
        //get default record setting
        mMaxRecordTime = DEFAULT_AUDIO_MAX_TIME;
        mMinRecordTime = DEFAULT_AUDIO_MIN_TIME;
        mVolumnPeriodTime = DEFAULT_VOLUME_PERIOD_TIME;

        // Only Long values override the defaults, so an Integer 30000 under AUDIO_MAX_TIME is
        // ignored and 60000 stays.
        if (configParams != null && configParams.size() > 0) {
            Object tmpObject = configParams.get(AUDIO_MAX_TIME);
            if (tmpObject != null && tmpObject instanceof Long) {
                mMaxRecordTime = (Long)tmpObject;
            }

            tmpObject = configParams.get(AUDIO_MIN_TIME);
            if (tmpObject != null && tmpObject instanceof Long) {
                mMinRecordTime = (Long)tmpObject;
            }

            tmpObject = configParams.get(VOLUME_PERIOD_TIME);
            if (tmpObject != null && tmpObject instanceof Long){
                mVolumnPeriodTime = (Long)tmpObject;
            }
        }

        // The looper thread keeps MediaRecorder setup and teardown off the caller's thread and in
        // posting order.
        HandlerThread handlerThread = new HandlerThread("AudioRecorderImpl");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        // Must be fetched before initCachePath, which calls into the storage module.
        mFileStorageModule = IMServiceEngine.getInstance().getFileStorageModule();
        initCachePath();
        return true;
    }

    private void initCachePath() {
        Log.d(TAG, "initCachePath...");
        //if sd card working ?
        if (mFileStorageModule.isSDStorageWritable()){
            mCachePath = Environment.getExternalStorageDirectory() + File.separator + "milavan" + File
                    .separator + AUDIO_RECORD_PATH;
        }else {
            mCachePath = IMServiceEngine.getInstance().getGlobalContext().getFilesDir().getAbsolutePath()
                    + File.separator + IMServiceEngine.getInstance().getGlobalContext().getPackageName()
                    + File.separator + AUDIO_RECORD_PATH;
        }
        mFileStorageModule.createDirectory(mCachePath);
    }

    /**
     * 创建音频文件，通常为mp4
     */
    public static File createAudioFile(String path) {
        File audioFile = null;
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        try {
            // Returns null on IOException; setOutputFile then throws inside the setup task, which
            // reports the generic error.
            audioFile = File.createTempFile("record_" + System.currentTimeMillis()+AUDIO_FILE_FORMAT, "", pathFile);
        } catch (IOException e) {
            Log.w("IM_RECORD", "createAudioFile", e);
        }

        return audioFile;
    }

    @Override
    public void start(Callback callback) {
        mCallback = callback;
        if (mHandler != null) {

            audioFile = createAudioFile(mCachePath);

            //start record
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // After stopRecord or a failed setup the field is null, so a fresh recorder is
                    // built.
                    if (mRecorder == null) {
                        mRecorder = new MediaRecorder();
                    }

                    // MediaRecorder needs this order: source, format, encoder, output file,
                    // prepare, start; any other order throws IllegalStateException.
                    try {
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        mRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mRecorder.prepare();
                        mRecorder.start();
                        // Taken only after start succeeds, so setup time is not counted in the
                        // duration.
                        mDuration = System.currentTimeMillis();
                        isStart = true;
                    }catch (Exception e){
                        e.printStackTrace();
                        // isStart stays false here, so the volume poll runs once and does not
                        // repost.
                        mRecorder.release();
                        mRecorder = null;
                        onError();
                    }
                }
            });
            //start time out
            mHandler.postDelayed(mTimeOut, mMaxRecordTime);
            //start volume monitor
            mHandler.post(mPeriod);
        }
    }

    @Override
    public void stop() {
        // Queued behind any pending setup task, so a stop right after start runs once the recorder
        // is running.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopRecord();
            }
        });
    }

    @Override
    public void cancel() {
        // Checked again on the handler thread because a stop or timeout may finish first.
        if (isStart) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isStart) {
                        isStart = false;
                        stopRecord();
                    }

                    //delete audio file
                    deleteFile();
                }
            });
        }
    }

    /**
     * 停止录音
     */
    final void stopRecord() {
        // Removing both runnables first keeps a queued timeout or poll from running after this
        // stop.
        mHandler.removeCallbacks(mTimeOut);
        mHandler.removeCallbacks(mPeriod);
        // Makes repeated calls, such as a stop followed by the timeout, report only once.
        if (isStart) {
            if (mRecorder != null) {
                try {
                    // stop throws a RuntimeException when no valid data was captured; catching it
                    // lets release still run.
                    mRecorder.stop();
                }catch (RuntimeException re)
                {
                    re.printStackTrace();
                }
                mRecorder.release();
                mRecorder = null;
            }
            isStart = false;

            // Example with the 1000 ms minimum: 700 ms elapsed reports "record time short" and
            // deletes the file; 65400 ms passes and reports 65 whole seconds.
            long duration = System.currentTimeMillis() - mDuration;
            if (duration < mMinRecordTime) {
                //回调语音信息录制失败

                onError("record time short");
            } else if (audioFile == null) {
                onError("createAudioFile fail");
            } else {
                if (mCallback != null) {
                    mCallback.onSuccess(audioFile.getAbsolutePath(), (int)(duration/1000), AUDIO_FILE_FORMAT);
                }
            }
        }
    }

    @Override
    public void recycle() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRecorder != null) {
                        // Runs after all earlier posted tasks; reset returns the recorder to idle
                        // before release.
                        mRecorder.reset();
                        mRecorder.release();
                    }
                    audioFile = null;
                }
            });
        }
    }

    @Override
    public int getVolume() {
        int volume = 0;
        // Returns 0 whenever no recording is active.
        if (isStart && mRecorder != null) {
            try {
                // getMaxAmplitude gives the peak since its previous call, so each poll measures
                // only the interval since the last one.
                volume = (int) (mRecorder.getMaxAmplitude() * 0.8);
                if (volume > 32767) {
                    volume = 32767;
                }
                //比例越大效果越明显
                int vol = 600;
                // Integer division happens first. Peak 30000 gives 24000, then 24000/600 = 40,
                // then 6*log10(40) ≈ 9.6, which becomes 9. Peaks under 750 report 0.
                volume = volume >= vol ? (int) (6*Math.log10(volume/vol)) : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return volume;
    }

    /**
     * 计时器
     */
    Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            // Fires mMaxRecordTime ms after start posted it; stopRecord then reports success with
            // the elapsed time.
            stopRecord();
        }
    };

    /**
     * Failures are ignored, and the audioFile reference is kept.
     */
    final void deleteFile() {
        if (audioFile != null) {
            try {
                audioFile.delete();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    final void onError() {
        deleteFile();
        if (mCallback != null) {
            // Every failure uses code 12001; only the info text tells causes apart.
            mCallback.onError(12001, "recordExceptionCaught");
        }
    }

    final void onError(String msg) {
        deleteFile();
        if (mCallback != null) {
            mCallback.onError(12001, msg);
        }
    }

    /**
     * Reports the current volume, then reposts itself while a recorder exists and recording is
     * active; stopRecord ends the loop by removing it and clearing the recorder.
     */
    Runnable mPeriod = new Runnable() {
        @Override
        public void run() {
            int volume = getVolume();
            if (mCallback != null) {
                mCallback.onProgress(volume);
            }
            boolean isRunning = false;
            if (mRecorder != null) {
                isRunning = true;
            }

            //保持循环
            if (isRunning && isStart) {
                mHandler.postDelayed(mPeriod, mVolumnPeriodTime);
            }
        }
    };
}
