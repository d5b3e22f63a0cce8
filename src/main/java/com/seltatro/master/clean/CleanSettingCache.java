/*
 * Persists one CleanSetting as an encrypted file: saveCache serializes it with Gson, encrypts it
 * with CryptoUtil and writes it, and loadCache reverses those steps. hasCache and loadCache both
 * go through getCacheFile, which only locates an existing file, so neither of them ever creates
 * folders; only saveCache does. Every failure is reported by false or null, never by an exception.
 */
package com.seltatro.master.clean;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Stores CleanSetting as encrypted JSON in AppConfig.CACHE_FILE under the storage cache folder.
 * Loading and saving share the same key and path.
 */
public final class CleanSettingCache {

    /**
     * True only when the cache file exists and is not empty.
     */
    public static boolean hasCache() {
        boolean result = false;
        File file = getCacheFile();
        if (file != null && file.length() != 0L) {
            result = true;
        }
        return result;
    }

    /**
     * Returns null when the file is missing or empty, when decryption gives nothing, or when
     * parsing throws.
     */
    public static CleanSetting loadCache() {
        CleanSetting cache = null;
        File file = getCacheFile();
        if (file != null && file.length() != 0L) {
            try {
                String raw = FileUtils.readFile(file);
                if (!StringUtils.isEmpty(raw)) {
                    // Decryption must use the same key as saveCache; a wrong key or a damaged file
                    // makes decrypt return null, which skips parsing.
                    String json = CryptoUtil.decrypt(raw, AppConfig.CRYPTO_KEY);
                    if (!StringUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        // The TypeToken subclass supplies the generic type that Gson needs to
                        // build a CleanSetting.
                        Type type = new CleanSettingTypeToken().getType();
                        cache = gson.fromJson(json, type);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also covers read errors and malformed JSON, so a corrupt file reads as no cache.
                cache = null;
            }
        }
        return cache;
    }

    /**
     * Creates the cache folder when needed. Returns false on any failure, including an empty JSON
     * or encryption result.
     */
    public static boolean saveCache(CleanSetting cleaning) {
        boolean saved = false;
        Gson gson = new Gson();
        try {
            // Gson turns a null setting into the non-empty text null, so that text is encrypted
            // and written too.
            String json = gson.toJson(cleaning);
            if (!StringUtils.isEmpty(json)) {
                String crypto = CryptoUtil.encrypt(json, AppConfig.CRYPTO_KEY);
                if (!StringUtils.isEmpty(crypto)) {
                    String path = StorageUtils.joinStoragePath(AppConfig.CACHE_DIR);
                    if (!StringUtils.isEmpty(path)) {
                        File folder = new File(path);
                        if (!folder.exists()) {
                            // Only saving creates the folder, so hasCache stays false until the
                            // first successful save.
                            folder.mkdirs();
                        }
                        File dst = new File(folder, AppConfig.CACHE_FILE);
                        // The result of copyFile becomes the method's result, so a failed write
                        // returns false.
                        saved = FileUtils.copyFile(crypto, dst);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Never creates anything. Returns null when the folder or the file does not exist.
     */
    private static File getCacheFile() {
        File file = null;
        String path = StorageUtils.joinStoragePath(AppConfig.CACHE_DIR);
        if (!StringUtils.isEmpty(path)) {
            File folder = new File(path);
            if (folder.exists()) {
                File cache = new File(folder, AppConfig.CACHE_FILE);
                if (cache.exists()) {
                    file = cache;
                }
            }
        }
        return file;
    }
}
