/*
 * Resolves the temp directory through PrivatePhotoUtils and clears it through FileUtils; the
 * context is not used.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;

/**
 * Run once at start-up: empties the private photo vault's temp folder, where photos are decrypted
 * for a moment, so none is left behind in plain form.
 */
public class ImageCleaner {

    public void clean(Context context) {
        String tempDir = PrivatePhotoUtils.getTempDir();
        // A path that StringUtils reports as empty skips clearing, so no File is built from it.
        if (!StringUtils.isEmpty(tempDir)) {
            FileUtils.clearDirectory(new File(tempDir), true);
        }
    }
}
