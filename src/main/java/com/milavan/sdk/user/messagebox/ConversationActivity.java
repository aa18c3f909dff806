package com.milavan.sdk.user.messagebox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.creator.TextMessageCreator;
import com.milavan.wireless.im.message.receiver.MessageReceiveListener;
import com.milavan.wireless.im.message.send.MessageSendListener;
import com.milavan.wireless.im.module.media.IMediaPlayerModule;
import com.milavan.wireless.im.support.Supplier;
import com.milavan.wireless.im.ui.MessageAdapter;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.MessageReadProxy;
import com.milavan.wireless.im.ui.R;
import com.milavan.wireless.im.ui.viewholder.AutoAudioPlayer;
import com.milavan.wireless.im.ui.viewholder.ViewHolderFactory;

import java.util.Collections;
import java.util.List;

/**
 * A conversation with a customer (cp://im.conversation, route my_conversation, opened from the
 * conversation list with the conversation id): its messages (text, voice, image, system and cards)
 * as the IM keeps them, new ones as they arrive, the courier's text answers, a resend of a failed
 * one; the conversation is read once opened.
 */
public class ConversationActivity extends AppCompatActivity implements MessageReSendProxy, MessageReadProxy {
    static final int PAGE_SIZE = 50;
    long sessionId;
    MessageAdapter adapter;
    EditText input;
    private long userId;

    private final MessageSendListener sendListener = new MessageSendListener() {
        @Override
        public void onStart(Message m) {
            reload();
        }

        @Override
        public void onSuccess(Message m) {
            reload();
        }

        @Override
        public void onError(Message m, String code, String error) {
            reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra("conversationId");
        sessionId = TextUtils.isEmpty(conversationId) || !TextUtils.isDigitsOnly(conversationId) ? 0 : Long.parseLong(conversationId);
        setTitle(getIntent().getStringExtra("receiverNick"));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText(R.string.im_message_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString().trim());
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        adapter = new MessageAdapter();
        adapter.setFactory(new ViewHolderFactory(this, new Supplier<IMediaPlayerModule>() {
            @Override
            public IMediaPlayerModule get() {
                return IMServiceEngine.getInstance().getMediaPlayerModule();
            }
        }, this, new AutoAudioPlayer(list, adapter.getMessages())));
        list.setAdapter(adapter);

        if (IMServiceEngine.isInitSuccess() && sessionId != 0) {
            IMServiceEngine engine = IMServiceEngine.getInstance();
            userId = Long.parseLong(engine.currentUserId());
            engine.getMessageService().getReceiveListenerAdapter().register(userId, new MessageReceiveListener() {
                @Override
                public void onNewMessage(List<Message> messages) {
                    reloadOnMainThread();
                }

                @Override
                public void onUpdateMessage(List<Message> messages) {
                    reloadOnMainThread();
                }
            });
            reload();
            engine.getConversationService().createReader().read(conversationId);
        }
    }

    @Override
    protected void onDestroy() {
        if (userId != 0) {
            IMServiceEngine.getInstance().getMessageService().getReceiveListenerAdapter().unregister(userId);
            IMServiceEngine.getInstance().getMediaPlayerModule().stop();
        }
        super.onDestroy();
    }

    final void reloadOnMainThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    final void reload() {
        if (sessionId == 0 || isFinishing()) {
            return;
        }
        adapter.setMessages(IMServiceEngine.getInstance().getMessageService().queryMessages(sessionId, 0, PAGE_SIZE));
    }

    /** A text to the customer: the other side of the conversation's messages. */
    final void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Long customerId = null;
        for (Message m : adapter.getMessages()) {
            if (m.isMsgSender()) {
                if (m.getReceiverUserId() != null) {
                    customerId = m.getReceiverUserId();
                }
            } else if (!TextUtils.isEmpty(m.getAuthorUserId()) && TextUtils.isDigitsOnly(m.getAuthorUserId())) {
                customerId = Long.parseLong(m.getAuthorUserId());
            }
        }
        if (customerId == null) {
            return;
        }
        Contact customer = new Contact();
        customer.setUserId(customerId);
        Message message = new TextMessageCreator(customer, sessionId, text).get();
        input.setText("");
        IMServiceEngine.getInstance().getMessageService().createSender(MessageType.TEXT).send(message, sendListener);
    }

    @Override
    public void reSend(Message message) {
        IMServiceEngine.getInstance().getMessageService().createSender(message.getMsgType()).send(message, sendListener);
    }

    @Override
    public void readMessage(Message message) {
        IMServiceEngine.getInstance().getMessageService().createReader().read(sessionId, Collections.singletonList(message));
    }
}
