/*
 * Carries a page address, an animation flag and a data string, and can travel between Android
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order. The Parcel
 * constructor reads them back in that same order, and CREATOR uses it to rebuild instances.
 * describeContents reports no special contents.
 */
package com.milavan.sdk.common.weex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CNWXPopParameter implements Parcelable {

    public String url;
    public String animated;
    public String data;

    @Override
    public String toString() {
        return "CNWXPopParameter{" +
                "url='" + url + '\'' +
                ", animated='" + animated + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order url, animated, data must match the reads in the Parcel constructor, or the
        // fields come back swapped.
        dest.writeString(this.url);
        dest.writeString(this.animated);
        dest.writeString(this.data);
    }

    public CNWXPopParameter() {
    }

    protected CNWXPopParameter(Parcel in) {
        this.url = in.readString();
        this.animated = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<CNWXPopParameter> CREATOR = new Parcelable.Creator<CNWXPopParameter>() {
        @Override
        public CNWXPopParameter createFromParcel(Parcel source) {
            // Rebuilds the instance by reading the strings in the order writeToParcel wrote them.
            return new CNWXPopParameter(source);
        }

        @Override
        public CNWXPopParameter[] newArray(int size) {
            return new CNWXPopParameter[size];
        }
    };
}
