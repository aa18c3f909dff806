/*
 * Plays voice-message audio. onClick toggles a message on or off in the PlayingAudioMessage
 * registry, and play passes the content to checkAndDownloadAudioFile, which plays a local file,
 * plays a file already cached under cachePath, or downloads the URL first and then plays it.
 * realPlay drives one shared MediaPlayer through reset, setDataSource and prepareAsync, starting
 * playback when preparation finishes and releasing the player on completion. currentContent and
 * preListener tie the steps together: a new play tells the previous listener it stopped, and a
 * finished download plays only if its content is still current. initialize must run before play,
 * since it sets the context and the cache directory.
 */
package com.milavan.wireless.im.module.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.message.MessageConstant;
import com.milavan.wireless.im.message.creator.AudioMessageContent;
import com.milavan.wireless.im.module.download.DownloadManager;
import com.milavan.wireless.im.module.storage.IFileStorageModule;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.util.MD5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AudioManger implements IMediaPlayerModule {

    private static final String TAG = "IM_AUDIO_PLAY";
    private MediaPlayer mMediaPlayer;

    private L log;


    /**
     * Directory for downloaded audio, set by initCachePath; checkAndDownloadAudioFile skips a URL
     * that already starts with it.
     */
    private String cachePath;

    public static final String AUDIO_RECORD_PATH = "audio_message";

    private IFileStorageModule mFileStorageModule = null;

    private Context context;

    /**
     * One DownloadManager per remote URL, so a URL requested again reuses the manager created for
     * it.
     */
    private HashMap<String, DownloadManager> downloadManagers = new HashMap<String, DownloadManager>();

    /**
     * Listener of the most recent play call; it gets onStopPlaying when the next play starts or
     * when stop() halts a playing player.
     */
    private MediaPlayListener preListener;

    /**
     * Content of the most recent play call, cleared by stop(); a download callback plays its file
     * only if its content is still this object.
     */
    private AudioMessageContent currentContent;

    public AudioManger(L log) {
        this.log = log;
    }

    @Override
    public boolean initialize(Map<String, Object> configurations) {
        context = IMServiceEngine.getInstance().getGlobalContext();
        mFileStorageModule = IMServiceEngine.getInstance()
                .getFileStorageModule();
        // Context and storage module must be set before initCachePath, which uses the storage
        // module.
        initCachePath();
        return true;
    }

    private void initCachePath() {
        // With writable external storage the directory is milavan/audio_message under the external
        // storage root; otherwise it is package name/audio_message under the app's files
        // directory.
        if (mFileStorageModule.isSDStorageWritable()) {
            cachePath = Environment.getExternalStorageDirectory() + File.separator + "milavan" + File.separator + AUDIO_RECORD_PATH;

        } else {
            cachePath = IMServiceEngine.getInstance().getGlobalContext().getFilesDir().getAbsolutePath() + File.separator + IMServiceEngine.getInstance().getGlobalContext().getPackageName()
                    + File.separator + AUDIO_RECORD_PATH;

        }
        mFileStorageModule.createDirectory(cachePath);
    }

    /**
     * 准备播放音频文件
     *
     * @param audioContent 音频数据实体
     * @param listener      播放监听者
     */
    @Override
    public void play(AudioMessageContent audioContent, MediaPlayListener listener) {
        // The previous listener hears onStopPlaying even if its audio never started, for instance
        // while still downloading; the player itself is only stopped when realPlay runs for the
        // new content.
        if (preListener != null) {
            preListener.onStopPlaying();
        }
        preListener = listener;
        currentContent = audioContent;
        checkAndDownloadAudioFile(context, audioContent, listener);
    }

    /**
     * 真正的播放视频音频
     *
     * @param audioContent 音频数据实体
     * @param path          视频音频文件路径
     * @param listener      播放监听者
     */
    final void
    realPlay(final AudioMessageContent audioContent, final String path, final MediaPlayListener listener) {
        // One player is reused across plays, and an existing one is stopped before reset loads the
        // new path. After stop() has released it the field is null, so a new player is created
        // here.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(false);

            // 设定输入流类型为音乐
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            mMediaPlayer.stop();
        }
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);

            // Playback starts asynchronously once prepareAsync completes. Recording the path lets
            // a later play of the same content object take the local-file branch of
            // checkAndDownloadAudioFile; the null check covers stop() having released the player
            // while preparation was pending.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    audioContent.setLocalPath(path);
                    if (null != mMediaPlayer) {
                        mMediaPlayer.start();

                        if (listener != null) {
                            listener.onStartPlaying();
                        }
                    }

                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion removes the message from the playing registry and marks it played
                    // before stop() releases the player.
                    PlayingAudioMessage.getInstance().remove(audioContent.getMessageId());
                    audioContent.setStatus(MessageConstant.MessageStatus.MEDIA_PLAYED);
                    // After completion isPlaying() is false, so stop() only releases the player.
                    // onCompletePlaying is this listener's end signal.
                    stop();
                    if (null != listener) {
                        listener.onCompletePlaying();
                    }
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Throwable e) {
            // A failure while setting up the player removes the message from the registry, sets
            // status 6 (the same code a failed download sets) and deletes the file, so the next
            // attempt finds no cached copy and downloads it again.
            log.e(TAG, "play audio error ", e);
            PlayingAudioMessage.getInstance().remove(audioContent.getMessageId());
            audioContent.setStatus(6);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            if (listener != null) {
                listener.onFail(e);
            }
        }
    }

    /**
     * Listener handed to every play started by onClick.
     */
    private MediaPlayListener mediaPlayListener;
    /**
     * Id of the message last passed to onClick; its registry entry is removed when another message
     * is tapped.
     */
    private long clickedMessageId;

    @Override
    public void setMediaPlayListener(MediaPlayListener listener) {
        mediaPlayListener = listener;
    }

    @Override
    public void onClick(long messageId, String url) {
        // Tapping a message already marked as playing stops it instead of starting it again.
        if (PlayingAudioMessage.getInstance().isPlay(messageId)) {
            PlayingAudioMessage.getInstance().remove(messageId);
            stop();
            return;
        }
        // The voice message tapped before (if still marked playing) gives way to this one.
        PlayingAudioMessage.getInstance().remove(clickedMessageId);
        clickedMessageId = messageId;
        // Only the id and url are set on this new content, and it is registered as playing before
        // play runs.
        AudioMessageContent audioContent = new AudioMessageContent();
        audioContent.setMessageId(messageId);
        audioContent.setUrl(url);
        PlayingAudioMessage.getInstance().put(messageId, audioContent);
        play(audioContent, mediaPlayListener);
    }

    @Override
    public void stop() {
        // onStopPlaying fires only if the player was actually playing, but release always runs.
        // The field is nulled so realPlay creates a new player next time, and clearing
        // currentContent keeps a pending download from starting playback.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                if (preListener != null) {
                    preListener.onStopPlaying();
                }
            }
            mMediaPlayer.release();
        }
        currentContent = null;
        mMediaPlayer = null;
    }

    /**
     * 检测并下载音频消息
     *
     * @param context       上下文对象
     * @param audioContent  音频数据实体
     * @param listener      播放监听者
     */
    private void checkAndDownloadAudioFile(Context context, AudioMessageContent audioContent, MediaPlayListener listener) {
        //Android 6.0+，需要权限动态申请
        if (audioContent == null) {
            return;
        }

        // From API 23 on, a missing WRITE_EXTERNAL_STORAGE grant ends the call without playing and
        // without any listener callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果权限不可用，不进行文件读写，直接返回
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        String localPath = audioContent.getLocalPath();
        if (!TextUtils.isEmpty(localPath) && new
                File(localPath).exists()) {

            realPlay(audioContent, audioContent.getLocalPath(), listener);
        } else {
            String remotePath = audioContent.getUrl();
            // A URL that already starts with cachePath is neither played nor downloaded. Otherwise
            // the cache file is named by the MD5-based name of the URL, so two messages with the
            // same URL share one file, and the second plays without a download.
            if (!TextUtils.isEmpty(remotePath) && !remotePath.startsWith(cachePath)) {
                String audioMD5 = MD5Util.getMD5FileName(remotePath);
                String audioPath = cachePath + File.separator + audioMD5;
                File audio = new File(audioPath);
                if (!audio.exists()) {
                    downloadAndPlay(context, audio, audioPath, audioContent, listener);
                } else {
                    realPlay(audioContent, audioPath, listener);
                }
            }
        }
    }

    private void downloadAndPlay(Context context, File audio, final String audioPath, final AudioMessageContent audioContent,
                                 final MediaPlayListener listener) {
        // The content's status and the listener are both updated before the download begins.
        audioContent.setStatus(1);
        if (listener != null) {
            listener.onDownloading();
        }
        startDownload(context.getApplicationContext(), cachePath, audio.getPath(),
                audioContent.getUrl(), new DownloadManager.StatusChangeListener() {
                    @Override
                    public void onDownloadFileSucccess(File file) {
                        if (null != listener) {
                            listener.onDownloadSuccess();
                        }
                        // If another message was played or stop() was called during the download,
                        // the file stays cached but is not played.
                        if (audioContent == currentContent) {
                            realPlay(audioContent, audioPath, listener);
                        }
                    }

                    // 加载的进度回调
                    @Override
                    public void onDownloadProgress(int progress) {
                        audioContent.setDownloadProgress(progress);

                        if (null != listener) {
                            listener.onProgressChange(progress);
                        }
                    }

                    // 加载失败回调
                    @Override
                    public void onDownloadFailure(Throwable t) {
                        log.e("download", "audio file failed", t);
                        // A failed download sets status 6 and calls onFail; no playback is tried.
                        audioContent.setStatus(6);
                        if (null != listener) {
                            listener.onFail(t);
                        }
                    }
                });
    }

    private void startDownload(Context context, String strDir, String strFile,
                               String remoteUrl,
                               DownloadManager.StatusChangeListener listener) {
        DownloadManager downloadManager;
        // Managers are looked up by URL, so a repeated request for one URL goes to the same
        // manager, with the new listener added to it.
        if (downloadManagers.get(remoteUrl) != null) {
            downloadManager = downloadManagers.get(remoteUrl);
        } else {
            downloadManager = new DownloadManager(context.getApplicationContext(), log);
            downloadManagers.put(remoteUrl, downloadManager);
        }
        downloadManager.addListener(listener);
        downloadManager.startDownloadFile(strDir, strFile, remoteUrl);
    }

    @Override
    public void recycle() {
        // Drops the per-URL managers, so later downloads create new ones.
        downloadManagers.clear();
    }
}
