/*
 * Immutable integer rectangle, given by its left, top, right and bottom edges, that can be sent
 * through an Android Parcel. Width, height, area, centre and the Rect conversions are recomputed
 * from the four fields on each call. The edges are stored as given, so right below left gives a
 * negative width. The Parcel constructor reads the edges in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent.model;

import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class Location implements Parcelable {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Location(int left, int top, int right, int bottom) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The read order must match writeToParcel (left, top, right, bottom), or the edges come back
     * swapped.
     */
    public Location(Parcel parcel) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        left = parcel.readInt();
        top = parcel.readInt();
        right = parcel.readInt();
        bottom = parcel.readInt();
    }

    public int getWidth() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, left 10 and right 30 give 20.
        return right - left;
    }

    public int getHeight() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bottom - top;
    }

    public int getArea() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // int multiplication, so very large edges can overflow. For example, a 20 by 30 box gives
        // 600.
        return getWidth() * getHeight();
    }

    public int[] center() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Integer division truncates, so odd sizes round toward the left or top edge. For example,
        // Location(10, 20, 15, 40) gives {12, 30}.
        return new int[] {left + getWidth() / 2, top + getHeight() / 2};
    }

    public Rect toRect() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new Rect(left, top, right, bottom);
    }

    public Rect toRightRect(int width) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Swaps the axes and mirrors x against width. For example, width 100 and Location(10, 20,
        // 30, 40) give Rect(20, 70, 40, 90).
        return new Rect(top, width-right, bottom, width-left);
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The label reads "FaceRect" rather than the class name.
        return "FaceRect{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (this == o) return true;
        // Exact class comparison; because the class is final, this matches an instanceof test.
        if (o == null || getClass() != o.getClass()) return false;
        Location location = (Location) o;
        return left == location.left &&
                top == location.top &&
                right == location.right &&
                bottom == location.bottom;
    }

    @Override
    public int hashCode() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int hashCode = 17;
        // java.util.Objects exists from API 19 (KITKAT), so older devices use Object's hash
        // instead of hashing the four edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hashCode = Objects.hash(left, top, right, bottom);
        } else {
            hashCode = super.hashCode();
        }
        return hashCode;
    }

    static {
        if (0 != 0) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Parcelable requires this static field; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }
}
