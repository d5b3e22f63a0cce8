/*
 * Serializable so it can travel in fragment arguments, which is how PhotoEntryPageFragment
 * receives it. Size is taken from the file once, in the two-argument constructor, while the
 * no-argument form leaves every field at its default until setters run. The single selected flag
 * backs isSelected, isChecked and toggle alike.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One photo of a similar group: its path, its perceptual hash and its check state. Two entries
 * are equal when their paths are.
 */
public class PhotoEntry implements Serializable {

    private String path;
    private long hash;
    private long size;
    private boolean selected;
    private boolean locked;

    public PhotoEntry() {
    }

    public PhotoEntry(String path, long hash) {
        this.path = path;
        this.hash = hash;
        // File.length gives 0 for a missing file, so an entry made for a path with nothing on disk
        // has size 0.
        this.size = getFileSize();
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * The size given, or the file's length when the entry was made; kept after the file is gone.
     */
    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final long getFileSize() {
        // Reads the disk on every call, unlike getSize, so the value drops to 0 once the file is
        // gone.
        return TextUtils.isEmpty(path) ? 0L : new File(path).length();
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The check box of the viewer and of the group grid show the same flag as isSelected.
     */
    public final boolean isChecked() {
        return selected;
    }

    public final void setChecked(boolean checked) {
        this.selected = checked;
    }

    public final void toggle() {
        selected = !selected;
    }

    public final boolean isLocked() {
        return locked;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoEntry)) return false;
        // Only path is compared: entries with the same path but a different hash, size or check
        // state are equal, and hashCode likewise uses the path alone.
        return TextUtils.equals(path, ((PhotoEntry) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
