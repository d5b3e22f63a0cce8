/*
 * Computes perceptual image hashes and groups a photo with others whose stored hashes differ in at
 * most six bits. computeImageHash loads a bitmap from a path and hashes it, returning 0 when the
 * path is empty or loading fails. findSimilarImages reads hashes from SecurePrefs, where 0 means
 * no hash, compares them and builds a PhotoFolder tagged with the day.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SimilarImageFinder {

    public static long computeImageHash(String path) {
        long hash = 0;
        if (PackageFilter.isEmpty(path))
            return hash;
        Bitmap bitmap = null;
        try {
            bitmap = FileFilters.loadBitmap(path);
            if (bitmap != null) {
                hash = PerceptualHash.computeHash(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the bitmap is released even when hashing throws.
            BitmapUtils.recycleQuietly(bitmap);
        }
        return hash;
    }

    public static PhotoFolder findSimilarImages(String day, String path, List<String> paths) throws UnsupportedEncodingException {
        if (PackageFilter.isEmpty(path))
            return null;
        if (SecurePrefs.getLong(path) == 0)
            return null;
        PhotoFolder folder = null;
        List<PhotoEntry> similarImages = null;
        long currentHash = SecurePrefs.getLong(path);
        Iterator<String> iterator = paths.iterator();
        while (iterator.hasNext()) {
            String otherPath = iterator.next();
            if (!path.equals(otherPath)) {
                long hash = SecurePrefs.getLong(otherPath);
                if (hash != 0) {
                    // compute hamming distance
                    long xor = currentHash ^ hash;
                    // Counts the set bits of the XOR, which is the Hamming distance. Bits are
                    // summed in 2-, 4- and 8-bit fields, then the bytes are added by the multiply.
                    // For example, 0b1011 and 0b0001 give 0b1010, a count of 2, so the images are
                    // similar.
                    xor = xor - ((xor >>> 1) & 0x5555555555555555L);
                    xor = (xor & 0x3333333333333333L) + ((xor >>> 2) & 0x3333333333333333L);
                    xor = (xor + (xor >>> 4)) & 0xf0f0f0f0f0f0f0fL;
                    xor = (xor * 0x101010101010101L) >>> 56;
                    boolean similar = xor <= 6;
                    if (similar) {
                        PhotoEntry image = new PhotoEntry(otherPath, hash);
                        image.setPath(FileUtils.getPath(otherPath));
                        if (similarImages == null) {
                            similarImages = new ArrayList<>();
                        }
                        if (!similarImages.contains(image)) {
                            similarImages.add(image);
                            // Removes the match from the caller's list, so a later call cannot
                            // group it again; the list must support Iterator.remove.
                            iterator.remove();
                        }
                    }
                }
            }
        }
        if (similarImages != null && !similarImages.isEmpty()) {
            // The reference image joins the group only when at least one other image matched, and
            // only if it is not already present by PhotoEntry equality.
            PhotoEntry image = new PhotoEntry(path, currentHash);
            image.setPath(FileUtils.getPath(path));
            if (!similarImages.contains(image)) {
                similarImages.add(image);
            }
            folder = new PhotoFolder(path, similarImages);
        }
        if (folder != null) {
            folder.setPath(day);
        }
        return folder;
    }

}
