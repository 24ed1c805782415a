/*
 * Carries the key string returned after an image upload, inside an UploadPhotoData payload; data
 * and key stay null until set.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

/**
 * 上传图片返回的数据
 */
public class UploadPhotoResponse extends HttpBaseResponse {

    private UploadPhotoData data;

    public UploadPhotoData getData() {
        return data;
    }

    public void setData(UploadPhotoData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so it is tied to an outer UploadPhotoResponse.
     */
    public class UploadPhotoData{
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
