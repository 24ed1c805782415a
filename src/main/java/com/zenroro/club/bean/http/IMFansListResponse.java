/*
 * Declares no fields or methods of its own, so it offers only what HttpBaseResponse provides.
 */
package com.zenroro.club.bean.http;

import com.zenroro.club.common.net.HttpBaseResponse;

public class IMFansListResponse extends HttpBaseResponse {

}
