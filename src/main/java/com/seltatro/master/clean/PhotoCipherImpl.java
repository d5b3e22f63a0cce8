/*
 * encrypt reads the file, Base64-encodes its bytes and encrypts that text. readBytes reverses the
 * steps: it reads the encrypted file as UTF-8 text, decrypts it and Base64-decodes the result.
 * Both go through read, which gives null for an empty path, and both return null when the file
 * gives no bytes.
 */
package com.seltatro.master.clean;

import android.util.Base64;

import java.io.File;

/**
 * The photo bytes are Base64 text encrypted by CryptoUtil with the app's constant key, so a vault
 * file still opens after a reinstall and the same photo always gives the same text.
 */
public final class PhotoCipherImpl implements PhotoCipher {

    @Override
    public String encrypt(String srcPath) {
        byte[] bytes = read(srcPath);
        if (PhotoFileScanner.isEmpty(bytes)) {
            return null;
        }
        return CryptoUtil.encrypt(Base64.encodeToString(bytes, Base64.NO_WRAP), AppConfig.KEY);
    }

    @Override
    public byte[] readBytes(String encPath) {
        byte[] text = read(encPath);
        if (PhotoFileScanner.isEmpty(text)) {
            return null;
        }
        try {
            String plain = CryptoUtil.decrypt(new String(text, "UTF-8"), AppConfig.KEY);
            // NO_WRAP on both sides keeps the text free of line breaks, so decode sees exactly
            // what encode produced. Text that is not valid Base64 makes decode throw, and the
            // catch below turns that into null.
            return StringUtils.isEmpty(plain) ? null : Base64.decode(plain, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] read(String path) {
        return StringUtils.isEmpty(path) ? null : FileUtils.readBytes(new File(path));
    }
}
