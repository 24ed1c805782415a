/*
 * Handles the close command, including the one TcpClient builds itself when a session closes: run
 * dispatches a new instance that carries only the cmd string under the MS_CLOSE key.
 */
package com.zenroro.club.tcp.receive;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;

import java.io.Serializable;

public class TcpCloseResponse extends CMDBean implements Serializable {
    public static final String CLOSE_ACTION = "MS_CLOSE";

    @Override
    public void run() {
        // Catching Exception means an error thrown while dispatching is logged here instead of
        // reaching TcpClient's catch.
        try {
            Logger.getInstance().info("TcpCloseResponse.........................................");
            TcpCloseResponse res = new TcpCloseResponse();
            res.setCmd(getCmd());
            TcpManager.getInstance().dispatch(res, new ActionKey(CLOSE_ACTION));
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

}
