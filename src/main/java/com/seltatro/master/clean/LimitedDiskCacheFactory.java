package com.seltatro.master.clean;

import java.io.File;

/**
 * 有限容量磁盘缓存工厂
 * 创建指定最大容量的磁盘缓存
 */
public class LimitedDiskCacheFactory implements DiskCacheFactory {
    
    /** 默认最大缓存大小: 250MB */
    private final int maxSizeBytes;
    private final CacheDirectoryGetter directoryProvider;

    /**
     * 构造函数
     * 
     * @param directoryProvider 缓存目录提供者
     */
    public LimitedDiskCacheFactory(CacheDirectoryGetter directoryProvider) {
        // 250 MiB, that is 1024 * 1024 * 250 = 262,144,000 bytes, which fits in an int.
        this.maxSizeBytes = 1024 * 1024 * 250;
        this.directoryProvider = directoryProvider;
    }
    
    @Override
    public final ImageDiskCache build() {
        File directory = directoryProvider.getFile();
        
        // 如果目录为null，返回null
        if (directory == null) {
            return null;
        }
        
        // 如果目录不存在或创建失败，返回null
        if (!directory.mkdirs() && (!directory.exists() || !directory.isDirectory())) {
            return null;
        }
        
        return FileCacheFactory.create(directory, maxSizeBytes);
    }
}
