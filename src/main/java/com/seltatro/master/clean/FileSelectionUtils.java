package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class FileSelectionUtils {
    /**
     * 计算已选择项的总大小
     *
     * @param files 文件列表
     * @return 已选择文件的总大小
     */
    public static long sumSelectedSize(List<PhotoEntry> files) {
        long totalSize = 0L;

        if (!CollectionUtils.isEmpty(files)) {
            for (PhotoEntry file : files) {
                if (file.isSelected()) {
                    totalSize += file.getSize();
                }
            }
        }

        return totalSize;
    }

    /**
     * 计算扩展文件项的已选择总大小
     *
     * @param list 扩展文件列表
     * @return 已选择项的总大小
     */
    public static long sumSelectedExtendedSize(List<ExtendedFileItem> list) {
        long totalSize = 0L;

        if (!CollectionUtils.isEmpty(list)) {
            for (ExtendedFileItem home : list) {
                if (home.isSelected()) {
                    totalSize += home.getSize();
                }
            }
        }

        return totalSize;
    }

    /**
     * 将路径通过 FileUtils.checkFile 检查的项从原列表中移出
     *
     * @param list 原始文件列表
     * @return 被移出的项
     */
    public static ArrayList<PhotoEntry> takeValidItems(List<PhotoEntry> list) {
        ArrayList<PhotoEntry> invalidItems = new ArrayList<>();

        if (!CollectionUtils.isEmpty(list)) {
            List<PhotoEntry> tempList = new ArrayList<>(list);
            try {
                for (PhotoEntry file : tempList) {
                    String path = file.getPath();
                    if (!StringUtils.isEmpty(path) && FileUtils.checkFile(path)) {
                        if (!invalidItems.contains(file)) {
                            invalidItems.add(file);
                        }

                        if (list.contains(file)) {
                            list.remove(file);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return invalidItems;
    }

    // 返回 MediaUtils.deleteMediaByPath 结果为 true 的项，并将其从原列表中移除
    public static ArrayList<PhotoEntry> deleteMediaEntries(Context context, List<PhotoEntry> list) {
        ArrayList<PhotoEntry> invalidItems = new ArrayList<>();

        if (!CollectionUtils.isEmpty(list)) {
            List<PhotoEntry> tempList = new ArrayList<>(list);
            try {
                for (PhotoEntry file : tempList) {
                    String path = file.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        boolean fileDeleted = MediaUtils.deleteMediaByPath(context, path);
                        FileUtils.checkFile(path);
                        if (fileDeleted) {
                            if (!invalidItems.contains(file)) {
                                invalidItems.add(file);
                            }
                            if (list.contains(file)) {
                                list.remove(file);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return invalidItems;
    }

    // 返回 MediaUtils.deleteMediaByPath 结果为 true 的项
    public static ArrayList<ExtendedFileItem> deleteMediaFileItems(Context context, List<ExtendedFileItem> files) {
        ArrayList<ExtendedFileItem> invalidItems = new ArrayList<>();
        
        if (!CollectionUtils.isEmpty(files)) {
            List<ExtendedFileItem> tempFiles = new ArrayList<>(files);
            try {
                for (ExtendedFileItem file : tempFiles) {
                    String path = file.getName();
                    if (!StringUtils.isEmpty(path)) {
                        boolean fileDeleted = MediaUtils.deleteMediaByPath(context, path);
                        FileUtils.checkFile(path);
                        if (fileDeleted && !invalidItems.contains(file)) {
                            invalidItems.add(file);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return invalidItems;
    }

    // 返回 MediaUtils.deleteMediaByPath 结果为 true 的项
    public static ArrayList<CleanItem> deleteMediaCleanItems(Context context, List<CleanItem> dateBeans) {
        ArrayList<CleanItem> deletedItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dateBeans)) {
            List<CleanItem> tempList = new ArrayList<>(dateBeans);
            try {
                for (CleanItem dateBean : tempList) {
                    String fileName = dateBean.getName();
                    if (!StringUtils.isEmpty(fileName)) {
                        boolean fileDeleted = MediaUtils.deleteMediaByPath(context, fileName);
                        FileUtils.checkFile(fileName);
                        if (fileDeleted && !deletedItems.contains(dateBean)) {
                            deletedItems.add(dateBean);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return deletedItems;
    }

    /**
     * 查找存储路径
     *
     * @return 存储路径，如果未找到则返回null
     */
    public static String findStoragePath() {
        try {
            for (String storagePath : AppConfig.STORAGE_PATHS) {
                String filePath = StorageUtils.joinStoragePath(storagePath);
                File file = new File(filePath);
                if (file.exists()) {
                    return filePath;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 根据文件名过滤，列出指定路径下的文件
     *
     * @param path 要搜索的路径
     * @return 匹配的文件列表
     */
    public static ArrayList<PhotoEntry> listMatchingFiles(String path) {
        ArrayList<PhotoEntry> filesList = new ArrayList<>();

        File file = new File(path);
        if (file.exists()) {
            try {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (File file2 : files) {
                        String name = file2.getName();
                        if (FileFilters.accept(name)) {
                            String absolutePath = file2.getCanonicalPath();
                            long fileSize = FileUtils.calculateSize(file2);

                            PhotoEntry file3 = new PhotoEntry();
                            file3.setPath(absolutePath);
                            file3.setSize(fileSize);
                            file3.setSelected(false);

                            // 确保不重复添加
                            if (!filesList.contains(file3)) {
                                filesList.add(file3);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return filesList;
    }

    /**
     * 根据日期分组文件路径
     *
     * @param dateBeans 包含日期和文件路径的数据列表
     * @return 按日期分组的文件路径列表
     */
    public static TreeMap<String, List<String>> groupPathsByDate(List<CleanItem> dateBeans) {
        // 创建TreeMap用于存储按日期分组的文件路径
        TreeMap<String, List<String>> treeMap = new TreeMap<>(new DateKeyComparator());
        
        // 遍历数据列表，按日期分组
        for (CleanItem dateBean : dateBeans) {
            String filePath = dateBean.getName();
            if (!StringUtils.isEmpty(filePath)) {
                String dateKey = DateFormats.getDateFormat().format(dateBean.getDate());
                List<String> paths;
                
                // 如果日期已存在，获取现有列表；否则创建新列表
                if (treeMap.containsKey(dateKey)) {
                    paths = treeMap.get(dateKey);
                    if (paths == null) {
                        paths = new ArrayList<>();
                    }
                } else {
                    paths = new ArrayList<>();
                }
                
                // 添加文件路径到列表中
                if (!paths.contains(filePath)) {
                    paths.add(filePath);
                }
                
                // 将更新后的列表放回TreeMap
                treeMap.put(dateKey, paths);
            }
        }
        
        return treeMap;
    }
}
