/*
 * Binds an audio chat message to its bubble and mirrors playback state in it: bindModel sets the
 * duration label, the bubble width and a click listener, then picks the progress, failure, idle or
 * animated icon from the content status. A click registers this holder as the shared media
 * module's listener and hands it the message id and URL, so the module's callbacks then drive the
 * icon changes on this holder. Starting playback marks the message read through the read proxy,
 * and completion passes the played message to the auto player.
 */
package com.milavan.wireless.im.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.creator.AudioMessageContent;
import com.milavan.wireless.im.module.media.IMediaPlayerModule;
import com.milavan.wireless.im.module.media.MediaPlayListener;
import com.milavan.wireless.im.module.media.PlayingAudioMessage;
import com.milavan.wireless.im.support.Supplier;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.MessageReadProxy;
import com.milavan.wireless.im.ui.R;
import com.milavan.wireless.im.ui.widget.FixedViewFlipper;

public class AudioViewHolder extends UserViewHolder implements MediaPlayListener {

    private View contentView;//消息内容外层视图
    private TextView audioDuration;//语音时长
    private ProgressBar progressBar;
    private ImageView downloadAudioFail;//下载失败图标
    private ImageView notPlaying;//非播放状态语音图标
    private FixedViewFlipper flipper;//播放状态语音图标
    private Message currentMessage;
    /**
     * Set on each click; onStartPlaying reports it as read, falling back to currentMessage while
     * it is still null.
     */
    private Message playingMessage;
    /**
     * Resolved through get() on each click rather than once in the constructor.
     */
    Supplier<IMediaPlayerModule> audioManger;
    private MessageReadProxy reader;
    private AutoAudioPlayer autoAudioPlayer;
    /**
     * Only the left layout looks this up, so on a right-side holder it stays null and setIsRead
     * does nothing.
     */
    private ImageView audioUnread;

    public AudioViewHolder(View itemView, ViewDirection direction, MessageReSendProxy messageReSendProxy, MessageReadProxy reader, AutoAudioPlayer autoAudioPlayer, Supplier<IMediaPlayerModule> audioManger) {
        super(itemView, direction, messageReSendProxy);
        this.audioManger = audioManger;
        this.reader = reader;
        this.autoAudioPlayer = autoAudioPlayer;
    }

