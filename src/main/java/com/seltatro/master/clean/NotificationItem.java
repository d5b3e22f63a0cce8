/*
 * Carries one notification captured by the cleaner and is the element type Gson writes into the
 * stored list. equals and hashCode cover package, id, title and text but leave out time. As a
 * result, contains and remove on a list find an item even when it was captured at another moment,
 * and parseNotifications relies on that to drop repeats. TIME_COMPARATOR gives a newest-first
 * order for the list.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * One notification taken from the shade: app, id, title, text and the time it was taken. Plain
 * fields, so Gson stores the list as it is.
 */
public class NotificationItem {

    /**
     * Newest first.
     */
    public static final Comparator<NotificationItem> TIME_COMPARATOR = new Comparator<NotificationItem>() {
        @Override
        public int compare(NotificationItem left, NotificationItem right) {
            // The arguments are swapped so the larger time sorts first. Items with times 200 and
            // 100 compare as Long.compare(100, 200), which is -1, so the 200 item comes ahead.
            return Long.compare(right.time, left.time);
        }
    };

    private String packageName;
    private String title;
    private String text;
    private int id;
    private long time;

    /**
     * Gson can build items through this no-argument constructor when reading the list back.
     */
    public NotificationItem() {
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getDate() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /**
     * The icon is the posting app's, so its package name is the key the icon is looked up by.
     */
    public final String getImagePath() {
        return packageName;
    }

    /**
     * Equal when app, id, title and text are: the time is when the item was taken, so the same
     * notification taken twice is still one item.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotificationItem)) {
            return false;
        }
        NotificationItem other = (NotificationItem) o;
        return id == other.id && TextUtils.equals(packageName, other.packageName)
                && TextUtils.equals(title, other.title) && TextUtils.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, each null counting as 0, so equal items always get
        // the same hash whatever their time.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return 31 * result + (text != null ? text.hashCode() : 0);
    }
}
