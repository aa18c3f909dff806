package com.milavan.sdk.user.messagebox;

import static com.milavan.sdk.SdkTestSupport.login;
import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.creator.TextMessageContent;
import com.milavan.wireless.im.ui.R;
import com.milavan.wireless.im.ui.viewholder.AudioViewHolder;
import com.milavan.wireless.im.ui.viewholder.ImageViewHolder;
import com.milavan.wireless.im.ui.viewholder.TextViewHolder;
import com.milavan.wireless.im.ui.viewholder.ViewHolderFactory;
import com.milavan.wireless.im.ui.viewholder.WidthHeightRatio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SdkActionsAccess;

/**
 * A courier opens a customer's conversation from the conversation list: its text, voice and
 * picture messages are drawn by their holders, and a text answer is sent and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    private static int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Conversation && title.equals(((Conversation) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theConversationShowsTextVoiceAndPictureMessages() throws Exception {
        SdkTestSupport.init();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login(host, "10086");
        CNCourierSDK.instance().navigateToConversationList(host);
        ConversationListActivity listPage = Robolectric.buildActivity(ConversationListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) listPage.findViewById(R.id.im_session_list);
        waitFor(() -> rowOf(list, "王先生") >= 0);
        int row = rowOf(list, "王先生");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent chat = shadowOf(listPage).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.resolveActivity(listPage.getPackageManager()).getClassName());

        final ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        waitFor(() -> page.adapter.getItemCount() == 3);
        RecyclerView messages = findList(page.getWindow().getDecorView());
        assertTrue(messages.findViewHolderForAdapterPosition(0) instanceof TextViewHolder);
        assertTrue(messages.findViewHolderForAdapterPosition(1) instanceof AudioViewHolder);
        assertTrue(messages.findViewHolderForAdapterPosition(2) instanceof ImageViewHolder);
        View text = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您的快递已放在驿站", ((TextView) text.findViewById(R.id.im_message_text)).getText().toString());
        View voice = messages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("5''", ((TextView) voice.findViewById(R.id.audio_right_time)).getText().toString());

        page.sendText("马上到");
        waitFor(() -> page.adapter.getItemCount() == 4
                && "马上到".equals(page.adapter.getMessages().get(3).getMessageContent(TextMessageContent.class).getText()));
    }

    @Test
    public void aPictureMessageWithoutContentIsDrawnSquare() {
        Message picture = new Message();
        picture.setMsgType(MessageType.IMAGE);

        assertEquals(ViewHolderFactory.makeKey(false, MessageType.IMAGE.getText() + WidthHeightRatio.WIDTH_EQUALITY_HEIGHT.name()),
                new ViewHolderFactory(null, null, null, null).getViewType(picture));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
