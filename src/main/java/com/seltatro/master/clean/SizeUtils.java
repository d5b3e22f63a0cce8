/*
 * Sums the sizes reported by ItemInfo.getSize into a long; a null list gives 0.
 */
package com.seltatro.master.clean;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.util.List;

public final class SizeUtils {

    /**
     * The sizes of the items added up; null items count nothing.
     */
    public static long sumSize(List<ItemInfo> items) {
        long total = 0;
        if (items != null) {
            for (ItemInfo item : items) {
                if (item != null) {
                    total += item.getSize();
                }
            }
        }
        return total;
    }

    private SizeUtils() {
    }
}
