/*
 * Serializable data holder for one notice: title, content and time, as text.
 */
package model;

import java.io.Serializable;

/**
 * 系统通知
 */
public class NotifyBean implements Serializable {

    public String title;
    public String content;
    public String time;
}
