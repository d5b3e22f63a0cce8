package com.seltatro.master.clean;

/**
 * Photo content cipher of the private photo vault: a photo file becomes encrypted text, and the
 * text of an encrypted file becomes the photo bytes again.
 */
public interface PhotoCipher {

    /** The encrypted text of the file at srcPath, or null when it cannot be read. */
    String encrypt(String srcPath);

    /** The plain bytes of the encrypted file at encPath, or null when it cannot be read. */
    byte[] readBytes(String encPath);
}
