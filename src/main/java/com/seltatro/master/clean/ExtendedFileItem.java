package com.seltatro.master.clean;

import java.io.Serializable;

/**
 * 扩展文件项
 */
public class ExtendedFileItem extends CleanItem implements Serializable {
    public static final long classHash = ExtendedFileItem.class.getName().hashCode();
    private long modifiedDate;
    
    public ExtendedFileItem() {
        super();
    }

    public ExtendedFileItem(String title, long size, String path, long date, long modifiedDate) {
        super(title, size, path, date);
        this.modifiedDate = modifiedDate;
    }
}
