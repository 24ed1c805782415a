/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.net.request.Request), written from its
 * callers (RtsCallController): a request to the IM link, with the transaction its answer goes to. */
package com.netease.nimlib.net.request;

import com.netease.nimlib.service.AbstractService;

public abstract class Request {
    public AbstractService.Transaction transaction;
}
