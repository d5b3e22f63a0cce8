package com.seltatro.master.clean;

/** Encodes with CryptoUtil under AppConfig.PATH_KEY; a stored value that does not decode gives null. */
public final class PathResolverImpl implements PathResolver {

    @Override
    public String resolve(String plain) {
        return CryptoUtil.encrypt(plain, AppConfig.PATH_KEY);
    }

    @Override
    public String toDisplayPath(String stored) {
        return CryptoUtil.decrypt(stored, AppConfig.PATH_KEY);
    }
}
