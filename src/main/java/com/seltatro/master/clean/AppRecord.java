/*
 * Mutable, serializable data for one app, used as the item type of the cleaner's lists. equals and
 * hashCode use only the package name, so records for one package collapse in sets and maps, and
 * list lookups match by package. The Bitmap icon is transient and is dropped on serialization,
 * while the plain byte array iconBytes survives it. COMPARATOR orders records by label for
 * display.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 应用信息: one installed or running app. Two records are equal when their packages are.
 */
public class AppRecord implements Serializable {

    /**
     * Orders by label, ignoring case; a missing label sorts first.
     */
    public static final Comparator<AppRecord> COMPARATOR = new Comparator<AppRecord>() {
        @Override
        public int compare(AppRecord a, AppRecord b) {
            // Replacing a null label with "" keeps compareToIgnoreCase from throwing; a null
            // record itself would still throw.
            String labelA = a.label == null ? "" : a.label;
            String labelB = b.label == null ? "" : b.label;
            // Case is folded per character, so "Apple" and "apple" tie, and a stable sort keeps
            // their input order.
            return labelA.compareToIgnoreCase(labelB);
        }
    };

    private String packageName;
    private String label;
    private transient Bitmap icon;
    private byte[] iconBytes;
    private long size;
    private long memory;
    private int uid;
    private int pid;
    private int id;
    private String path;
    private String sourceDir;
    private boolean system;
    private long usageTime;
    private long lastUsed;
    private int order;
    private long firstInstallTime;
    private long lastUpdateTime;
    /**
     * The app manager and booster row check boxes write this flag, while battery saver rows write
     * checked below; the two are independent.
     */
    private boolean selected;
    // A new record starts checked, so every app found is in the working list until unticked.
    private boolean checked = true;
    private boolean locked;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Overwrites unconditionally, unlike addPid.
     */
    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Keeps the first process id an app is seen with.
     */
    public void addPid(int pid) {
        // Zero means unset. addPid(120) then addPid(340) leaves 120, and addPid(0) on an unset
        // record leaves it unset.
        if (this.pid == 0) {
            this.pid = pid;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public long getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(long usageTime) {
        this.usageTime = usageTime;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and admits subclasses, so a subclass record for the same
        // package counts as equal.
        if (!(o instanceof AppRecord)) {
            return false;
        }
        String other = ((AppRecord) o).packageName;
        // Two records that both have a null package are equal.
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: both use packageName alone, and null hashes to 0.
        return packageName == null ? 0 : packageName.hashCode();
    }
}
