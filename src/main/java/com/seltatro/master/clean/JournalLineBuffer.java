/*
 * Collects the bytes of one journal line. toString decodes them with the owning reader's charset,
 * so a line gathered byte by byte becomes text in one step.
 */
package com.seltatro.master.clean;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

final class JournalLineBuffer extends ByteArrayOutputStream {
    final JournalLineReader owner;

    JournalLineBuffer(JournalLineReader owner, int initialSize) {
        super(initialSize);
        this.owner = owner;
    }

    @Override
    public final String toString() {
        // Drops a single trailing byte 13 so a line ending in it decodes without it.
        int length = count > 0 && buf[count - 1] == 13 ? count - 1 : count;
        try {
            // Only the first length bytes of buf are decoded; the array may be larger.
            return new String(buf, 0, length, owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from a Charset object, so this is not expected to be reached.
            throw new AssertionError(e);
        }
    }
}