    @Override
    protected void inflateLeftView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_audio_left);
        contentView = viewStub.inflate();
        audioDuration = (TextView) contentView.findViewById(R.id.audio_left_time);
        progressBar = (ProgressBar) contentView.findViewById(R.id.download_audio_progress);
        downloadAudioFail = (ImageView) contentView.findViewById(R.id.download_audio_fail);
        notPlaying = (ImageView) contentView.findViewById(R.id.left_audio_notplaying);
        flipper = (FixedViewFlipper) contentView.findViewById(R.id.left_audio);
        // Looked up in convertView, not in the inflated stub content like the other views.
        audioUnread = (ImageView) convertView.findViewById(R.id.audio_unread);
    }

    @Override
    protected void inflateRightView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_audio_right);
        contentView = viewStub.inflate();
        audioDuration = (TextView) contentView.findViewById(R.id.audio_right_time);
        progressBar = (ProgressBar) contentView.findViewById(R.id.download_right_audio_progress);
        downloadAudioFail = (ImageView) contentView.findViewById(R.id.download_right_audio_fail);
        notPlaying = (ImageView) contentView.findViewById(R.id.right_audio_notplaying);
        flipper = (FixedViewFlipper) contentView.findViewById(R.id.right_audio);
    }

    @Override
    protected void bindModel(final Message message) {
        this.currentMessage = message;
        final long messageId = message.getMsgId();
        final AudioMessageContent audioMessageContent = getMessageContent(message);
        // Capped at 60, so both the label and the width stop growing there; a duration of 75 shows
        // 60''.
        long duration = audioMessageContent.getDuration() <= 60 ? audioMessageContent.getDuration() : 60;
        audioDuration.setText(duration + "''");
        changeContentLength(duration);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingMessage = message;
                // The listener is registered before onClick so the module's callbacks for this
                // playback reach the holder that was clicked.
                audioManger.get().setMediaPlayListener(AudioViewHolder.this);
                audioManger.get().onClick(messageId, audioMessageContent.getUrl());
            }
        });
        setIsRead(message.getStatus() == MessageStatus.READ);
        showForStatus(audioMessageContent.getStatus());
    }

    public void play(){
        // Fires the same click listener as a touch would, so playback can be started from code.
        contentView.performClick();
    }
    /**
     * 从消息中获取消息体，对于正在播放的消息则直接获取缓存的音频消息对象
     * @param message 音频消息对象
     * @return 返回消息体
     */
    private AudioMessageContent getMessageContent(Message message) {
        AudioMessageContent audioMessageContent;
        // A message currently playing takes its content from the PlayingAudioMessage cache instead
        // of a fresh read from the message, so a rebound holder sees the cached content's status.
        if( PlayingAudioMessage.getInstance().isPlay( message.getMsgId())){
            audioMessageContent = PlayingAudioMessage.getInstance().get(message.getMsgId());
        }else{
            audioMessageContent = message.getMessageContent(AudioMessageContent.class);
        }
        audioMessageContent.setMessageId(message.getMsgId());
        return audioMessageContent;
    }

    /**
     * 根据音频消息状态切换显示视图
     * @param status 消息当前状态
     */
    private void showForStatus(int status) {
        // Status 6 and 3 both show the failure icon; 4 shows the animation and so also marks the
        // message read and calls the read proxy; 1 shows progress; any other value shows the idle
        // icon.
        if( status == 6){
            onFail(null);
        }else if( status == 4 ){
            onStartPlaying();
        }else if( status == 1 ){
            onDownloading();
        }else if( status == 3 ){
            onFail(null);
        }else{
            initPlayView();
        }
    }

    @Override
    public void onDownloading() {
        progressBar.setVisibility(View.VISIBLE);
        downloadAudioFail.setVisibility(View.GONE);
        notPlaying.setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadSuccess() {
        progressBar.setVisibility(View.GONE);
        downloadAudioFail.setVisibility(View.GONE);
        notPlaying.setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
    }

    @Override
    public void onStartPlaying() {
        progressBar.setVisibility(View.GONE);
        downloadAudioFail.setVisibility(View.GONE);
        notPlaying.setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);
        flipper.startFlipping();
        setIsRead(true);
        // Needed for a holder bound with the playing status but never clicked, where
        // playingMessage may still be null.
        reader.readMessage(playingMessage != null ? playingMessage : currentMessage);
    }

    @Override
    public void onStopPlaying() {
        initPlayView();
    }

    @Override
    public void onCompletePlay() {
        // Completion hands the played message to the auto player, which decides what plays next.
        autoAudioPlayer.playNext(playingMessage);
    }

    private void initPlayView() {
        progressBar.setVisibility(View.GONE);
        downloadAudioFail.setVisibility(View.GONE);
        notPlaying.setVisibility(View.VISIBLE);
        // Stopping the flip before hiding keeps the animation from running on a view that is no
        // longer visible.
        flipper.stopFlipping();
        flipper.setVisibility(View.GONE);
    }

    @Override
    public void onFail(Throwable e) {
        progressBar.setVisibility(View.GONE);
        downloadAudioFail.setVisibility(View.VISIBLE);
        notPlaying.setVisibility(View.GONE);
        flipper.setVisibility(View.GONE);
    }

    /**
     * 根据音频时长调整内容的宽度
     * @param duration 音频时长
     */
    private void changeContentLength(long duration) {
        int minValue = 54;
        double ratio = 1.694915254237288;
        Context context = contentView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Width in pixels is density times (54 + ratio × seconds), rounded by adding 0.5 before
        // truncation; e.g. 10 seconds at density 2 gives 2 × 70.949 + 0.5 = 142.4, so 142 px.
        int current = (int) (density * (minValue + ratio * duration) + 0.5);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = current;
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * 控制音频是否已读标识
     * @param flag true为已读
     */
    private void setIsRead(boolean flag){
        if(audioUnread != null){
            int visibility = flag ? View.GONE : View.VISIBLE;
            audioUnread.setVisibility(visibility);
        }
    }
}
