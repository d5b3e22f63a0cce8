package com.seltatro.master.clean;

/**
 * 标记Fragment Listener
 */
public interface Marker {
}
