/*
 * Holds only the charset that its JournalLineBuffer objects decode lines with.
 */
package com.seltatro.master.clean;

import java.nio.charset.Charset;

/**
 * Reads the lines of the cache journal in one charset.
 */
final class JournalLineReader {
    final Charset charset;

    JournalLineReader(Charset charset) {
        this.charset = charset;
    }
}
