/*
 * Manages a private photo area under external storage. Every directory, the config file and the
 * map file are resolved from ROOT_DIR through joinStoragePath, so they all depend on storage being
 * available. The photo map is stored as JSON encrypted with CRYPTO_KEY: loadPhotoMap reads and
 * decrypts it, and removePhoto writes it back the same way. The remaining helpers check for the
 * config file, private files and a stored password, build random paths and prefixes, merge bean
 * lists and size a loading dialog.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PrivatePhotoUtils
{
    /**
     * A path that PackageFilter treats as empty is returned as given. Otherwise the result comes
     * from createRandomPath and is checked against photoDao.containsEncryptedPath.
     */
    public static String generateUniquePath(PhotoDao photoDao, String path)
    {
        String randomPath = createRandomPath(path);
        if (!PackageFilter.isEmpty(path)) {
            while (photoDao.containsEncryptedPath(randomPath)) {
                path = createRandomPath(path);
            }
            path = randomPath;
        }
        return path;
    }

    /**
     * Dashes are stripped from a random UUID, which is then appended under path with one
     * separator. A trailing separator is dropped first, so "/a/b/" and "/a/b" both give "/a/b/"
     * followed by the UUID text.
     */
    private static String createRandomPath(String path)
    {
        String str = UUID.randomUUID().toString();
        if (str.contains(IntentKeys.DASH)) {
            str = str.replaceAll(IntentKeys.DASH, "");
        }

        if(path.endsWith(File.separator))
        {
            path = path.substring(0, path.length() - 1);
        }

        return path + File.separator + str;

    }

    /**
     * Returns null when both lists are empty and the other list when only one is empty. Otherwise
     * it mutates and returns first. For example, first [a, b] and second [b2, c], with b equal to
     * b2, gives [a, b2, c].
     */
    public static List<PrivatePhotoBean> mergePhotoLists(List<PrivatePhotoBean> first, List<PrivatePhotoBean> second)
    {
        List<PrivatePhotoBean> result = null;
        if ((CollectionUtils.isEmpty(first)) && (CollectionUtils.isEmpty(second))) {
        } else if (CollectionUtils.isEmpty(first)) {
            result = second;
        } else if (!CollectionUtils.isEmpty(second)) {
            // entries of the second list replace equal ones of the first
            first.removeAll(second);
            first.addAll(second);
            result = first;
        }
        else
        {
            result = first;
        }
        return result;
    }

    public static DialogBuilder createLoadingDialog(Activity activity)
    {
        int availableWidth = ScreenUtils.getAvailableWidth(activity);
        int width = availableWidth;
        if (availableWidth <= 0) {
            width = ScreenUtils.getScreenWidth(activity);
        }
        // The width falls back to the screen width when the available width is 0 or less. The
        // dialog is 90% of that width and 200 dp tall, so 1080 px gives 972.
        return DialogHelper.createCustomDialog(activity, R.layout.dialog_pp, (int) (width * 0.9F), DensityUtils.dpToPx(activity, 200.0F));

    }

    /**
     * A randomly chosen entry of RANDOM_PREFIXES is put before non-empty text, and empty text
     * comes back unchanged. Any exception, such as nextInt throwing on an empty prefix array, is
     * printed, and the original text is returned.
     */
    public static String prependRandomPrefix(String text)
    {
        String str = text;
        try
        {
            int i = IntentKeys.RANDOM.nextInt(IntentKeys.RANDOM_PREFIXES.length);
            String prefix = IntentKeys.RANDOM_PREFIXES[i];
            if (text.length() > 0)
            {
                StringBuilder builder = new StringBuilder(text);
                builder.insert(0, prefix);
                str = builder.toString();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns null when the private directory path is empty, when the config file is absent or
     * when reading throws.
     */
    public static String readConfigFile()
    {
        String content = null;
        String dir = getPrivatePath(IntentKeys.PRIVATE_DIR);
        if (!PackageFilter.isEmpty(dir))
        {
            File configFile = new File(dir, IntentKeys.CONFIG_FILE_NAME);
            if (configFile.exists()) {
                try
                {
                    content = FileUtils.readFile(configFile);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Returns false when the path is empty, the directory is missing, listing gives null or no
     * entries, or listing throws. When the config file exists, more than one entry is needed, so
     * the config file plus one photo gives true. Without it, any entry gives true.
     */
    public static boolean hasPrivateFiles()
    {
        boolean listed = true;
        boolean result = false;
        String path = getPrivatePath(IntentKeys.PRIVATE_DIR);
        if (!PackageFilter.isEmpty(path)) {
            File dir = new File(path);
            if (dir.exists()) {
                try
                {
                    File[] files = dir.listFiles();
                    if (files == null || files.length == 0) {
                        return result;
                    }
                    File configFile = getConfigFile();
                    // the config file itself does not count as a private file
                    if (configFile == null ? false : configFile.exists()) {
                        if (files.length > 1) {
                            result = true;
                        }
                        return result;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    listed = false;
                }
                result = listed;
            }
        }
        return result;
    }

    public static File getConfigFile()
    {
        String str;
        File localFile = null;
        str = getPrivatePath(IntentKeys.PRIVATE_DIR);
        if (!PackageFilter.isEmpty(str)) {
            localFile = new File(str, IntentKeys.CONFIG_FILE_NAME);
        }
        return localFile;
    }

    public static String getPrivateDir() {
        return getPrivatePath(IntentKeys.PRIVATE_DIR);
    }

    public static String getCacheDir() {
        return getPrivatePath(IntentKeys.CACHE_SUB_DIR);
    }

    public static String getDataDir() {
        return getPrivatePath(IntentKeys.DATA_SUB_DIR);
    }

    public static String getTempDir() {
        return getPrivatePath(IntentKeys.TEMP_SUB_DIR);
    }

    /**
     * Builds ROOT_DIR, a separator and subDir, then resolves that under external storage. The
     * public directory getters therefore return null whenever joinStoragePath finds no storage
     * root.
     */
    private static String getPrivatePath(String subDir) {
        return StorageUtils.joinStoragePath(new StringBuilder( IntentKeys.ROOT_DIR).append(File.separator).append(subDir).toString());
    }

    /**
     * Nothing is written when the map is empty or unreadable, or when the key is absent. Otherwise
     * the whole remaining map is serialized to JSON, encrypted and written to the map file path.
     */
    public static void removePhoto(String key)
    {
        Map<String, PrivatePhotoBean> photoMap = loadPhotoMap();
        if (!CollectionUtils.isEmpty(photoMap)) {
            if (photoMap.containsKey(key)) {
                photoMap.remove(key);

                FileUtils.copyFile(CryptoUtil.encrypt(new Gson().toJson(photoMap), IntentKeys.CRYPTO_KEY), getMapFilePath());
            }
        }
    }

    /**
     * Returns null for an empty path, a missing, directory or zero-length file, or empty content.
     * It also returns null on any read, decrypt or parse failure, which the catch turns into null.
     */
    public static Map<String, PrivatePhotoBean> loadPhotoMap()
    {
        Map map = null;
        String path = getMapFilePath();
        if (!PackageFilter.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && !file.isDirectory() && file.length() != 0L) {
                try {
                    String str = FileUtils.readFile(file);
                    if (!PackageFilter.isEmpty(str)) {
                        str = CryptoUtil.decrypt(str, IntentKeys.CRYPTO_KEY);
                        map = (Map) new Gson().fromJson(str, new PhotoMapTypeToken().getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    map = null;
                }
            }
        }

        return map;
    }

    /**
     * Joins ROOT_DIR, DATA_SUB_DIR and MAP_FILE_NAME under the storage root, and returns null when
     * there is no root.
     */
    public static String getMapFilePath() {
        String str = StorageUtils.joinStoragePath(IntentKeys.ROOT_DIR);
        String path;

        if (PackageFilter.isEmpty(str))
        {
            path = null;
        } else
        {
            StringBuilder builder = new StringBuilder(str);
            builder.append(File.separator)
        .append(IntentKeys.DATA_SUB_DIR).append(File.separator).append(IntentKeys.MAP_FILE_NAME);
            path = builder.toString();
        }
        return path;
    }

    /**
     * SecurePrefs is initialized with the context before reading. The result is true only when a
     * non-empty value is stored under PREFS_PRIVATE_KEY.
     */
    public static boolean hasStoredPassword(Context context) {
        SecurePrefs.init(context);
        String encodedPassword = SecurePrefs.getString(IntentKeys.PREFS_PRIVATE_KEY);

        boolean stored = false;
        if (!PackageFilter.isEmpty(encodedPassword)) {
            stored = true;
        }

        return stored;
    }

    /**
     * Unlike the existence check in hasPrivateFiles, a zero-length config file counts as absent
     * here.
     */
    public static boolean hasConfigFile() {
        boolean check = false;
        File configFile = getConfigFile();
        if ((configFile == null ? false : configFile.exists()) && configFile.length() > 0)
        {
            check = true;
        }
        return check;
    }
}
