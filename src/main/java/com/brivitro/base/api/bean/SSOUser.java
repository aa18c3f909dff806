/*
 * Holds one user record from single sign-on: avatar, department, node and identity fields, with
 * getters for all twelve fields and a setter only for avatar. An instance starts empty through the
 * no-argument constructor, so its int fields read 0 and its String fields read null until filled.
 * toString renders every field in declaration order. Every getter and toString also assigns the
 * static Exist.started from Exist.enabled, so reading a user writes state that is shared beyond
 * this object.
 */
package com.brivitro.base.api.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 单点登录返回的用户信息
 */
public class SSOUser {
    /**
     * The only field with a setter in this class; every other field can be read through a getter
     * but not set.
     */
    private String avatar;
    /**
     * Fields keep snake_case names while their getters use camelCase, so dept_code is read through
     * getDeptCode and mood_message through getMoodMessage.
     */
    private String dept_code;
    /**
     * Primitive int, so an unfilled department id reads 0 rather than null, and a caller cannot
     * tell a missing id from an id of 0.
     */
    private int dept_id;
    private String dept_name;
    private String fullname;
    private String mood_message;
    private String nickname;
    private String node_code;
    /**
     * Like dept_id, this reads 0 when it was never filled.
     */
    private int node_id;
    private String node_name;
    private String user_code;
    private String username;

    public SSOUser() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getAvatar() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.avatar;
    }

    /**
     * Stores the reference as given; null is accepted and later prints as 'null' in toString.
     */
    public void setAvatar(String avatar) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.avatar = avatar;
    }

    public String getDeptCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.dept_code;
    }

    public int getDeptId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.dept_id;
    }

    public String getDeptName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.dept_name;
    }

    /**
     * Returns the one-word fullname field although the getter capitalizes Name; getNickName and
     * getUserName follow the same pattern for nickname and username.
     */
    public String getFullName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.fullname;
    }

    public String getMoodMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.mood_message;
    }

    public String getNickName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.nickname;
    }

    public String getNodeCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.node_code;
    }

    public int getNodeId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.node_id;
    }

    public String getNodeName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.node_name;
    }

    public String getUserCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.user_code;
    }

    public String getUserName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.username;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Strings are wrapped in single quotes and ints are not, and concatenating a null String
        // yields the text null, so a fresh instance prints avatar='null', dept_id=0, and so on
        // through username='null'.
        return "SSOUser{avatar='" + this.avatar + '\'' + ", dept_code='" + this.dept_code + '\'' + ", dept_id=" + this.dept_id + ", dept_name='" + this.dept_name + '\'' + ", fullname='" + this.fullname + '\'' + ", mood_message='" + this.mood_message + '\'' + ", nickname='" + this.nickname + '\'' + ", node_code='" + this.node_code + '\'' + ", node_id=" + this.node_id + ", node_name='" + this.node_name + '\'' + ", user_code='" + this.user_code + '\'' + ", username='" + this.username + '\'' + '}';
    }
}
