/*
 * TcpClient sets the raw JSON and the cmd string on a new instance and then calls run, which each
 * subclass implements to parse the message and dispatch the result.
 */
package com.zenroro.club.tcp.receive;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 处理TCP返回命令逻辑基类，所有命令数据的逻辑处理继承此类
 */
public abstract class CMDBean {
    /**
     * One Gson instance is shared by all subclasses; being static, Gson skips it when it fills
     * subclass fields.
     */
    protected static Gson gson = new Gson();
    private String cmd;
    private JSONObject cmdInfoJsonObject;

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public JSONObject getCmdInfoJsonObject() {
        return this.cmdInfoJsonObject;
    }

    public void setCmdInfoJsonObject(JSONObject cmdInfoJsonObject) {
        this.cmdInfoJsonObject = cmdInfoJsonObject;
    }

    public abstract void run();
}
