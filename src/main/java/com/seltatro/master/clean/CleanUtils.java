/*
 * Static helpers for a cache cleaner. They turn storage-relative paths into ItemInfo entries with
 * sizes, and read or build the set of installed package names. For the checked entries of a
 * ScanResultGroup they delete files and directories, stop background processes and clear the
 * package cache. They also derive a countdown step from a byte size and check whether a stored
 * time is under five minutes old. Each ScanResultGroup method walks the group's CacheDirectory
 * children and returns early when there are none. The class has no fields, so only SecurePrefs
 * holds data between calls.
 */
package com.seltatro.master.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 清理工具类 - 通用缓存清理工具方法
 */
public class CleanUtils {

    /**
     * The constructor always throws, so the class cannot be instantiated and every member is used
     * statically.
     */
    private CleanUtils() {
        throw new RuntimeException(AppConfig.UNSUPPORTED_MESSAGE);
    }

    /**
     * 收集存在的缓存文件列表
     * 遍历给定路径数组，检查文件是否存在，计算总大小并返回ItemInfo列表
     * @param paths 缓存文件路径数组
     * @return 存在的文件信息列表
     */
    public static List<ItemInfo> collectExistingFiles(String[] paths) {
        // The catch below covers the whole loop, so after a failure the list holds whatever was
        // collected up to that point; the result is never null.
        List<ItemInfo> result = new ArrayList<>();
        try {
            for (String path : paths) {
                // Each entry is resolved to a full storage path first; entries for which
                // StringUtils reports an empty path are skipped, not treated as errors.
                String fullPath = StorageUtils.joinStoragePath(path);
                if (StringUtils.isEmpty(fullPath)) {
                    continue;
                }

                File targetFile = new File(fullPath);
                if (targetFile.exists()) {
                    // The size covers the file, or a whole directory as FileUtils.calculateSize
                    // measures it, and is stored with the full path.
                    long totalSize = FileUtils.calculateSize(targetFile);
                    ItemInfo info = new ItemInfo(fullPath, totalSize);
                    // Duplicates, as judged by ItemInfo.equals, are added once, so two input paths
                    // that resolve to an equal entry yield one item.
                    if (!result.contains(info)) {
                        result.add(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 加载已安装应用的包名列表
     * 优先从安全存储读取，无缓存时从系统API获取
     * @param context 上下文
     * @return 包名集合，系统也未返回任何应用时为null
     */
    public static Set<String> loadPackageNames(Context context) {
        // A non-empty stored set is returned as is; the package list is queried only when the
        // stored set is null or empty. The queried set is not written back here, so every call
        // that finds the store empty repeats the query.
        SecurePrefs prefs = SecurePrefs.init(context);
        Set<String> packageSet = prefs.getSet(AppConfig.KEY_PACKAGES);
        if (CollectionUtils.isEmpty(packageSet)) {
            Context appContext = context.getApplicationContext();
            appContext.getPackageManager();
            List<PackageInfo> packageInfos = PackageQuery.getInstance().getInstalledPackages(appContext);
            // A null or empty package list makes the method return null rather than an empty set,
            // so callers must check for null.
            if (!CollectionUtils.isEmpty((Collection) packageInfos)) {
                packageSet = new HashSet<>();
                for (PackageInfo packageInfo : packageInfos) {
                    packageSet.add(packageInfo.applicationInfo.packageName);
                }
            } else {
                packageSet = null;
            }
        }
        return packageSet;
    }

    /**
     * 检查指定包名的应用是否未安装
     * @param pm PackageManager实例
     * @param packageName 待检查的包名
     * @return 查询不到包信息时返回true
     */
    public static boolean isPackageMissing(PackageManager pm, String packageName) {
        // The class lock makes concurrent callers run resolvePackageInfo one at a time; a null
        // result from it counts as not installed.
        synchronized (CleanUtils.class) {
            return ActivityNavigator.resolvePackageInfo(pm, packageName) == null;
        }
    }

    /**
     * 删除已勾选目录中的缓存文件，并清理目录本身
     * @param item 清理项，包含目录列表
     * @param fileName 需要连同子目录一起清空的目录名
     * @param cleanType 可选的清理类型，与默认目录相同时改用包名路径
     */
    public static void cleanCacheFiles(ScanResultGroup item, String fileName, String... cleanType) {
        // When a checked entry is an existing directory, fileName.equals is called, so fileName
        // must not be null in that case.
        List<CacheDirectory> directories = item.getChildren();

        if (CollectionUtils.isEmpty(directories)) {
            return;
        }

        for (CacheDirectory cacheDirectory : directories) {
            if (!cacheDirectory.isChecked()) {
                continue;
            }
            // The directory's name is the path removed at the end of this pass, unless the
            // cleanType check below replaces it with the package name.
            String path = cacheDirectory.getName();
            List<CacheFileEntry> cacheFiles = cacheDirectory.getChildren();
            if (!CollectionUtils.isEmpty(cacheFiles)) {
                for (CacheFileEntry cacheFile : cacheFiles) {
                    String cacheFileName = cacheFile.getPath();
                    if (StringUtils.isEmpty(cacheFileName) || !cacheFile.isChecked()) {
                        continue;
                    }
                    File file = new File(cacheFileName);
                    if(file.exists()){
                        // Checked plain files are deleted. Checked subdirectories are removed
                        // only when this directory's name equals fileName.
                        if(file.isFile()){
                            FileUtils.delete(file);
                        }else if(file.isDirectory() && fileName.equals(path)){
                            if(StringUtils.isEmpty(cacheFileName)){
                                continue;
                            }
                            File directory = new File(cacheFileName);
                            if(directory.exists()){
                               FileUtils.clearDirectory(directory,false);
                               directory.exists();
                            }
                        }
                    }
                }
            }
            // Example: cleanCacheFiles(group, name, group.getName()) makes the first cleanType
            // value equal the group's name, so the target becomes cacheDirectory.getPackageName().
            // An empty cleanType array, or an empty or different first value, keeps the directory
            // name.
            if(cleanType.length>0&&!StringUtils.isEmpty(cleanType[0])&& cleanType[0].equals(item.getName())){
                path = cacheDirectory.getPackageName();
            }
            // The directory itself is handled after its listed entries. A file is deleted, a
            // KEEP_SUFFIXES path is emptied and kept, and every other path is removed.
            File target = new File(path);
            if(target.exists()){
                if(target.isFile()){
                    FileUtils.delete(target);
                }else if(endsWithAny(path, AppConfig.KEEP_SUFFIXES)){
                    FileUtils.clearDirectory(target,true);
                }else {
                    if(endsWithAny(path,AppConfig.CLEAN_SUFFIXES)){
                        FileUtils.clearDirectory(target,false);
                    }else{
                        FileUtils.clearDirectory(target,false);
                    }
                }
            }
        }
    }

    /**
     * 结束已勾选目录对应应用的后台进程
     * 仅处理包含"."且不包含"/"的包名
     * @param context 上下文
     * @param item 清理项
     */
    public static void killBackgroundApps(Context context, ScanResultGroup item) {
        List<CacheDirectory> directories = item.getChildren();

        if (CollectionUtils.isEmpty(directories)) {
            return;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One try wraps the whole loop, so an exception from any kill call skips all remaining
        // entries.
        try {
            for (CacheDirectory cacheDirectory : directories) {
                if (!cacheDirectory.isChecked()) {
                    continue;
                }
                String packageName = cacheDirectory.getPackageName();
                if (!StringUtils.isEmpty(packageName) &&
                        packageName.contains(new String(new byte[]{0x2e})) &&
                        !packageName.contains(new String(new byte[]{0x2f}))) {
                    am.killBackgroundProcesses(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理应用包缓存
     * @param context 上下文
     * @param item 清理项
     */
    public static void clearPackageCache(Context context, ScanResultGroup item) {
        List<CacheDirectory> directories = item.getChildren();
        if (CollectionUtils.isEmpty(directories)) {
            return;
        }
        // The directory list only serves as a guard here: clearCache receives the PackageManager
        // alone and none of the group's entries.
        PackageCacheCleaner.clearCache(context.getPackageManager());
    }


    /**
     * 批量字符串后缀检查工具方法
     * @param source 待检查字符串
     * @param suffixes 要检查的后缀数组
     * @return 是否以任意一个后缀结尾
     */
    private static boolean endsWithAny(String source, String[] suffixes) {
        // The loop stops at the first matching suffix; an empty suffixes array gives false.
        boolean result = false;
        for (String suffix : suffixes) {
            if (source.endsWith(suffix)) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * 根据文件大小所处的单位级别（TB/GB/MB/KB）计算步长
     * 小于1KB时返回大小的1/30
     * @param sizeBytes 文件大小（字节）
     * @return 计算出的步长值
     */
    public static long countdownStep(long sizeBytes) {
        // The step is in bytes. For 5 GiB the ratio is 5, so the step is 1 GiB. For 200 MiB the
        // ratio is 200, over 100, so the step is 10 MiB. Below 1 KiB, 600 bytes gives 20, and
        // anything under 30 gives 0.
        double TB_FLAG = Math.pow(1024, 4);
        double GB_FLAG = Math.pow(1024, 3);
        double MB_FLAG = Math.pow(1024, 2);
        double KB_FLAG = 1024.0;

        // Units are tested from largest down, so each size uses the largest unit it reaches. Zero
        // and negative sizes pass every test and reach sizeBytes / 30.
        if (sizeBytes >= TB_FLAG) {
            return scaleUnit(sizeBytes, TB_FLAG);
        } else if (sizeBytes >= GB_FLAG) {
            return scaleUnit(sizeBytes, GB_FLAG);
        } else if (sizeBytes >= MB_FLAG) {
            return scaleUnit(sizeBytes, MB_FLAG);
        } else if (sizeBytes >= KB_FLAG) {
            return scaleUnit(sizeBytes, KB_FLAG);
        }

        return sizeBytes / 30;
    }

    /**
     * 根据大小级别缩放单位，超过该单位100倍时放大10倍
     */
    private static long scaleUnit(long sizeBytes, double divisor) {
        // The divisor is an exact power of 1024, so the cast keeps its value, and ratio is the
        // truncated count of whole units. Example: exactly 100 MiB gives ratio 100, which is not
        // over 100, so the step is 1 MiB.
        long div = (long) divisor;
        long ratio = sizeBytes / div;
        return ratio > 100 ? div * 10 : div;
    }

    /**
     * 判断指定键记录的时间是否在5分钟以内
     */
    public static boolean isRecentlyCached(Context context, String cacheKey) {
        SecurePrefs.init(context);
        long lastCacheTime = SecurePrefs.getLong(cacheKey);
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastCacheTime;
        // A stored value of 0 always counts as not recent. Example: stored 1,000 ms and now
        // 200,000 ms differ by 199,000, under 300,000 (five minutes), so true. A stored time later
        // than now gives a negative difference and also returns true.
        return lastCacheTime != 0 && (timeDiff < 300000L);
    }
}
