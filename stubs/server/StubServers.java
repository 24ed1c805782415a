// Stands in for the app's servers: starts the HTTP API stand-in and the TCP chat stand-in on loopback ports,
// in-process (tests, the start) or on their own (main), and points ServerConfig's base URL at them.
package server;

import com.zenroro.club.common.config.ServerConfig;

import java.io.IOException;

public class StubServers {
    public final State state;
    public final ApiServer api;
    public final ChatServer chat;
    public final String baseUrl;
    public final int chatPort;

    private StubServers(int httpPort, int chatPort) throws IOException {
        state = State.load();
        chat = new ChatServer(state);
        this.chatPort = chat.start(chatPort);
        api = new ApiServer(state);
        baseUrl = api.start(httpPort);
        ServerConfig.baseUrlOverride = baseUrl;
        System.setProperty("server.baseUrl", baseUrl);
    }

    private static StubServers running;

    /** Starts both stand-ins once per process on free loopback ports and sets ServerConfig's base URL. */
    public static synchronized StubServers start() {
        if (running == null) {
            try {
                running = new StubServers(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in servers did not start", e);
            }
        }
        ServerConfig.baseUrlOverride = running.baseUrl;
        return running;
    }

    public void stop() throws IOException {
        synchronized (StubServers.class) {
            api.stop();
            chat.stop();
            if (running == this) running = null;
        }
    }

    /** Runs both on their own: args [httpPort [chatPort]] (default 8080 and 9090). */
    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int tcp = args.length > 1 ? Integer.parseInt(args[1]) : 9090;
        StubServers s = new StubServers(http, tcp);
        System.out.println("[stub server] HTTP API on " + s.baseUrl + ", TCP chat on " + s.chat.host() + ":" + s.chatPort);
        Thread.currentThread().join();
    }
}
