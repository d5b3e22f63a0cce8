package com.seltatro.master.clean;

/**
 * Fragment 标记
 */
public interface Marker {
}
