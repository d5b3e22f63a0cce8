/*
 * Serializable value holding a type code, a name, a size and a package name. equals compares name,
 * size and type but not packageName. hashCode uses only the name, so equal objects always get
 * equal hashes.
 */
package com.seltatro.master.clean.photo.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ItemInfo implements Serializable {

    /**
     * Class-name hash plus one, computed at class load and passed to toString's format call.
     */
    public static final long VERSION_ID = ItemInfo.class.getName().hashCode() + 1L;

    private int type;

    private String name;

    private long size;

    private String packageName;

    public ItemInfo() {
    }

    /**
     * type stays 0 and packageName stays null here.
     */
    public ItemInfo(String name, long size) {
        this.name = name;
        this.size = size;
    }

    /**
     * The name-only constructor fixes type at 1 and size at 4096.
     */
    public ItemInfo(String name) {
        this.type = 1;
        this.name = name;
        this.size = 4096;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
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

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        String str = new String(new byte[]{});

        return String.format(str, type, name, VERSION_ID);
    }

    @Override
    public boolean equals(Object o) {
        boolean check = false;
        if (o == null) {
            check = false;
        } else if (o == this) {
            check = true;
        } else if (o instanceof ItemInfo) {
            ItemInfo other = (ItemInfo) o;
            // TextUtils.equals treats two null names as equal, so two nameless items with the same
            // size and type are equal.
            check = TextUtils.equals(name, other.name) && size == other.size && type == other.type;
        }
        return check;
    }

    @Override
    public int hashCode() {
        // A null name falls back to the class-name hash. The later 31*x+1000 step wraps on int
        // overflow and adds the same offset to every item, so it does not separate any two items.
        int result = name != null ? name.hashCode() : ItemInfo.class.getName().hashCode();
        result = 31 * result + 1000;
        return result;
    }
}
