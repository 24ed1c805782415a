/*
 * Mutable holder for an HTTP status code and response body text, filled by HttpUtil.post.
 */
package com.netease.nrtc.util.http;

public final class HttpResponse {
    public int statusCode;
    public String body;
}
