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
            BitmapUtils.recycleQuietly(bitmap);
        }
        return hash;
    }

    public static PhotoFolder findSimilarImages(String fileMd5, String currentMd5, List<String> imageMd5s) throws UnsupportedEncodingException {
        if (PackageFilter.isEmpty(currentMd5))
            return null;
        if (SecurePrefs.getLong(currentMd5) == 0)
            return null;
        PhotoFolder folder = null;
        List<PhotoEntry> similarImages = null;
        long currentHash = SecurePrefs.getLong(currentMd5);
        Iterator<String> iterator = imageMd5s.iterator();
        while (iterator.hasNext()) {
            String md5 = iterator.next();
            if (!currentMd5.equals(md5)) {
                long hash = SecurePrefs.getLong(md5);
                if (hash != 0) {
                    // compute hamming distance
                    long xor = currentHash ^ hash;
                    xor = xor - ((xor >>> 1) & 0x5555555555555555L);
                    xor = (xor & 0x3333333333333333L) + ((xor >>> 2) & 0x3333333333333333L);
                    xor = (xor + (xor >>> 4)) & 0xf0f0f0f0f0f0f0fL;
                    xor = (xor * 0x101010101010101L) >>> 56;
                    boolean similar = xor <= 6;
                    if (similar) {
                        PhotoEntry image = new PhotoEntry(md5, hash);
                        image.setPath(FileUtils.getPath(md5));
                        if (similarImages == null) {
                            similarImages = new ArrayList<>();
                        }
                        if (!similarImages.contains(image)) {
                            similarImages.add(image);
                            iterator.remove();
                        }
                    }
                }
            }
        }
        if (similarImages != null && !similarImages.isEmpty()) {
            PhotoEntry image = new PhotoEntry(currentMd5, currentHash);
            image.setPath(FileUtils.getPath(currentMd5));
            if (!similarImages.contains(image)) {
                similarImages.add(image);
            }
            folder = new PhotoFolder(currentMd5, similarImages);
        }
        if (folder != null) {
            folder.setPath(fileMd5);
        }
        return folder;
    }

}
