/*
 * Resolves paths under the primary external storage root, which is known only while storage is
 * mounted; joinStoragePath appends a relative part to that root.
 */
package com.seltatro.master.clean;

import android.os.Environment;

import java.io.File;

public final class StorageUtils
{
    public static String getExternalStoragePath()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }

    /**
     * Returns null when there is no storage root, and the root alone for an empty subPath.
     * Otherwise it joins root and subPath with a single separator: root "/root" with "a/b" or
     * "/a/b", and root "/root/" with either form, all give "/root/a/b".
     */
    public static String joinStoragePath(String subPath)
    {
        String str = getExternalStoragePath();
        if (PackageFilter.isEmpty(str)) {
            str = null;
        } else if (!PackageFilter.isEmpty(subPath)) {
            StringBuilder builder = new StringBuilder(str);
            // join with exactly one separator between the two parts
            if (!str.endsWith(File.separator)) {
               if (subPath.startsWith(File.separator)) {
                    str = builder.append(subPath).toString();
                } else
                    str = builder.append(File.separator).append(subPath).toString();
            } else {
                if (subPath.startsWith(File.separator)) {
                    str = subPath.substring(1);
                    str = builder.append(str).toString();
                } else{

                    str = builder.append(subPath).toString();
                }

            }
        }
        return str;
    }
}
