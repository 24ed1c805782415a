/*
 * Implements RtsService by turning each call into a tunnel request, stamping it with the service's
 * current transaction and sending it through the RequestDispatcher singleton. Only createTun
 * returns a future; the other methods return null, so callers get no result object from them.
 */
package com.netease.nimlib.rts.signal;

import com.netease.nimlib.net.RequestDispatcher;
import com.netease.nimlib.net.request.Request;
import com.netease.nimlib.rts.KeepCallingNotifyResult;
import com.netease.nimlib.rts.RtsService;
import com.netease.nimlib.rts.RtsSession;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.AnswerRequest;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.ControlCommandRequest;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.CreateTunRequest;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.HangUpRequest;
import com.netease.nimlib.rts.protocol.packet.request.tunnel.KeepCallingNotifyRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.rts.constant.RTSTunType;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.service.AbstractService;

import java.util.ArrayList;
import java.util.List;

public class RtsCallController extends AbstractService implements RtsService {

    @Override
    public InvocationFuture<Void> accept(RtsSession session) {
        if (session != null) {
            Request command = new AnswerRequest(session.sessionId, true);
            command.transaction = getTransaction();
            RequestDispatcher.getInstance().send(command);
        }
        return null;
    }

    @Override
    public AbortableFuture<RtsSession> createTun(List<RTSTunType> tunTypes, String destination, RTSNotifyOption rtsNotifyOption) {

        List<String> toAccounts = new ArrayList<>(1);
        toAccounts.add(destination);

        List<Byte> collect = new ArrayList<>();
        for (RTSTunType type : tunTypes) {
            collect.add(type.getValue());
        }

        CreateTunRequest createCmd =
                new CreateTunRequest(collect, toAccounts, rtsNotifyOption);

        createCmd.transaction = getTransaction();
        RequestDispatcher.getInstance().send(createCmd);

        return new CreateTunFuture(this, createCmd, createCmd);
    }

    @Override
    public InvocationFuture<Void> hangUp(long sessionID) {
        // Sends the hang-up using the session id alone, with no null check or local state
        // involved.
        Request command = new HangUpRequest(sessionID);
        command.transaction = getTransaction();
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<Void> reject(RtsSession session) {
        if (session != null) {
            Request command = new AnswerRequest(session.sessionId, false);
            command.transaction = getTransaction();
            RequestDispatcher.getInstance().send(command);
        }
        return null;
    }

    @Override
    public InvocationFuture<Void> sendControlCommand(long sessionID, byte feature, String control) {
        Request command = new ControlCommandRequest(sessionID, feature, control);
        command.transaction = getTransaction();
        RequestDispatcher.getInstance().send(command);
        return null;
    }

    @Override
    public InvocationFuture<KeepCallingNotifyResult> sendKeepCallingNotifyToIOS(RtsSession session) {
        Request command = new KeepCallingNotifyRequest(session.pushConfig, session.sessionId);
        command.transaction = getTransaction();
        RequestDispatcher.getInstance().send(command);
        return null;
    }
}
