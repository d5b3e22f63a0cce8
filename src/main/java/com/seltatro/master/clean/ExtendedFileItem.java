package com.seltatro.master.clean;

import java.io.Serializable;

/**
 * 扩展文件项
 */
public class ExtendedFileItem extends CleanItem implements Serializable {
    public static final long classHash = ExtendedFileItem.class.getName().hashCode();
    private long extraSize;
    
    public ExtendedFileItem() {
        super();
    }

    public ExtendedFileItem(String name, long size, String dateStr, long extra, long extraSize) {
        super(name, size, dateStr, extra);
        this.extraSize = extraSize;
    }
}
