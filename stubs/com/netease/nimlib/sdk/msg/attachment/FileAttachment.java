// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A file sent with a message: local path, size, display name and where a download is saved. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String url;
    protected String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                size = file.length();
            }
            if (displayName == null) {
                displayName = file.getName();
            }
        }
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    /** Local path a download of this file is saved to (the original path when known). */
    public String getPathForSave() {
        return path != null ? path : (url != null ? url.substring(url.lastIndexOf('/') + 1) : displayName);
    }

    @Override
    public String toJson(boolean send) {
        return "{\"name\":\"" + (displayName == null ? "" : displayName) + "\",\"size\":" + size + "}";
    }
}
