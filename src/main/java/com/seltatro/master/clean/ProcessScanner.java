/*
 * Two independent helpers for the memory booster: total memory read from /proc/meminfo, and a copy
 * of an app list with the packages PackageFilter whitelists removed.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Memory figure and whitelist filter for the booster list.
 */
public final class ProcessScanner {

    /**
     * Total memory in bytes from the MemTotal line of /proc/meminfo; 0 when it can't be read.
     */
    public final long scanMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // The value is in kB. Stripping every non-digit turns "MemTotal:    2048000
                    // kB" into 2048000, and times 1024 that gives 2097152000 bytes. The arithmetic
                    // is in long, so large sizes do not overflow.
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
                }
            }
        } catch (Exception e) {
            // A missing file or an unparsable number falls through to the same 0 as a missing
            // line.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A new list without the apps on the optimisation whitelist.
     */
    public final List<AppRecord> filterApps(Context context, List<AppRecord> apps) {
        List<AppRecord> result = new ArrayList<>();
        if (apps != null) {
            for (AppRecord app : apps) {
                // The input list is left as it is. A null entry in apps would throw here.
                if (!PackageFilter.isWhitelisted(app.getPackageName())) {
                    result.add(app);
                }
            }
        }
        return result;
    }
}
