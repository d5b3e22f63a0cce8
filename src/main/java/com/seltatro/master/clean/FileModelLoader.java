package com.seltatro.master.clean;

import android.os.ParcelFileDescriptor;

/**
 * A model loader that gives file descriptors.
 */
public interface FileModelLoader<T> extends ModelLoader<T, ParcelFileDescriptor> {
}
