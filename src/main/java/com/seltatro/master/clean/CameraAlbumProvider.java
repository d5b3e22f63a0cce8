/*
 * Builds the chooser's photo albums. It resolves the cache folder under storage and asks
 * PhotoFileScanner to group that folder's files by date. Each group is then wrapped, with its
 * total size, in a PhotoAlbum.
 */
package com.seltatro.master.clean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相册提供器 - 从相机目录中按日期分组提供照片
 */
public final class CameraAlbumProvider implements AlbumProvider {

    /**
     * 获取分组后的相册列表
     * @return 分组列表；目录路径为空或创建列表前出错时为null
     */
    @Override
    public List<PhotoAlbum> getItems() {
        // Null is returned only for an empty storage path or an exception before the list exists.
        // Later exceptions return the partial list.
        List<PhotoAlbum> result = null;
        try {
            final String dirPath = StorageUtils.joinStoragePath(AppConfig.CACHE_DIR);
            if (StringUtils.isEmpty(dirPath)) {
                return result;
            }

            result = new ArrayList<>();
            // Builds one album per group key, in the map's iteration order, with its summed size.
            final Map<String, List<CleanItem>> groups = PhotoFileScanner.groupFilesByDate(dirPath);
            // No groups gives an empty list rather than null, so callers can tell nothing found
            // apart from no path.
            if (CollectionUtils.isEmpty(groups)) {
                return result;
            }

            for (Map.Entry<String, List<CleanItem>> entry : groups.entrySet()) {
                final String date = entry.getKey();
                final List<CleanItem> items = entry.getValue();
                // The size is summed per group; e.g. photos of 1 MB and 2 MB give a 3 MB album.
                final long totalSize = PhotoFileScanner.totalSize(items);
                final PhotoAlbum group = new PhotoAlbum(date, items, totalSize);
                if (!result.contains(items)) {
                    result.add(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
