/*
 * Sends image messages, uploading the picture before the base sender's server call. isAsync
 * returns true, so the base send waits until preSend calls its action. preSend skips the upload
 * when the content url already starts with http. Otherwise it compresses the image, uploads it,
 * and on finish rewrites the message content with the uploaded url and the original width and
 * height before passing the message on to sendToServer.
 */
package com.milavan.wireless.im.message.send;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.creator.Converter;
import com.milavan.wireless.im.message.creator.ImageMessageContent;
import com.milavan.wireless.im.message.orm.MessageStore;
import com.milavan.wireless.im.message.rpc.MessageSendRPC;
import com.milavan.wireless.im.module.upload.IFileUploadListener;
import com.milavan.wireless.im.module.upload.IFileUploadModule;
import com.milavan.wireless.im.module.upload.UploadFileInfo;
import com.milavan.wireless.im.module.upload.UploadResult;
import com.milavan.wireless.im.support.Action;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;
import com.milavan.wireless.im.support.strategy.ImageStrategy;

import java.util.HashMap;
import java.util.Map;

public class ImageMessageSender extends BaseMessageSender {
    private static final String TAG = "IM_MESSAGE_SEND_IMAGE";
    private IFileUploadModule uploader;

    public ImageMessageSender(Supplier<MessageSendRPC> sendServiceCreator,
                              MessageStore messageStore, ConversationStore conversationStore, IFileUploadModule uploader, L log) {
        super(sendServiceCreator, messageStore, conversationStore, log);
        this.uploader = uploader;
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected void preSend(final Message message, final Action<Message> action) {
        // A message without image content fails at once: only the listener hears of it, and the
        // action is not called, so nothing is sent.
        ImageMessageContent content = message.getMessageContent(ImageMessageContent.class);
        if (content == null) {
            log.w(TAG, "preSend error not a image message");
            if (messageSendListener != null) {
                messageSendListener.onError(message, "cant not found image", "please set ImageMessage to the Message#content");
            }
            return;
        }

        String url = content.getUrl();
        // an http url means the image is already uploaded
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            log.i(TAG, "preSend Image had uploaded");
            action.done(message);
            return;
        }
        int width = content.getWidth();
        int height = content.getHeight();
        // If compression yields a bitmap, that bitmap is saved and its file uploaded; if not, the
        // original url is uploaded as the file path.
        Bitmap bmp = ImageStrategy.getInstance().compressImage(url, 480.0F, 800.0F, 1024);
        String path = null;
        if (bmp != null) {
            path = ImageStrategy.getInstance().saveBitmap(bmp);
        } else {
            path = url;
        }
        String fileType = content.getFormat();

        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(path);
        info.setFileType(fileType);
        // Width and height travel as strings in the upload's extra info so onFinish can read them
        // back from the file info it gets; e.g. 640 becomes "640" and is parsed back to 640.
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("width", "" + width);
        extras.put("height", "" + height);
        info.setExtraInfo(extras);

        // The start, pause, resume, cancel and progress callbacks do nothing; only onError and
        // onFinish affect the send.
        uploader.upload(info, new IFileUploadListener() {
            @Override
            public void onStart(UploadFileInfo info) {

            }

            @Override
            public void onPaused(UploadFileInfo info) {

            }

            @Override
            public void onResume(UploadFileInfo info) {

            }

            @Override
            public void onCancel(UploadFileInfo info) {

            }

            // An upload failure is stored as a failed send and reaches the listener; the action
            // is not called, so the message is not sent.
            @Override
            public void onError(String errorCode, Throwable throwable) {
                log.e(TAG, "upload image error local unique key:" + message.getLocalUniqueKey() + " error code:" + errorCode, throwable);
                message.setStatus(MessageStatus.SEND_FAILED);
                updateDb(message);
                SendingMessages.getInstance().deleteSendingMsg(message.getLocalUniqueKey());
                if (messageSendListener != null) {
                    messageSendListener.onError(message, errorCode, throwable.getMessage());
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(UploadFileInfo fileInfo, UploadResult result) {
                String newUrl = result.getUrl();
                Map<String, String> ext = fileInfo.getExtraInfo();
                int w = Integer.valueOf(ext.get("width"));
                int h = Integer.valueOf(ext.get("height"));
                // When the upload returns no url, the local file path is used as the image url.
                if (TextUtils.isEmpty(newUrl)) {
                    newUrl = fileInfo.getFilePath();
                }
                updateContent(message, newUrl, w, h);
                // The action is the base class's call to sendToServer, so the server gets the
                // content with the new url.
                action.done(message);
                log.i(TAG, "upload image success  local unique key:" + message.getLocalUniqueKey());
            }
        });
    }

    /**
     * Replaces the whole content string with JSON of a new ImageMessageContent built from the url,
     * the IMAGE type text and the size.
     */
    private void updateContent(Message message, String url, int w, int h) {
        ImageMessageContent msgContent = new ImageMessageContent(url, MessageType.IMAGE.getText(), w, h);
        String content = Converter.toJsonMessage(msgContent);
        message.setContent(content);
    }
}
