// Stands in for the Qiniu upload SDK's ResponseInfo (com.qiniu.android.http): the HTTP status of
// an upload and its error text.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
