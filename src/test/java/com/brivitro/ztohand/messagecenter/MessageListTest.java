package com.brivitro.ztohand.messagecenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The message list as a tapped message notice opens it (msg_type from the push's bundle): the
 * messages of that type from QUERY_MESSAGE_LIST, newest first; question messages are shown by
 * their bill code and reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class MessageListTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static RecyclerView open(int msgType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        intent.putExtra("msg_type", msgType);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.messageCenter_recyerView);
        GatewayConnection.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void announcementsAreListedNewestFirst() {
        RecyclerView list = open(MessageListActivity.TYPE_ANNOUNCEMENT);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("春节服务安排", text(list, 0, R.id.tv_message_title));
        assertEquals("[通知]", text(list, 0, R.id.tv_message_type));
        assertEquals("系统升级公告", text(list, 1, R.id.tv_message_title));
    }

    @Test
    public void questionMessagesShowTheBillAndItsReason() {
        RecyclerView list = open(MessageListActivity.TYPE_QUESTION);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("730000000002", text(list, 0, R.id.tv_message_title));
        assertEquals("问题原因：地址不详", text(list, 0, R.id.tv_message_content));
    }
}
