package com.brivitro.framework.zrn.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 打开 RN 页面的配置：沉浸式状态栏、标题栏背景色（默认白色），可覆盖路由地址中的相关配置
 */
@Keep
public class OpenOption implements Parcelable {

    private boolean immersiveStatusBar;
    @ColorInt
    private int titleBarBackgroundColor = Color.WHITE;

    public OpenOption() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isImmersiveStatusBar() {
        return immersiveStatusBar;
    }

    @ColorInt
    public int getTitleBarBackgroundColor() {
        return titleBarBackgroundColor;
    }

    public static class Builder {
        private final OpenOption option = new OpenOption();

        public Builder immersiveStatusBar(boolean immersive) {
            option.immersiveStatusBar = immersive;
            return this;
        }

        public Builder titleBarBackgroundColor(@ColorInt int color) {
            option.titleBarBackgroundColor = color;
            return this;
        }

        public OpenOption build() {
            return option;
        }
    }

    protected OpenOption(Parcel in) {
        immersiveStatusBar = in.readByte() != 0;
        titleBarBackgroundColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(immersiveStatusBar ? (byte) 1 : (byte) 0);
        dest.writeInt(titleBarBackgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenOption> CREATOR = new Creator<OpenOption>() {
        @Override
        public OpenOption createFromParcel(Parcel in) {
            return new OpenOption(in);
        }

        @Override
        public OpenOption[] newArray(int size) {
            return new OpenOption[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "OpenOption{immersiveStatusBar=" + immersiveStatusBar
                + ", titleBarBackgroundColor=" + Integer.toHexString(titleBarBackgroundColor) + '}';
    }
}
