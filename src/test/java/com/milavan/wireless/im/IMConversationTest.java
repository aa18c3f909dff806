package com.milavan.wireless.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milavan.wireless.ServerStandIn;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.UnreadCountChangeListener;
import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.data.EnvType;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.creator.BaseMessageCreator;
import com.milavan.wireless.im.message.creator.ImageMessageContent;
import com.milavan.wireless.im.message.creator.MessageContent;
import com.milavan.wireless.im.message.creator.TextMessageCreator;
import com.milavan.wireless.im.message.receiver.MessageReceiveListener;
import com.milavan.wireless.im.message.send.MessageSendListener;
import com.milavan.wireless.im.message.send.SendingMessages;
import com.milavan.wireless.im.rpc.CallListener;
import com.milavan.wireless.im.rpc.RequestEntity;
import com.milavan.wireless.im.rpc.RpcModule;
import com.milavan.wireless.im.support.FileUpload;
import com.milavan.wireless.im.support.FileUploadSession;
import com.milavan.wireless.im.ui.R;
import com.milavan.wireless.im.ui.SessionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IMConversationTest {

    /** The host's RPC as the SDK joins it: each call goes to the server's IM actions. */
    static class ServerRpc implements RpcModule {
        @Override
        public void request(RequestEntity requestEntity, CallListener callListener) {
            try {
                String params = new Gson().toJson(requestEntity.getParams());
                callListener.onSuccess(ServerStandIn.post(requestEntity.getAction(), params).toString());
            } catch (IllegalStateException e) {
                callListener.onError("400", e.getMessage());
            }
        }

        @Override
        public String getApiVersion() {
            return "1.0";
        }

        @Override
        public String getApiHost() {
            return "127.0.0.1";
        }

        @Override
        public String getApiPath() {
            return "/router";
        }
    }

    private static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits out the syncs already started: each queues at most three steps, one after another. */
    private static void settle(IMServiceEngine engine) throws Exception {
        Field field = IMServiceEngine.class.getDeclaredField("scheduler");
        field.setAccessible(true);
        ExecutorService scheduler = (ExecutorService) field.get(engine);
        for (int i = 0; i < 3; i++) {
            scheduler.submit(() -> { }).get(30, TimeUnit.SECONDS);
        }
    }

    private static View rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.im_session_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void receivedSentAndReadMessagesShowInTheConversationList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMServiceEngine engine = IMServiceEngine.getInstance();
        engine.configure(app, "courier_android", EnvType.DAILY).setRpcModule(new ServerRpc()).config();
        engine.initialize(1001L);
        final List<Long> unread = new CopyOnWriteArrayList<>();
        engine.getConversationService().registerUnreadCountListener(new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(long number) {
                unread.add(number);
            }
        });
        waitFor("the pulled conversations", () -> unread.contains(1L));

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SessionFragment fragment = new SessionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.im_session_list);
        waitFor("both conversations listed", () -> list.getAdapter().getCount() == 2);
        View row = rowOf(list, "李女士");
        assertNotNull(row);
        assertEquals("您好，快递放门口就行", ((TextView) row.findViewById(R.id.im_session_summary)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.im_session_unread)).getText().toString());

        Contact customer = new Contact();
        customer.setUserId(2001L);
        Message message = new TextMessageCreator(customer, 5001L, "好的，谢谢").get();
        final CountDownLatch sent = new CountDownLatch(1);
        final Message[] stored = new Message[1];
        engine.getMessageService().createSender(MessageType.TEXT).send(message, new MessageSendListener() {
            @Override
            public void onStart(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
                stored[0] = m;
                sent.countDown();
            }

            @Override
            public void onError(Message m, String code, String error) {
            }
        });
        assertTrue(sent.await(30, TimeUnit.SECONDS));
        assertTrue(stored[0].getMsgId() > 0);
        assertEquals(MessageStatus.SEND_SUCCESS, engine.getMessageService().getStore().queryByLocalKey(message.getLocalUniqueKey()).getStatus());

        engine.sync();
        waitFor("the sent message as the summary", () -> {
            View r = rowOf(list, "李女士");
            return r != null && "好的，谢谢".equals(((TextView) r.findViewById(R.id.im_session_summary)).getText().toString());
        });
        assertEquals(2, engine.getMessageService().queryMessages(5001L, 0, 20).size());

        settle(engine);
        engine.getConversationService().createReader().read("5001");
        waitFor("no unread left", () -> unread.get(unread.size() - 1) == 0L);
        JsonObject onServer = ServerStandIn.post("milavan.im.conversation.list", "{\"userId\":\"1001\"}").getAsJsonObject();
        assertEquals(0, onServer.getAsJsonArray("conversations").get(0).getAsJsonObject().get("unReadCount").getAsInt());
        Conversation local = engine.getConversationService().createLoader().queryConversation("5001");
        assertEquals(0, local.getUnReadCount());
    }

    @Test
    public void aMessageToOneselfReachesTheListenerOnce() throws Exception {
        IMServiceEngine engine = IMServiceEngine.getInstance();
        engine.configure(RuntimeEnvironment.getApplication(), "courier_android", EnvType.DAILY).setRpcModule(new ServerRpc()).config();
        engine.initialize(1001L);
        settle(engine);
        final List<Integer> delivered = new CopyOnWriteArrayList<>();
        engine.getMessageService().getReceiveListenerAdapter().register(1001L, new MessageReceiveListener() {
            @Override
            public void onNewMessage(List<Message> messages) {
                delivered.add(messages.size());
            }

            @Override
            public void onUpdateMessage(List<Message> messages) {
                delivered.add(messages.size());
            }
        });
        Message note = new Message();
        note.setSessionId(5099L);
        note.setAuthorUserId("1001");
        note.setReceiverUserId(1001L);
        note.setLocalUniqueKey("note-to-self");
        final CountDownLatch stored = new CountDownLatch(1);
        engine.getMessageService().createReceiver().onReceive(Collections.singletonList(note), ack -> stored.countDown());

        assertTrue(stored.await(30, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList(1), delivered);
        engine.getMessageService().getReceiveListenerAdapter().unregister(1001L);
    }

    @Test
    public void messageTheServerRefusesIsKeptAsFailed() throws Exception {
        IMServiceEngine engine = IMServiceEngine.getInstance();
        engine.configure(RuntimeEnvironment.getApplication(), "courier_android", EnvType.DAILY).setRpcModule(new ServerRpc()).config();
        engine.initialize(1001L);
        Contact stranger = new Contact();
        stranger.setUserId(2999L);
        Message message = new TextMessageCreator(stranger, 9999L, "在吗").get();
        final CountDownLatch failed = new CountDownLatch(1);
        final String[] code = new String[1];
        engine.getMessageService().createSender(MessageType.TEXT).send(message, new MessageSendListener() {
            @Override
            public void onStart(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
            }

            @Override
            public void onError(Message m, String c, String error) {
                code[0] = c;
                failed.countDown();
            }
        });
        assertTrue(failed.await(30, TimeUnit.SECONDS));
        assertEquals("400", code[0]);
        Message stored = engine.getMessageService().getStore().queryByLocalKey(message.getLocalUniqueKey());
        assertEquals(MessageStatus.SEND_FAILED, stored.getStatus());
        assertEquals(0, stored.getMsgId());
    }

    @Test
    public void pictureWhoseUploadFailsIsKeptAsFailed() throws Exception {
        IMServiceEngine engine = IMServiceEngine.getInstance();
        engine.configure(RuntimeEnvironment.getApplication(), "courier_android", EnvType.DAILY).setRpcModule(new ServerRpc())
                .setFileUpload(new FileUpload() {
                    @Override
                    public void upload(FileUploadSession session) {
                        session.onFail("500", "upload refused");
                    }

                    @Override
                    public boolean attachProcessBarToMessage() {
                        return false;
                    }
                }).config();
        engine.initialize(1001L);
        // the engine is shared: the failing uploader stays with this initialization only
        engine.configure(RuntimeEnvironment.getApplication(), "courier_android", EnvType.DAILY).setFileUpload(null);
        Contact customer = new Contact();
        customer.setUserId(2001L);
        Message picture = new BaseMessageCreator(customer, 5001L) {
            @Override
            protected MessageType getMessageType() {
                return MessageType.IMAGE;
            }

            @Override
            protected MessageContent setupMessageContent() {
                return new ImageMessageContent("/sdcard/parcel.jpg", MessageType.IMAGE.getText(), 480, 800);
            }
        }.get();
        final CountDownLatch failed = new CountDownLatch(1);
        engine.getMessageService().createSender(MessageType.IMAGE).send(picture, new MessageSendListener() {
            @Override
            public void onStart(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
            }

            @Override
            public void onError(Message m, String c, String error) {
                failed.countDown();
            }
        });
        assertTrue(failed.await(30, TimeUnit.SECONDS));
        assertEquals(MessageStatus.SEND_FAILED, engine.getMessageService().getStore().queryByLocalKey(picture.getLocalUniqueKey()).getStatus());
        assertFalse(SendingMessages.getInstance().isSending(picture.getLocalUniqueKey()));
    }
}
