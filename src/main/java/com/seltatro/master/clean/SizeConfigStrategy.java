/*
 * Pools reusable bitmaps by byte size and config and returns one at least as large as a request.
 * put stores a bitmap under a pooled size/config key and adds to a per-config sorted count of
 * sizes. get finds the smallest counted size at or above the request, within eight times it,
 * trying each config allowed for the request. It then removes a bitmap for that key and
 * reconfigures it to the requested width and height. get and removeLast lower the counts, so
 * sortedSizes keeps pace with what groupedMap holds.
 */
package com.seltatro.master.clean;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

@TargetApi(19)
public final class SizeConfigStrategy implements BitmapPoolStrategy {
    /**
     * The null entry lets an ARGB_8888 request reuse a pooled bitmap whose config is null.
     */
    private static final Bitmap.Config[] argb8888Configs = new Config[]{Bitmap.Config.ARGB_8888, null};
    private static final Bitmap.Config[] rgb565Configs = new Config[]{Bitmap.Config.RGB_565};
    private static final Bitmap.Config[] argb4444Configs = new Config[]{Bitmap.Config.ARGB_4444};
    private static final Bitmap.Config[] alpha8Configs = new Config[]{Bitmap.Config.ALPHA_8};
    private final SizeConfigKeyPool keyPool = new SizeConfigKeyPool();
    private final GroupedLinkedMap<SizeConfigKey, Bitmap> groupedMap = new GroupedLinkedMap();
    /**
     * Per config, a sorted map from byte size to how many pooled bitmaps have that size, which
     * lets ceilingKey find the closest larger size.
     */
    private final Map<Bitmap.Config, NavigableMap<Integer, Integer>> sortedSizes = new HashMap();

    @Override
    public final void put(Bitmap bitmap) {
        int size = ImageLoadUtil.getSize(bitmap);
        SizeConfigKey key = this.keyPool.get(size, bitmap.getConfig());
        this.groupedMap.put(key, bitmap);
        NavigableMap<Integer, Integer> sizes = this.getSizesForConfig(bitmap.getConfig());
        Integer current = sizes.get(key.size);
        // The first bitmap of a size records 1; a second one of the same size and config raises it
        // to 2.
        sizes.put(key.size, current == null ? 1 : current + 1);
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        int size = ImageLoadUtil.getSize(width, height, config);

        SizeConfigKey key = keyPool.get(size, config);


        Config[] possibleConfigs;
        switch (config) {
            case ARGB_8888:
                possibleConfigs = SizeConfigStrategy.argb8888Configs;
                break;
            case RGB_565:
                possibleConfigs = SizeConfigStrategy.rgb565Configs;
                break;
            case ARGB_4444:
                possibleConfigs = SizeConfigStrategy.argb4444Configs;
                break;
            case ALPHA_8:
                possibleConfigs = SizeConfigStrategy.alpha8Configs;
                break;
            default:
                possibleConfigs = new Config[]{config};
        }

        for (int index = 0; index < possibleConfigs.length; ++index) {
            Bitmap.Config possibleConfig = possibleConfigs[index];
            Integer possibleSize = this.getSizesForConfig(possibleConfig).ceilingKey(size);
            // The eight-times cap stops a small request from taking a much larger bitmap: a
            // 1000-byte request accepts sizes up to 8000.
            if (possibleSize != null && possibleSize <= size * 8) {
                // The request key goes back to the key pool and a new key is taken only when the
                // match differs in size or config; an exact match keeps the original key.
                if (possibleSize != size || (possibleConfig == null ? config != null : !possibleConfig.equals(config))) {
                    this.keyPool.offer(key);

                    key = this.keyPool.get(possibleSize, possibleConfig);
                }
                // The first config with a fitting size wins, so for ARGB_8888 a non-null config is
                // tried before a null one.
                break;
            }
        }

        Bitmap result = this.groupedMap.get(key);
        if (result != null) {
            // The count is lowered with the bitmap's own size and config, which may differ from
            // the requested ones.
            this.decrementCount(ImageLoadUtil.getSize(result), result.getConfig());
            // reconfigure changes the dimensions in place; a bitmap with a null config is given
            // ARGB_8888.
            result.reconfigure(width, height, result.getConfig() != null ? result.getConfig() : Config.ARGB_8888);
        }

        return result;
    }

    @Override
    public final Bitmap removeLast() {
        Bitmap removed = this.groupedMap.removeLast();
        if (removed != null) {
            this.decrementCount(ImageLoadUtil.getSize(removed), removed.getConfig());
        }
        return removed;
    }

    private void decrementCount(Integer size, Bitmap.Config config) {
        NavigableMap<Integer, Integer> sizes = this.getSizesForConfig(config);
        Integer current = sizes.get(size);
        // A size's entry is removed when its last bitmap leaves, so ceilingKey never returns a
        // size with no bitmaps left.
        if (current == 1) {
            sizes.remove(size);
        } else {
            sizes.put(size, current - 1);
        }
    }

    /**
     * Creates and stores an empty sorted map the first time a config is seen, null included.
     */
    private NavigableMap<Integer, Integer> getSizesForConfig(Bitmap.Config config) {
        NavigableMap<Integer, Integer> sizes = this.sortedSizes.get(config);
        if (sizes == null) {
            sizes = new TreeMap<>();
            this.sortedSizes.put(config, sizes);
        }

        return sizes;
    }

    @Override
    public final String getKey(Bitmap bitmap) {
        return toLogString(ImageLoadUtil.getSize(bitmap), bitmap.getConfig());
    }

    @Override
    public final String getKey(int width, int height, Bitmap.Config config) {
        return toLogString(ImageLoadUtil.getSize(width, height, config), config);
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return ImageLoadUtil.getSize(bitmap);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder()
                .append("SizeConfigStrategy{groupedMap=")
                .append(this.groupedMap).append(", sortedSizes=(");

        for (Map.Entry<Config, NavigableMap<Integer, Integer>> entry : sortedSizes.entrySet()) {
            sb.append(entry.getKey()).append('[').append(entry.getValue()).append("], ");
        }

        if (!sortedSizes.isEmpty()) {
            // Removes the trailing ", " after the last config entry.
            sb.replace(sb.length() - 2, sb.length(), "");
        }

        sb.append(")}");
        return sb.toString();
    }

    /**
     * Formats a size and config for logs, for example size 4096 with ARGB_8888 gives
     * "[4096](ARGB_8888)".
     */
    static String toLogString(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
