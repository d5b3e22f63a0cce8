/*
 * Carries one scan result: a garbage type, an optional label, the list of found items and their
 * total size in bytes. Being Serializable lets it be written or passed as a whole, and equals and
 * hashCode let results be compared or used as keys.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ScanResultBean表示扫描结果，他的垃圾类型，垃圾文件列表，总的垃圾大小
 */
@SuppressWarnings("unused")
public class ScanResultBean implements Serializable {
    /**
     * Derived from the class name's String.hashCode plus one. The value stays the same while the
     * fully qualified name does, but renaming or moving the class changes it and makes stored
     * instances unreadable.
     */
    public static final long serialVersionUID = ScanResultBean.class.getName().hashCode() + 1L;
    /**
     * 垃圾文件类型
     */
    private int garbageType;
    /**
     * 标签
     */
    private String label;
    /**
     * 垃圾文件列表
     */
    private List<ItemInfo> garbageBeans;
    /**
     * 总的垃圾大小
     */
    private long size;

    public ScanResultBean() {
    }

    /**
     * The label is left null here.
     */
    public ScanResultBean(final int garbageType, final List<ItemInfo> garbageBeans, 
            final long size) {
        this.garbageType = garbageType;
        this.garbageBeans = garbageBeans;
        this.size = size;
    }

    public final List<ItemInfo> getGarbageBeans() {
        return garbageBeans;
    }

    public final void setGarbageBeans(List<ItemInfo> garbageBeans) {
        this.garbageBeans = garbageBeans;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // The format pattern is kept as bytes. Its arguments are the type, the size as text from
        // SizeFormatter, and the list's own toString.
        return String.format(new String(new byte[]{
                        83, 99, 97, 110, 110, 105, 110, 
                        103, 82, 101, 115, 117, 108, 116, 66, 101, 97, 110, 32, 
                        103, 97, 114, 98, 97, 103, 101, 84, 121, 112, 101, 58, 37, 115, 44, 
                        115, 105, 122, 101, 58, 37, 115, 
                        44, 103, 97, 114, 98, 97, 103, 101, 66, 101, 97, 110, 115, 58, 
                        37, 115
                    }), 
                garbageType, SizeFormatter.format(size), garbageBeans);
    }

    @Override
    public boolean equals(Object b) {
        if (null == b) {
            return false;
        } else if (b == this) {
            return true;
        } else if (b instanceof ScanResultBean) {
            ScanResultBean o = (ScanResultBean) b;
            // Two results are equal only when their label, size, item list (compared through
            // CollectionUtils.isEqual) and garbage type all match. TextUtils.equals treats two
            // null labels as equal.
            return (TextUtils.equals(label, o.label)) && size == o.size
                    && (CollectionUtils.isEqual(garbageBeans, o.garbageBeans))
                    && (this.garbageType == o.garbageType);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the type and the list size feed the hash. For example, type 2 with five items gives
        // 2 * 31 + 5 = 67, and a null list adds zero.
        int hc = garbageType * 31;
        return hc + (null != garbageBeans ? garbageBeans.size() : 0);
    }
}
