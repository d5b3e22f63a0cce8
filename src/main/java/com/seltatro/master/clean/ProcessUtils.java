/*
 * Builds a uid-to-app map from an app list.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessUtils {

    /**
     * The apps keyed by uid; the first app seen keeps a shared uid. Null when there are none.
     */
    public static Map<Integer, AppRecord> getAppMap(Context context, List<AppRecord> apps) {
        if (CollectionUtils.isEmpty(apps)) {
            return null;
        }
        Map<Integer, AppRecord> map = new HashMap<>();
        for (AppRecord app : apps) {
            // Null entries are skipped. With A(uid 1000), B(uid 1000) and C(uid 10050), the map is
            // {1000=A, 10050=C}. A list of only nulls gives an empty map, not null.
            if (app != null && !map.containsKey(app.getUid())) {
                map.put(app.getUid(), app);
            }
        }
        return map;
    }

    private ProcessUtils() {
    }
}
