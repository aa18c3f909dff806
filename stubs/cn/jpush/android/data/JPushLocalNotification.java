package cn.jpush.android.data;

/**
 * Stand-in for a JPush local notification (title, content, extras as JSON).
 */
public class JPushLocalNotification {
    private String title;
    private String content;
    private String extras;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
