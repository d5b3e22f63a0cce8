/*
 * Both directions use the same key, so decode reverses encode for a value this class wrote.
 */
package com.seltatro.master.clean;

/** Encodes with CryptoUtil under AppConfig.PATH_KEY; a stored value that does not decode gives null. */
public final class VaultPasswordCodecImpl implements VaultPasswordCodec {

    @Override
    public String encode(String plain) {
        return CryptoUtil.encrypt(plain, AppConfig.PATH_KEY);
    }

    @Override
    public String decode(String stored) {
        return CryptoUtil.decrypt(stored, AppConfig.PATH_KEY);
    }
}
