/*
 * Returns a device id stored in SecurePrefs under AppConfig.KEY_DEVICE_ID and builds one only when
 * that value is empty. A new id joins the serial, current time, build fingerprint, manufacturer,
 * model and Android ID with a separator. The joined string is split back into fields, the fields
 * are shuffled into two random groups, and the groups are joined in random order and hashed with
 * MD5. Because of the timestamp and the random steps, each build gives a different id, so only the
 * stored value stays stable across calls.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.Arrays;
import java.util.Random;

public class DeviceIdGenerator {

    /**
     * One shared Random supplies the group size, the group order and the index picks in partition.
     */
    public static final Random random;

    static {
        random = new Random();
    }

    /**
     * Throwing from the private constructor blocks creating instances, even through reflection.
     */
    private DeviceIdGenerator() {
        throw new RuntimeException(AppConfig.ERROR_MESSAGE);
    }

    public static String getId(Context context) {
        return buildId(context);
    }

    private static String buildId(Context context) {
        SecurePrefs.init(context.getApplicationContext());
        String uuid = SecurePrefs.getString(AppConfig.KEY_DEVICE_ID);
        if (StringUtils.isEmpty(uuid)) {
            synchronized (DeviceIdGenerator.class) {
                if (StringUtils.isEmpty(uuid)) {
                    Context appContext = context.getApplicationContext();
                    StringBuilder idBuilder = new StringBuilder();
                    String serial = DeviceUtils.getSerial();
                    // the serial is kept when no id can be derived below
                    uuid = serial;
                    String fingerprint = SystemInfo.getFingerprint();
                    idBuilder.append(serial).append(AppConfig.SEPARATOR);
                    // The timestamp makes two separate builds differ even on the same device.
                    long current = System.currentTimeMillis();
                    idBuilder.append(current).append(AppConfig.SEPARATOR)
                            .append(fingerprint).append(AppConfig.SEPARATOR)
                            .append(DeviceUtils.getManufacturer())
                            .append(AppConfig.SEPARATOR)
                            .append(DeviceUtils.getModel())
                            .append(AppConfig.SEPARATOR)
                            .append(ContextInfo.getAndroidId(appContext));
                    String id = idBuilder.toString();
                    String[] result = null;
                    if (id.contains(AppConfig.SEPARATOR)) {
                        // regex "\|"
                        result = id.split(new String(new byte[]{92, 124}));
                    }
                    int total = result.length;
                    if (result == null || total == 0) {
                        if (!StringUtils.isEmpty(fingerprint)) {
                            uuid = fingerprint;
                        }
                    } else {
                        //2..result.length - 1
                        int anchor = random.nextInt(total - 2) + 2;
                        StringBuilder builder = new StringBuilder();
                        // which is 0 or 1: 0 puts the randomly picked group first, 1 puts the
                        // remaining fields first.
                        int which = random.nextInt(2);
                        Object[][] partition = partition(result, anchor);
                        switch (which) {
                            case 0:
                                builder.append(partition[0] == null ? "" : DeviceUtils.join(partition[0]))
                                        .append(partition[1] == null ? "" : DeviceUtils.join(partition[1]));
                                break;
                            default:
                                builder.append(partition[1] == null ? "" : DeviceUtils.join(partition[1]))
                                        .append(partition[0] == null ? "" : DeviceUtils.join(partition[0]));
                        }
                        // Hashing the shuffled fields turns them into a fixed-length id.
                        uuid = Md5Util.md5(builder.toString());
                    }
                    // Storing the id means later calls return it without building a new one.
                    SecurePrefs.putString(AppConfig.KEY_DEVICE_ID, uuid, new String[0]);
                }
            }
        }
        return uuid;
    }

    /**
     * Puts `partition` distinct random elements, in the order they are picked, into the first
     * array and the rest, in their original order, into the second. For six elements and partition
     * 3, picks 4, 0, 2 give {a4, a0, a2} and {a1, a3, a5}.
     */
    private static Object[][] partition(Object[] array, int partition) {
        Object[][] result = null;
        int total = array.length;
        if (total <= 0) {
            return result;
        }
        // When the requested size is larger than the array, a random size from 0 to total-1 is
        // used instead.
        if (partition > total) {
            partition = random.nextInt(total);
        }
        int[] indexes = new int[partition];
        // No index is drawn yet: -1, so that index 0 can be drawn too.
        Arrays.fill(indexes, -1);
        Object[] subResult = new Object[partition];
        Object[] leftSubResult = new Object[total - partition];
        // i advances only on an index not drawn before, so repeated draws are thrown away until
        // `partition` distinct indexes are found.
        for (int i = 0; i < partition; ) {
            int index = random.nextInt(total);
            if (!DeviceUtils.contains(indexes, index)) {
                subResult[i] = array[index];
                indexes[i] = index;
                i++;
            }
        }
        for (int i = 0, n = 0; i < total; i++) {
            for (int j = 0; j < indexes.length; j++) {
                if (!DeviceUtils.contains(indexes, i)) {
                    leftSubResult[n] = array[i];
                    n++;
                    break;
                }
            }
        }
        return new Object[][]{subResult, leftSubResult};
    }

}
