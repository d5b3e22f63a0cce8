/*
 * Finds junk on external storage in two steps: collectPaths lists the top-level folders and saves
 * the package manager, then scanDirectory walks one folder recursively. Empty folders, .log files
 * and .apk files become ItemInfo entries, and APKs also get the package name read from the
 * archive.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectoryScannerImpl implements DirectoryScanner {

    /** Kept from collectPaths to read the package name of each APK found. */
    private PackageManager packageManager;

    @Override
    public List<String> collectPaths(Context context) {
        // Stored for walk; if scanDirectory runs before any collectPaths call, APKs are reported
        // without a package name.
        packageManager = context.getPackageManager();
        List<String> paths = new ArrayList<>();
        String root = StorageUtils.getExternalStoragePath();
        File[] folders = root != null ? new File(root).listFiles() : null;
        if (folders != null) {
            // Sorted so the folders come back in a stable path order.
            Arrays.sort(folders);
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    paths.add(folder.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    @Override
    public List<ItemInfo> scanDirectory(File directory) {
        List<ItemInfo> items = new ArrayList<>();
        walk(directory, items);
        return items;
    }

    private void walk(File file, List<ItemInfo> items) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // An unreadable folder is skipped along with everything under it.
            if (children == null) {
                return;
            }
            if (children.length == 0) {
                // Only a folder with no children at all counts; a folder that holds only empty
                // folders is not itself added.
                items.add(new ItemInfo(file.getAbsolutePath()));
            }
            for (File child : children) {
                walk(child, items);
            }
            return;
        }
        // Lowercased so endings such as .LOG or .Apk match too; any other file is ignored.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".log")) {
            ItemInfo item = new ItemInfo(file.getAbsolutePath(), file.length());
            item.setType(2);
            items.add(item);
        } else if (name.endsWith(".apk")) {
            ItemInfo item = new ItemInfo(file.getAbsolutePath(), file.length());
            item.setType(3);
            PackageInfo info = packageManager != null ? packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0) : null;
            // A null info means the archive could not be parsed, so no package name is set.
            if (info != null) {
                item.setPackageName(info.packageName);
            }
            items.add(item);
        }
    }
}
