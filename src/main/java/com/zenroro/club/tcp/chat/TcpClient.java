/*
 * Keeps one Apache MINA TCP connection to a chat server and turns each decoded incoming JSON
 * object into a runnable handler. connect tears down any earlier session and connector, builds a
 * fresh NioSocketConnector with a codec filter, and blocks until the connect attempt ends.
 * sessionOpened then stores the session, reports the connection to ConnectionManager and sends a
 * login packet for the current user. Each incoming message passes through dispatchMessage, which
 * maps its cmd field through commandClassNames to a class in the receive package, creates it by
 * reflection and runs it. When the current session closes, a locally built close command is
 * dispatched and the client disconnects.
 */
package com.zenroro.club.tcp.chat;

import android.text.TextUtils;

import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.packet.CommandType;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.tcp.receive.CMDBean;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONObject;

public class TcpClient extends IoHandlerAdapter {
    /**
     * Maps a command's desc string to a simple class name in com.zenroro.club.tcp.receive; a command
     * missing here cannot be dispatched.
     */
    private static HashMap<String, String> commandClassNames = new HashMap<>();
    /**
     * Passed to setConnectTimeoutMillis, so it is in milliseconds and bounds how long openSession
     * waits.
     */
    private int connectTimeout = 10000;
    private IoConnector connector;
    private String host;
    /**
     * Time of the last reconnect attempt in epoch milliseconds; starting at 0 lets the first
     * reconnect through at once.
     */
    private long lastConnectAttempt = 0;
    private int port;
    private int readBufferSize = 8192;
    /**
     * Current session; null means not connected, and send and sessionClosed both check it.
     */
    private IoSession session;

    static {
        // Keys are the desc strings that arrive in a message's cmd field; dispatchMessage joins
        // each value to the receive package name.
        commandClassNames.put(CommandType.CMD_CLOSE.getDesc(), "TcpCloseResponse");
        commandClassNames.put(CommandType.CMD_ENTER_ROOM_C2L.getDesc(), "TcpEnterRoomResponse");
        commandClassNames.put(CommandType.CMD_ALL_ROOM_INFO_C2L.getDesc(), "TcpAllRoomInfoResponse");
        commandClassNames.put(CommandType.CMD_USER_INFO_C2L.getDesc(), "TcpGetUserInfoResponse");
        commandClassNames.put(CommandType.CMD_CHAT_C2L.getDesc(), "TcpChatResponse");
        commandClassNames.put(CommandType.CMD_THUMBSUP_C2L.getDesc(), "TcpThumbsupResponse");
        commandClassNames.put(CommandType.CMD_GIFT_C2L.getDesc(), "TcpGiftResponse");
        commandClassNames.put(CommandType.CMD_FOCUS_C2L.getDesc(), "TcpFocusResponse");
        commandClassNames.put(CommandType.CMD_ADMIN_C2L.getDesc(), "TcpAdminResponse");
        commandClassNames.put(CommandType.CMD_TICK_C2L.getDesc(), "TcpTickResponse");
        commandClassNames.put(CommandType.CMD_LEAVE_ROOM_C2L.getDesc(), "TcpLeaveRoomResponse");
        commandClassNames.put(CommandType.CMD_SEND_SITEMSG_C2L.getDesc(), "TcpSiteMsgResponse");
        commandClassNames.put(CommandType.CMD_SEND_ROOMMSG_C2L.getDesc(), "TcpRoomMsgResponse");
        commandClassNames.put(CommandType.CMD_ONE_TO_ONE_C2L.getDesc(), "TcpOneToOneResponse");
    }

