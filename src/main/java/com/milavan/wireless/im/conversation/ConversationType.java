package com.milavan.wireless.im.conversation;

public enum ConversationType {
    P2P("p2p"),
    PublicAccount("public_account"),
    WorkNotify("work_notify"),
    Feedback("feedback"),
    TT_BATCH_ASSISTANT("tt_batch_assistant");

    private final String text;

    ConversationType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
