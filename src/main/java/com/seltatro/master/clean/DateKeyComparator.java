/*
 * Reversed string comparison; zero-padded yyyy-MM-dd keys sort by text the same way they sort by
 * date, so the newest day comes first.
 */
package com.seltatro.master.clean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders the day keys of DateFormats.getDateFormat() newest first.
 */
final class DateKeyComparator implements Comparator<String>, Serializable {

    @Override
    public int compare(String lhs, String rhs) {
        return rhs.compareTo(lhs);
    }
}
