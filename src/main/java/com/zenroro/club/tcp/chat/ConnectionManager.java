/*
 * Runs a heartbeat Timer that keeps the chat connection alive and records a ConnectionState.
 * connect starts the Timer. Each tick that doesn't find an open, CONNECTED session calls onTick,
 * which queues a close of the old client and asks ChatSocketClient for a new one. It also holds
 * the static server that ChatSocketClient reads when building clients.
 */
package com.zenroro.club.tcp.chat;

import com.zenroro.club.bean.ChatServer;

import java.util.Timer;

public class ConnectionManager {
    private static ChatServer server;
    private static ConnectionManager instance = null;
    private Timer timer;
    private ConnectionState state;
    public int failureCount = 0;
    private long lastConnectTime = 0L;
    private int heartbeatInterval = 10000;     // 心跳间隔(毫秒)
    /**
     * Bound when the manager is constructed, to whatever client singleton exists at that moment.
     */
    ChatSocketClient client = ChatSocketClient.getInstance();

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class){
                if (instance == null)
                    instance =  new ConnectionManager();
            }
        }
        return instance;
    }

    public void setState(ConnectionState st) {
        state = st;
    }

    public ConnectionState getState() {
        return state;
    }

    public void connect(boolean force) {
        // At most one start per 10 s. lastConnectTime begins at 0, so the first call passes; a
        // call 4000 ms after an accepted one is ignored, force included.
        if (System.currentTimeMillis() - lastConnectTime >= 10000) {
            lastConnectTime = System.currentTimeMillis();
            setState(ConnectionState.CONNECTING);
            if (force) {
                failureCount = 0;
            }

            if (timer == null) {
                timer = new Timer();
                // The first tick runs at once; when nothing is connected yet it goes through
                // onTick, which is what opens the socket.
                timer.schedule(new HeartbeatTask(this), 0, heartbeatInterval);
            }
        }
    }

    public void onTick() {
        ++failureCount;
        if (failureCount > 100000000) {
            if (timer != null)
                timer.cancel();
            timer = null;
            setState(ConnectionState.FAILURE);
        } else {
            // The close is only queued, so ensureConnected may still see the old client and do
            // nothing until a later tick.
            client.reportFailure();
            client.ensureConnected();
        }
    }

    public void onConnected() {
        failureCount = 0;
        setState(ConnectionState.CONNECTED);
    }

    public boolean isConnected(){
        TcpClient tcpClient = client.getConnection(1);
        boolean isSessionOpen = false;
        if (tcpClient != null)
            isSessionOpen = tcpClient.isConnected();
        return isSessionOpen;
    }

    public static ChatServer getServer() {
        return server;
    }

    public static void setServer(ChatServer server) {
        ConnectionManager.server = server;
    }

    public void destroy() {
        if (client != null) {
            setState(ConnectionState.FAILURE);
            client.reportFailure();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        instance = null;
    }

}
