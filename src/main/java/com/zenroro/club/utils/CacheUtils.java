/*
 * Measures and clears the app's cache directories. getTotalCacheSize sums file lengths under the
 * internal cache and, when external storage is mounted, the external cache, recursing through
 * getDirSize. It then turns the byte count into a label with formatSize. clearAllCache deletes the
 * same two trees through deleteFileOrDir.
 */
package com.zenroro.club.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = 0;
        cacheSize += getDirSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());

        }
        return formatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteFileOrDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFileOrDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete fails on a
     * non-empty directory, and the first failed child stops the walk and returns false. A null
     * argument makes delete throw, and the catch turns that into true.
     */
    public static boolean deleteFileOrDir(File dirOrFile) {
        boolean success = false;
        if (null != dirOrFile && dirOrFile.isDirectory()) {
            String[] children = dirOrFile.list();
            for (int i = 0; i < children.length; i++) {
                success = deleteFileOrDir(new File(dirOrFile, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        try {
            success = dirOrFile.delete();
        } catch (Exception e) {
            success = true;
        }
        return success;
    }

    public static long getDirSize(File dir) throws Exception {
        long result = 0;
        try {
            // Any exception inside, such as listFiles returning null for an unreadable or missing
            // directory, is printed and the total gathered so far is returned, so a failure
            // undercounts instead of propagating.
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    result += getDirSize(fileList[i]);
                } else {
                    result += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Divides by 1024 at each step and rounds half-up to two decimals; below 1024 bytes it returns
     * "0K". Example: 1048575 bytes gives 1023.999 KB, still under 1 MB, so the result is
     * "1024.00KB".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static void deleteFileByPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
