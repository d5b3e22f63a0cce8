/*
 * Factory for US-locale date patterns; the US locale keeps digits ASCII, so day keys sort and
 * compare the same on every device.
 */
package com.seltatro.master.clean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the lists. A new instance each call, since SimpleDateFormat is not
 * thread-safe and the photo lists are grouped on worker threads.
 */
public final class DateFormats {

    /**
     * One day, e.g. 2024-03-09; photos are grouped by this text.
     */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static DateFormat getTimeFormat() {
        // Uses a 24-hour clock, so HH runs from 00 to 23.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
