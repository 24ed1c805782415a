/*
 * Formats byte counts using 1024-based units with two decimals.
 */
package com.netease.nim.uikit.common.util.file;

import java.util.Locale;

public class FileUtil {
    /** 512 → "512B", 2048 → "2.00KB", 3145728 → "3.00MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Float division keeps the fraction, and Locale.US makes the decimal separator a dot.
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
