/*
 * Static helpers for file sizes, recursive deletion, and whole-file reads and writes. Writes go
 * through writeBytes, which creates missing parent folders and overwrites the target. Reads go
 * through readBytes, which loads the whole file into memory. The text helpers encode and decode
 * UTF-8 on top of these two, and most failures turn into false, null or 0.
 */
package com.seltatro.master.clean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写工具; failures give false or null rather than throwing.
 */
public final class FileUtils {

    /**
     * The length of a file, or the total length of the files under a folder.
     */
    public static long calculateSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Folders sum their children recursively; a folder that cannot be listed counts as 0.
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += calculateSize(child);
            }
        }
        return total;
    }

    /**
     * Deletes everything under the folder, and the folder itself unless keepDirectory is set.
     */
    public static boolean clearDirectory(File directory, boolean keepDirectory) {
        if (directory == null || !directory.exists()) {
            return false;
        }
        boolean cleared = true;
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is attempted even after a failure, and cleared records whether any
                // delete failed. Example: one undeletable file leaves cleared false while the
                // other files are still deleted.
                cleared &= child.isDirectory() ? clearDirectory(child, false) : child.delete();
            }
        }
        // With keepDirectory false, the folder's own delete runs first and fails if any child
        // remains.
        return keepDirectory ? cleared : directory.delete() && cleared;
    }

    /**
     * True when the file or folder is gone afterwards, also when it never existed.
     */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            clearDirectory(file, false);
        }
        // A folder was emptied above, so its delete can succeed; a path that never existed counts
        // as success.
        return !file.exists() || file.delete();
    }

    public static boolean delete(String path) {
        return !StringUtils.isEmpty(path) && delete(new File(path));
    }

    /**
     * The file's absolute path; an empty text as given.
     */
    public static String getPath(String path) {
        // Relative paths resolve against the process's working directory; null or empty input
        // comes back unchanged.
        return StringUtils.isEmpty(path) ? path : new File(path).getAbsolutePath();
    }

    /**
     * An existing, non-empty file.
     */
    public static boolean checkFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A zero-length file counts as missing.
        return file.isFile() && file.length() > 0;
    }

    /**
     * The last-modified time in milliseconds, 0 when the file is missing.
     */
    public static long lastModified(String path) {
        // File.lastModified returns 0 for a missing file, so no existence check is needed.
        return StringUtils.isEmpty(path) ? 0 : new File(path).lastModified();
    }

    /**
     * Writes the text as UTF-8 over the file at path, creating its folders.
     */
    public static boolean copyFile(String text, String path) {
        return !StringUtils.isEmpty(path) && copyFile(text, new File(path));
    }

    public static boolean copyFile(String text, File file) {
        try {
            // A null text writes an empty file rather than failing.
            return writeBytes(text == null ? new byte[0] : text.getBytes("UTF-8"), file);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the bytes of src into dst.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.isFile()) {
            return false;
        }
        byte[] bytes = readBytes(src);
        // The whole source is held in memory between the read and the write.
        return bytes != null && writeBytes(bytes, dst);
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the stream below throws
            // and the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * The file's text read as UTF-8, or null when it cannot be read.
     */
    public static String readFile(File file) {
        byte[] bytes = readBytes(file);
        try {
            return bytes == null ? null : new String(bytes, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readBytes(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until read returns -1 at the end of the file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private FileUtils() {
    }
}
