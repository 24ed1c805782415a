/*
 * Keeps the single chat TCP connection in a static field and does socket work on a three-thread
 * pool. ensureConnected builds a TcpClient from ConnectionManager's server and connects it. send
 * queues a SendTask that reads the field only when it runs. Failure reports and close queue tasks
 * that swap the field to null and then disconnect. The package-level static methods are the entry
 * points those task classes call.
 */
package com.zenroro.club.tcp.chat;

import com.zenroro.club.bean.ChatServer;
import com.zenroro.club.common.info.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ChatSocketClient {
    private static ChatSocketClient instance = null;
    /**
     * Static rather than per instance, so when close() resets instance, clearing this is left to
     * the queued close tasks.
     */
    private static TcpClient connection = null;
    private final int poolSize = 3;
    /**
     * With three threads, queued sends, disconnects and closes can run in either order against
     * each other.
     */
    private ThreadPoolExecutor executor;

    private ChatSocketClient() {
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
    }

    public static ChatSocketClient getInstance() {
        if (instance == null) {
            synchronized (ChatSocketClient.class){
                if (instance == null)
                    instance = new ChatSocketClient();
            }
        }

        return instance;
    }

    public TcpClient getConnection(int type) {
        if (type == 1) {
            return connection;
        }
        return null;
    }

    public void ensureConnected() {
        TcpClient created = null;
        synchronized (ChatSocketClient.class) {
            if (connection == null) {
                //获取chat tcp连接
                ChatServer server = ConnectionManager.getServer();
                if (server != null) {
                    created = new TcpClient(server.getHost(),server.getPort());
                    connection = created;
                }
            }
        }
        // Connecting happens after the lock is released and only in the thread that created the
        // client; a concurrent caller that found the field already set skips it.
        if (created != null) {
            created.reconnect();
        }

    }

    public void reportFailure() {
        ConnectionManager.getInstance().setState(ConnectionState.FAILURE);
        if (connection != null) {
            executor.execute(CloseClientTask.getInstance());
        }

    }

    /**
     * close() can queue this twice; the second run finds no connection.
     */
    static void closeAndClear() {
        TcpClient closing;
        // Only the swap is locked: disconnecting makes MINA's I/O thread ask for ConnectionManager,
        // whose construction asks for this class's lock.
        synchronized (ChatSocketClient.class) {
            closing = connection;
            connection = null;
        }
        if (closing != null) {
            closing.disconnect();
        }
    }

    /**
     * Returning true only means the bytes were queued. A client that exists but isn't connected is
     * disconnected instead, and the bytes are dropped.
     */
    public boolean send(byte[] bytes) {
        if (connection == null) {
            Logger.getInstance().error("ChatTcpSocket == null");
            ChatServer server = ConnectionManager.getServer();
            if (server == null )
                return false;
            connection = new TcpClient(server.getHost(),server.getPort());
        }else if(!ConnectionManager.getInstance().isConnected()){
            Logger.getInstance().error("ChatTcpSocket ==心跳已经停止 ChatTcpSocket.stop");
            executor.execute(DisconnectTask.getInstance());
            return false;
        }

        executor.execute(SendTask.create(bytes));
        return true;
    }

    static void disconnect() {
        // Read once into a local, so a closeAndClear on another thread can't null the field
        // between the check and the call.
        TcpClient current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    static void sendBytes(byte[] bytes) {
        TcpClient current = connection;
        if (current != null) {
            current.send(bytes);
        }
    }

    final void onConnectionLost(){
        reportFailure();
    }

    public void closeAsync(){
        executor.execute(ConnectionLostTask.create(this));
    }

    public void close() {
        closeAsync();
        // destroy calls reportFailure again, which can queue a second close. instance is cleared
        // last, so a manager built inside destroy still binds to this client.
        ConnectionManager.getInstance().destroy();
        instance = null;
    }

}
