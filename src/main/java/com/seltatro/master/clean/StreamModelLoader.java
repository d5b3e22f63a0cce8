package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * A model loader that gives input streams.
 */
public interface StreamModelLoader<T> extends ModelLoader<T, InputStream> {
}
