package com.seltatro.master.clean;

/**
 * The bitmap format that pre-filled bitmaps use.
 */
interface DecodeFormat {
}
