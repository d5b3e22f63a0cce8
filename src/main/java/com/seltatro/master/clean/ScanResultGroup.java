/*
 * Mutable holder for one result group. ResultGroupCheckClickListener sets checked, and
 * calculateSize turns the group and its CacheDirectory children into the byte count a clean would
 * remove.
 */
package com.seltatro.master.clean;

import java.util.List;

/**
 * One group of the scan result (garbage, cache, ads, invalid APKs, memory): its type name, the
 * size found, whether it is selected, and its directories.
 */
public class ScanResultGroup {

    private String name;

    private long size;

    private boolean checked;

    private List<CacheDirectory> children;

    public ScanResultGroup() {
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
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

    public final List<CacheDirectory> getChildren() {
        return children;
    }

    public final void setChildren(List<CacheDirectory> children) {
        this.children = children;
    }

    /**
     * The size that a clean of this group removes: the checked directories when there are any,
     * else the whole size when the group is checked.
     */
    public final long calculateSize() {
        if (children == null || children.isEmpty()) {
            // With no children the group's own flag decides: checked with size 500 gives 500,
            // unchecked gives 0.
            return checked ? size : 0L;
        }
        long total = 0L;
        // With children, the group's own flag and size are ignored. Children of 100 (checked) and
        // 200 (unchecked) give 100 even when the group itself is unchecked.
        for (CacheDirectory directory : children) {
            if (directory.isChecked()) {
                total += directory.getSize();
            }
        }
        return total;
    }
}
