package com.seltatro.master.clean;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 配对密钥类
 * 组合标识和数据更新器生成摘要，用于缓存键
 */
final class PairKey implements DigestUpdater {

    /** 标识 */
    private final String id;
    /** 数据更新器 */
    private final DigestUpdater updater;

    /**
     * 构造函数
     *
     * @param id 标识
     * @param updater 数据更新器
     */
    public PairKey(String id, DigestUpdater updater) {
        this.id = id;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PairKey pairKey = (PairKey) o;

        // Both fields are dereferenced here and in hashCode and updateDigest, so a null id or
        // updater throws NullPointerException.
        if (!id.equals(pairKey.id)) return false;
        if (!updater.equals(pairKey.updater)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + updater.hashCode();
        return result;
    }

    @Override
    public void updateDigest(MessageDigest digest) throws UnsupportedEncodingException {
        // The id bytes go in before the updater's. Changing this order changes every digest built
        // from these keys.
        digest.update(id.getBytes("UTF-8"));
        updater.updateDigest(digest);
    }
}
