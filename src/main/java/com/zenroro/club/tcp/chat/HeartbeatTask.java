/*
 * Timer task. An open session with state CONNECTED is left alone; anything else, including an open
 * session still marked CONNECTING, counts as a failed tick.
 */
package com.zenroro.club.tcp.chat;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final ConnectionManager owner;

    HeartbeatTask(ConnectionManager owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.isConnected() && owner.getState() == ConnectionState.CONNECTED) {
            TcpClient tcpClient = owner.client.getConnection(1);
            if (tcpClient == null) {
                owner.setState(ConnectionState.FAILURE);
            }
        } else {
            owner.onTick();
        }
    }
}
