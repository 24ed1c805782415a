package com.zenroro.club.utils;

/**
 * Zlib的解压缩
 */
public abstract class ZLibUtils {
    static {
        // Runs once when the class initializes. A missing library throws UnsatisfiedLinkError.
        System.loadLibrary("zlibm");
    }

    /**
     * 使用zlib压缩要压缩的数据并返回
     *
     * @param data
     *            要压缩的数据
     * @return 被压缩过的数据
     */
    public static native byte[] compress(byte[] data);

    public static native byte[] uncompressStr(byte[] data);
}
