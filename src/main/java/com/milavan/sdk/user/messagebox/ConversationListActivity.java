package com.milavan.sdk.user.messagebox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milavan.sdk.im.CourierSessionFragment;

/**
 * The courier's conversations (cp://im.conversationlist, route my_conversation_list): the IM's
 * session list with the SDK's head.
 */
public class ConversationListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourierSessionFragment()).commit();
        }
    }
}
