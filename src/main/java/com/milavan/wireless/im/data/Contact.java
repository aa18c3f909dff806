package com.milavan.wireless.im.data;

import java.io.Serializable;

/**
 * The other side of a conversation.
 */
public class Contact implements Serializable {
    private Long userId;
    private String nick;
    private String avatar;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
