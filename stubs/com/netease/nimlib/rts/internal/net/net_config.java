/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.internal.net.net_config), written from
 * its caller RtsEngineImpl: the login parameters handed to the RTS network layer. */
package com.netease.nimlib.rts.internal.net;

public class net_config {
    public int checkproxy;
    public int client_type;
    public int log_level;
    public int encrypt_type;
    public int net_type;
    public int isp_type;
    public int os_type;
    public int support_record;
    public String proxyip;
    public String turnip;
    public String channel;
    public String id;
    public String log_path;
    public String client_name;
    public String encrypt_token;

    @Override
    public String toString() {
        return "net_config{channel=" + channel + ", id=" + id + ", turnip=" + turnip + ", proxyip=" + proxyip
                + ", checkproxy=" + checkproxy + ", net_type=" + net_type + ", isp_type=" + isp_type
                + ", client_type=" + client_type + ", os_type=" + os_type + ", support_record=" + support_record
                + ", encrypt_type=" + encrypt_type + ", log_level=" + log_level + ", client_name=" + client_name + "}";
    }
}
