/*
 * Mutable node of the scan-result tree that groups file entries under an icon, a name and a
 * package name, with a total size and a checked flag. Children come in through the constructor,
 * and computeSize then orders them and derives the size from them. Equality and hashing use only
 * name and packageName, so two nodes with the same labels are equal whatever their size, children
 * or check state.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Second level of the scan result: a bucket of files (empty folders, log files), one app (cache,
 * memory), one APK (its path is the package name) or one ad folder.
 */
public class CacheDirectory {

    private byte[] icon;

    private String name;

    private String packageName;

    private long size;

    /**
     * New nodes start checked, so everything stays selected until the user unchecks it.
     */
    private boolean checked = true;

    private List<CacheFileEntry> children;

    public CacheDirectory() {
    }

    public CacheDirectory(byte[] icon, String name, long size, List<CacheFileEntry> children) {
        this.icon = icon;
        this.name = name;
        this.size = size;
        this.children = children;
    }

    public final byte[] getIcon() {
        return icon;
    }

    public final void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the live list, not a copy; computeSize sorts this same list in place.
     */
    public final List<CacheFileEntry> getChildren() {
        return children;
    }

    public final boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    /**
     * Sorts the files, largest first, and makes the size their sum.
     */
    public final void computeSize() {
        // With no children the size keeps whatever the constructor or setSize gave it.
        if (!hasChildren()) {
            return;
        }
        Collections.sort(children, new Comparator<CacheFileEntry>() {
            @Override
            public int compare(CacheFileEntry a, CacheFileEntry b) {
                return Long.compare(b.getSize(), a.getSize());
            }
        });
        long total = 0L;
        for (CacheFileEntry entry : children) {
            total += entry.getSize();
        }
        // e.g. children of 300, 100 and 50 bytes end up ordered 300, 100, 50, and the size becomes
        // 450.
        size = total;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheDirectory)) {
            return false;
        }
        CacheDirectory other = (CacheDirectory) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal nodes share a hash; a null
        // field counts as 0.
        return 31 * (name != null ? name.hashCode() : 0) + (packageName != null ? packageName.hashCode() : 0);
    }
}
