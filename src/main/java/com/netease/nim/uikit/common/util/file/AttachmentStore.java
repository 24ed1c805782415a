/*
 * Checks whether a path names an existing file; null and empty paths give false.
 */
package com.netease.nim.uikit.common.util.file;

import java.io.File;

public class AttachmentStore {
    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }
}