    public TcpClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private void createConnector() {
        this.connector = new NioSocketConnector();
        this.connector.setConnectTimeoutMillis((long) this.connectTimeout);
        // messageReceived casts whatever this filter decodes to JSONObject.
        this.connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new PacketCodecFactory()));
        this.connector.setHandler(this);
        this.connector.getSessionConfig().setReadBufferSize(this.readBufferSize);
    }

    public synchronized void connect() throws IOException {
        Logger.getInstance().error("TcpClient:connect--host:" + this.host + ",port:" + this.port);
        // Disconnecting first clears the session and the connector and sets the state to
        // UNCONNECTED, so each call starts from scratch.
        disconnect();
        // An empty or null host leaves the client disconnected without an exception; the connector
        // is still set here only if disconnect failed before clearing it.
        if (!TextUtils.isEmpty(this.host) && this.connector == null) {
            createConnector();
            openSession();
        }
    }

    private void openSession() throws IOException {
        ConnectFuture future = this.connector.connect(new InetSocketAddress(this.host, this.port));
        // Blocks the calling thread while it holds this object's lock, until the connect succeeds,
        // fails or times out.
        future.awaitUninterruptibly();
        // On a failed connect, MINA's getSession rethrows the cause as an unchecked exception,
        // which leaves session null and propagates out of connect.
        this.session = future.getSession();
    }

    public synchronized void reconnect() {
        // Limits attempts to one every 5000 ms: after an attempt at 1000, a call at 4000 does
        // nothing and a call at 6000 connects.
        if (System.currentTimeMillis() - this.lastConnectAttempt >= 5000) {
            // The timestamp is taken before connecting, so a failed attempt also blocks retries
            // for five seconds.
            this.lastConnectAttempt = System.currentTimeMillis();
            try {
                connect();
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
    }

    public boolean isConnected() {
        return (this.session == null || this.connector == null) ? false : true;
    }

    public boolean send(byte[] data) {
        // Nothing is queued: the data is dropped, a throttled reconnect runs on this thread, and
        // the caller gets false.
        if (this.session == null) {
            reconnect();
            Logger.getInstance().error("message send fail,because session is null");
            return false;
        }
        // MINA writes asynchronously, so true means the write was queued, not delivered.
        this.session.write(data);
        return true;
    }

    public void disconnect() {
        try {
            closeSession();
            disposeConnector();
            // Reached only when both teardown steps succeed; an exception in either step skips the
            // state change and is only logged.
            ConnectionManager.getInstance().setState(ConnectionState.UNCONNECTED);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    private void closeSession() {
        if (this.session != null) {
            this.session.closeNow();
        }
        this.session = null;
    }

    public void disposeConnector() {
        if (this.connector != null) {
            this.connector.dispose(false);
        }
        this.connector = null;
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        Logger.getInstance().logThrowable(cause);
        // Closing here leads to sessionClosed, which dispatches the close command and, for the
        // current session, disconnects.
        session.closeNow();
    }

    @Override
    public void messageReceived(IoSession session, Object object) throws Exception {
        Logger.getInstance().info(object.toString());
        // The handler runs on the MINA I/O thread, because the chain has no executor filter, so a
        // slow run delays further reads.
        dispatchMessage((JSONObject) object);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        Logger.getInstance().info("messageSent...");
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        Logger.getInstance().info("sessionClosed...");
        Logger.getInstance().info("CloseMsg:" + buildCloseMessage());
        // Every closed session, current or stale, produces a close command for listeners.
        dispatchMessage(new JSONObject(buildCloseMessage()));
        synchronized (this) {
            // Only the current session tears the client down, so a late close of an old session
            // cannot drop a newer connection; the lock keeps this check and disconnect atomic
            // against connect.
            if (session == this.session) {
                disconnect();
            }
        }
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        Logger.getInstance().info("sessionCreated...");
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        Logger.getInstance().info("sessionIdle...");
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        Logger.getInstance().info("sessionOpened...");
        if (session != null) {
            // Assigned before the login because send reads this field.
            this.session = session;
            ConnectionManager.getInstance().onConnected();
            // A login is sent on every opened session, so each reconnect logs in again with the
            // uid current at that moment.
            sendLoginPacket();
            return;
        }
        Logger.getInstance().error("sessionOpened... session is null");
    }

    private void sendLoginPacket() {
        Logger.getInstance().info("sendLoginPacket login");
        send(new PacketEncoder().buildLoginPacket(UserSession.getInstance().getUid()));
    }

    // Looks up the response class for the command and runs a new instance of it
    private void dispatchMessage(JSONObject jo) {
        if (jo.has("cmd")) {
            String beanName;
            try {
                // A cmd missing from the map yields a class name ending in null, so Class.forName
                // fails and the error is logged below.
                beanName = "com.zenroro.club.tcp.receive." + commandClassNames.get(jo.get("cmd"));
                Logger.getInstance().info("TcpClient.java类通过beanName值：" + beanName);
            } catch (Exception e) {
                return;
            }
            if (beanName.length() > 0) {
                try {
                    // Each message gets a new instance made through the public no-argument
                    // constructor; a class that does not extend CMDBean fails the cast and is
                    // logged.
                    CMDBean bean = (CMDBean) Class.forName(beanName).newInstance();
                    bean.setCmdInfoJsonObject(jo);
                    bean.setCmd((String) jo.get("cmd"));
                    // Exceptions from run, including Gson parse errors, reach the catch below and
                    // are logged.
                    runBean(bean);
                } catch (Exception e) {
                    Logger.getInstance().logException(e);
                }
            }
        }
    }

    private void runBean(CMDBean bean) {
        bean.run();
    }

    private String buildCloseMessage() {
        // SS_USERS is present but empty, so a close handler sees the same shape as a server
        // message.
        return "{\"SS_USERS\":{},\"cmd\":\"" + CommandType.CMD_CLOSE.getDesc() + "\"}";
    }
}
