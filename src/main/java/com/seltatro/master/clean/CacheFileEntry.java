/*
 * Leaf of the scan-result tree: a fixed icon, path and size plus a mutable checked flag. Equality
 * and hashing depend only on the path, so entries for the same path count as duplicates in sets
 * and lists, whatever their size or check state.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

/**
 * Third level of the scan result: one file or folder, named by its path.
 */
public class CacheFileEntry {

    private final byte[] icon;

    private final String path;

    private final long size;

    /**
     * Starts checked, matching the default of the parent node.
     */
    private boolean checked = true;

    public CacheFileEntry(byte[] icon, String path, long size) {
        this.icon = icon;
        this.path = path;
        this.size = size;
    }

    public final byte[] getIcon() {
        return icon;
    }

    public final String getPath() {
        return path;
    }

    public final long getSize() {
        return size;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof CacheFileEntry && TextUtils.equals(path, ((CacheFileEntry) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
