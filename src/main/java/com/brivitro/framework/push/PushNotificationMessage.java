/*
 * Holds one push notification's content and display settings and travels as the Parcelable extra
 * of PushHelper's broadcast. Fields are public and set directly. The parcel constructor and
 * writeToParcel must keep the same field order. getPushBrand derives a brand name from the JSON in
 * notificationExtras.
 */
package com.brivitro.framework.push;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PushNotificationMessage implements Parcelable
{

    /**
     * Marked deprecated; nothing in this class reads it.
     */
    @Deprecated
    public static final String NOTIFICATION_DEFAULT_CHANNEL_ID           = "zpush";

    //消息类型 1收到消息 2收到透传 3打开消息
    public static final String TYPE_MESSAGE_ARRIVED = "1";
    /**
     * PushHelper.sendBroadcast attaches these TYPE_ values as the actionType extra, one for each
     * PushListener callback.
     */
    public static final String TYPE_PASS_THROUGH_MESSAGE = "2";
    public static final String TYPE_MESSAGE_OPENED = "3";

    /**
     * 推送品牌
     */
    public static final String BRAND_JPUSH = "1";
    /**
     * getPushBrand matches only codes "2" to "5"; BRAND_JPUSH and BRAND_MQTT fall through to its
     * default.
     */
    public static final String BRAND_HUAWEI = "2";
    public static final String BRAND_XIAOMI = "3";
    public static final String BRAND_OPPO = "4";
    public static final String BRAND_VIVO = "5";
    public static final String BRAND_MQTT = "6";

    /**
     * 消息唯一标识
     */
    public String      msgId;

    /**
     * App processContext
     */

    public Context     context;

    public int          notificationBuilderId;

    public String       notificationBigText;

    public String       notificationInbox;

    public int          notificationType;

    public int          notificationPriority;

    /**
     * 大图地址
     */
    public String       notificationBigPicPath;

    /**
     * Notification的Channel ID
     */
    public String       notificationChannelId;

    /**
     * Notification分类
     */
    public String       notificationCategory;

    /**
     * 自定义Notification Id
     */
    public int          notificationId;

    /**
     * 跳转网页
     */
    public String       webPagePath;

    public String       notificationExtras;

    public String       notificationContent;

    public String       notificationTitle;

    public String       notificationSmallIcon;

    public String       notificationLargeIcon;

    /**
     * 描述
     */
    public String       description;

    public String userAccount;

    public String alias;

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances through the
     * parcel constructor and to allocate typed arrays.
     */
    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>()
    {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in)
        {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size)
        {
            return new PushNotificationMessage[size];
        }
    };

    public PushNotificationMessage(){
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, strings and ints mixed.
     * Swapping or adding a field on only one side shifts every later value. context is never
     * parcelled, so it is null on the receiving side.
     */
    protected PushNotificationMessage(Parcel in)
    {
        this.msgId = in.readString();
        this.notificationContent = in.readString();
        this.notificationTitle = in.readString();
        this.notificationSmallIcon = in.readString();
        this.notificationLargeIcon = in.readString();
        this.notificationExtras = in.readString();
        this.notificationBuilderId = in.readInt();
        this.notificationBigText = in.readString();
        this.notificationBigPicPath = in.readString();
        this.notificationInbox = in.readString();
        this.notificationPriority = in.readInt();
        this.notificationCategory = in.readString();
        this.notificationId = in.readInt();
        this.notificationType = in.readInt();
        this.notificationChannelId = in.readString();
        this.webPagePath = in.readString();
        this.description = in.readString();
        this.userAccount = in.readString();
        this.alias = in.readString();
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes 19 fields and leaves out context. A new field must be added here and in the parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.msgId);
        dest.writeString(this.notificationContent);
        dest.writeString(this.notificationTitle);
        dest.writeString(this.notificationSmallIcon);
        dest.writeString(this.notificationLargeIcon);
        dest.writeString(this.notificationExtras);
        dest.writeInt(this.notificationBuilderId);
        dest.writeString(this.notificationBigText);
        dest.writeString(this.notificationBigPicPath);
        dest.writeString(this.notificationInbox);
        dest.writeInt(this.notificationPriority);
        dest.writeString(this.notificationCategory);
        dest.writeInt(this.notificationId);
        dest.writeInt(this.notificationType);
        dest.writeString(this.notificationChannelId);
        dest.writeString(this.webPagePath);
        dest.writeString(this.description);
        dest.writeString(this.userAccount);
        dest.writeString(this.alias);
    }

    /**
     * Unlike the parcel form, this includes context, so the printed text differs before and after
     * a broadcast.
     */
    @NonNull
    @Override
    public String toString()
    {
        return "PushNotificationMessage{" +
               "msgId='" + msgId + '\'' +
               ", context=" + context +
               ", notificationContent='" + notificationContent + '\'' +
               ", notificationTitle='" + notificationTitle + '\'' +
               ", notificationSmallIcon='" + notificationSmallIcon + '\'' +
               ", notificationLargeIcon='" + notificationLargeIcon + '\'' +
               ", notificationExtras='" + notificationExtras + '\'' +
               ", notificationBuilderId=" + notificationBuilderId +
               ", notificationBigText='" + notificationBigText + '\'' +
               ", notificationBigPicPath='" + notificationBigPicPath + '\'' +
               ", notificationInbox='" + notificationInbox + '\'' +
               ", notificationPriority=" + notificationPriority +
               ", notificationCategory='" + notificationCategory + '\'' +
               ", notificationId=" + notificationId +
               ", notificationType=" + notificationType +
               ", notificationChannelId='" + notificationChannelId + '\'' +
               ", webPagePath='" + webPagePath + '\'' +
               ", description='" + description + '\'' +
               ", userAccount='" + userAccount + '\'' +
               ", alias='" + alias + '\'' +
               '}';
    }

    /**
     * Parses notificationExtras as JSON; optString gives "" for a missing key and turns a numeric
     * code into its string. Codes "2" to "5" return the matching lowercase name. Anything else
     * returns "mqtt": other codes such as "1" or "6", a missing key, null extras, or text that is
     * not a JSON object, the last after printing the JSONException.
     */
    public String getPushBrand(){
        if(notificationExtras != null){
            try{
                JSONObject jsonObject = new JSONObject(notificationExtras);
                String legoChannel = jsonObject.optString("legoChannel","");
                switch (legoChannel){
                    case BRAND_HUAWEI:
                        return "huawei";
                    case BRAND_XIAOMI:
                        return "xiaomi";
                    case BRAND_OPPO:
                        return "oppo";
                    case BRAND_VIVO:
                        return "vivo";
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return "mqtt";
    }
}
