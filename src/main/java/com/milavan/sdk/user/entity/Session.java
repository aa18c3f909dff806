/*
 * Holds a login session made of a session code, a refresh token and a user id. fastjson fills it
 * through the annotated JSON names, and it moves between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor handle the three strings in the same order, and
 * CREATOR is what the platform calls to rebuild an instance. isOK reports whether both the session
 * code and the refresh token are set.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.common.assist.Check;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class Session implements Parcelable {

    /**
     * Mapped from the JSON key session_code, so the Java name and the wire name differ.
     */
    @JSONField(name = "session_code")
    private String session;

    @JSONField(name = "refresh_token")
    private String refreshToken;

    @JSONField(name = "cn_user_id")
    private String cnUserID;

    public Session() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * True only when neither session nor refreshToken is empty according to Check.isEmpty;
     * cnUserID is not checked, so a session without a user id still passes.
     */
    public boolean isOK() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return !Check.isEmpty(session) && !Check.isEmpty(refreshToken);
    }

    @Override
    public int describeContents() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns 0 because only plain strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Reads session, refreshToken and then cnUserID, the exact order writeToParcel writes them;
     * changing one side without the other would put each value into the wrong field.
     */
    private Session(Parcel parcel) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        session = parcel.readString();
        refreshToken = parcel.readString();
        cnUserID = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        parcel.writeString(session);
        parcel.writeString(refreshToken);
        parcel.writeString(cnUserID);
    }

    static {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        public Session createFromParcel(Parcel parcel) {
            return new Session(parcel);
        }

        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public String getSession() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return session;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot start a chain.
     */
    public void setSession(String session) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.session = session;
    }

    public String getRefreshToken() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return refreshToken;
    }

    public Session setRefreshToken(String refreshToken) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.refreshToken = refreshToken;
        return this;
    }

    public String getCnUserID() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cnUserID;
    }

    public Session setCnUserID(String cnUserID) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.cnUserID = cnUserID;
        return this;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "Session{" +
                "session='" + session + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
