/*
 * Small string helpers: an empty check, cutting to at most 3000 characters, exact membership in an
 * array, and a random pick from AppConfig's word list.
 */
package com.seltatro.master.clean;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    public static String truncate(String raw) {
        // A null input throws. A 3500-character string comes back as its first 3000 characters.
        if (raw.length() > 3000) {
            return raw.substring(0, 3000);
        }
        return raw;
    }

    public static boolean containsString(String value, String[] list) {
        boolean has = false;
        for (String entry : list) {
            // Calling equals on the array element means a null value matches nothing, but a null
            // element throws.
            if (entry.equals(value)) {
                has = true;
                break;
            }
        }
        return has;
    }

    public static String randomString() {
        String[] words = AppConfig.RANDOM_WORDS;
        int index = AppConfig.RANDOM.nextInt(words.length);
        return words[index];
    }
}
