/*
 * Defines an app entry with a package name, display name, selection flag and icon, which can be
 * serialized. Two entries count as equal when their package names match, whatever their names,
 * icons or selection state, and hashCode follows the same key.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 应用信息
 */
public class AppInfo implements Serializable {

    public static final long serialVersionUID = AppInfo.class.getName().hashCode() + 1L;

    private String packageName;
    private String name;
    private boolean selected;
    /**
     * Transient, so the icon is not serialized and is null after an entry is deserialized.
     */
    private transient Bitmap icon;

    public AppInfo() {
    }

    public AppInfo(String packageName, String name, Bitmap icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries whose package names are both null also count as equal, because
        // TextUtils.equals treats two nulls as a match.
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof AppInfo) {
                AppInfo thizInfo = (AppInfo) o;
                result = TextUtils.equals(packageName, thizInfo.packageName);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only the package name, which keeps it consistent with equals; a null name falls
        // back to the class-name hash, so all null-named entries share one bucket.
        return (packageName != null ? packageName.hashCode() : AppInfo.class.getName().hashCode()) * 31 + 1_000;
    }

    @Override
    public String toString() {
        return String.format(new String(new byte[]{}), packageName, name);
    }

}
