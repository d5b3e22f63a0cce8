/*
 * Comparator that reverses the string order of edit dates, so larger strings sort first;
 * PrivatePhotoBean.sDescOrder uses it.
 */
package com.seltatro.master.clean.photo.model;

import com.seltatro.master.clean.StringUtils;

import java.util.Comparator;

/**
 * Orders photos by edit date, newest first.
 */
final class EditDateComparator implements Comparator {
    EditDateComparator() {
    }

    @Override
    public final int compare(Object o0, Object o1) {
        int result = 0;

        PrivatePhotoBean p0 = (PrivatePhotoBean) o0;
        PrivatePhotoBean p1 = (PrivatePhotoBean) o1;
        // A null bean or an empty date on either side returns 0, so that pair counts as equal.
        if (p0 != null && p1 != null) {
            String l0 = p0.geteDate();
            String l1 = p1.geteDate();

            if (!StringUtils.isEmpty(l0) && !StringUtils.isEmpty(l1)) {
                // The comparison is lexicographic, not numeric: for "10" and "2",
                // "2".compareTo("10") is positive, so "2" sorts first.
                result = l1.compareTo(l0);
            }
        }

        return result;
    }
}
