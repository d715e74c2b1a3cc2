// Stand-in for JPush's NotificationMessage: a notification's title and text.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent + "'}";
    }
}
