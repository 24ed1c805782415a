/*
 * Handles the chat-server list reply: on result 1 it takes the first entry's addr, splits it into
 * host and port, stores that as the chat server in ConnectionManager and starts a connection.
 */
package com.zenroro.club.home.activity;

import com.zenroro.club.bean.ChatServer;
import com.zenroro.club.bean.http.ServerConfigResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.tcp.chat.ConnectionManager;

import java.util.List;

/**
 * The chat servers (/live/chat/iplist): sets the first one as the chat server and connects to it.
 */
class ChatServerCallback extends JsonResponseHandler {

    ChatServerCallback(Class cls) {
        super(cls);
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Any other result, and a list that is null or empty, leaves the current server setting
        // untouched.
        if (response.getResult() == 1) {
            ServerConfigResponse.ServerConfigData data = ((ServerConfigResponse) response).getData();
            List<ServerConfigResponse.ChatCfg> chatCfgs = data == null ? null : data.getChatcfg();
            if (chatCfgs != null && !chatCfgs.isEmpty()) {
                // addr has the form host:port
                String[] serverAddress = chatCfgs.get(0).getAddr().split(":");
                ChatServer server = new ChatServer();
                server.setHost(serverAddress[0]);
                // A port that is not a decimal number throws NumberFormatException here, before
                // the server is set.
                server.setPort(Integer.valueOf(serverAddress[1]));
                // The server is set before connect so that connect uses the new address.
                ConnectionManager.setServer(server);
                ConnectionManager.getInstance().connect(true);
            }
        }
    }
}
