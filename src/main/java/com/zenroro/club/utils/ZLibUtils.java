/*
 * Compresses and decompresses whole byte arrays as zlib streams with java.util.zip, buffering
 * output 1024 bytes at a time.
 */
package com.zenroro.club.utils;

/**
 * Zlib的解压缩
 */
public abstract class ZLibUtils {

    /**
     * 使用zlib压缩要压缩的数据并返回
     *
     * @param data
     *            要压缩的数据
     * @return 被压缩过的数据
     */
    public static byte[] compress(byte[] data) {
        // zlib stream (RFC 1950), as the chat server reads it.
        java.util.zip.Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(data);
        // finish marks the input complete, so deflate keeps producing output until finished turns
        // true; end then releases the native zlib state.
        deflater.finish();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length + 16);
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] uncompressStr(byte[] data) {
        java.util.zip.Inflater inflater = new java.util.zip.Inflater();
        inflater.setInput(data);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length * 4 + 16);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A zero-byte inflate that still needs input or a dictionary means the stream
                // ended early; throwing here stops the loop from spinning forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("truncated zlib body");
                }
                out.write(buf, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            // Corrupt data surfaces as IllegalArgumentException, matching the truncation case, so
            // callers catch one type.
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
