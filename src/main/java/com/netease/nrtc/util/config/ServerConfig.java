/*
 * Parses the server's JSON reply into public fields. A code other than 200 yields only the
 * optional desc. A 200 reply must carry cid, token and an ips object, whose turnaddrs and
 * proxyaddrs fill the address lists. It may also carry a config object whose video, audio and net
 * sections become codec overrides and net flags. Failures outside the tolerated spots leave the
 * constructor as the original exception via sneakyThrow, so callers can receive an undeclared
 * checked JSONException.
 */
package com.netease.nrtc.util.config;

import android.text.TextUtils;

import com.netease.nrtc.engine.rawapi.RtcConfig$AudioOptionalParam;
import com.netease.nrtc.engine.rawapi.RtcConfig$CodecBitrate;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam$DTunnel;
import com.netease.nrtc.engine.rawapi.RtcConfig$NetOptionalParam$P2PStatus;
import com.netease.nrtc.engine.rawapi.RtcConfig$VideoOptionalParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器配置信息类
 */
public final class ServerConfig {
    /**
     * 返回码
     */
    public int code;

    /**
     * 描述
     */
    public String desc = "";

    /**
     * 通话id
     */
    public long cid;

    /**
     * 令牌
     */
    public String token;

    /**
     * Turn地址列表
     */
    public List turnAddrs;

    /**
     * 代理地址列表
     */
    public List proxyAddrs;

    /**
     * 网络参数
     */
    public RtcConfig$NetOptionalParam netParam;

    /**
     * 视频参数
     */
    public RtcConfig$VideoOptionalParam videoParam;

    /**
     * 音频参数
     */
    public RtcConfig$AudioOptionalParam audioParam;

    /**
     * 是否开启服务器录制
     */
    public boolean recordEnabled = false;


    /**
     * 构造函数
     * @param json json字符串
     */
    public ServerConfig(String json) {
        // Null or empty input fails before any parsing.
        if (TextUtils.isEmpty(json))
            throw new IllegalArgumentException("config json is empty!");

        try {
            JSONObject jsonObject = new JSONObject(json);
            this.code = jsonObject.getInt("code");
            // Error replies keep the default empty desc when the key is missing or null.
            if (this.code != 200) {
                if (!jsonObject.isNull("desc"))
                    this.desc = jsonObject.getString("desc");
            } else {
                this.cid = jsonObject.getLong("cid");
                this.token = jsonObject.getString("token");
                // ips is required; a missing key throws out of the constructor.
                parseAddrs(jsonObject.getJSONObject("ips"));
                if (!jsonObject.isNull("config")){
                   parseOptionals( jsonObject.getJSONObject("config"));
                }
            }
        } catch (Exception e){
            // Rethrows the caught exception itself, unwrapped, even when it is checked.
            throw sneakyThrow(e);
        }
    }

    /**
     * 网络地址解析函数
     *
     * @param jsonObj 地址json对象
     */
    private void parseAddrs(JSONObject jsonObj) {
        JSONArray addrs;
        try {
            addrs = jsonObj.getJSONArray("turnaddrs");
            // turnaddrs is an array of string arrays. Empty inner arrays are dropped, and if none
            // remain, turnAddrs stays null rather than empty.
            List<List<String>> turnaddrs = new ArrayList<List<String>>();
            for (int i = 0; i < addrs.length(); i++) {
                List<String> subAddrs = new ArrayList<String>();
                JSONArray subarray = addrs.getJSONArray(i);
                for (int j = 0; j < subarray.length(); j++) {
                    String addr = subarray.getString(j);
                    subAddrs.add(addr);
                }
                if (subAddrs.size() > 0) {
                    turnaddrs.add(subAddrs);
                }
            }
            if (turnaddrs.size() > 0) {
                turnAddrs = turnaddrs;
            }
            // proxyaddrs is optional: any error inside it is printed and ignored, leaving
            // proxyAddrs null, while an error in turnaddrs propagates.
            try {
                if (!jsonObj.isNull("proxyaddrs")) {
                    List<String> proxies = new ArrayList<String>();
                    addrs = jsonObj.getJSONArray("proxyaddrs");
                    for(int i=0;i<addrs.length();i++){
                        proxies.add(addrs.getString(i));
                    }
                    if(proxies.size()>0)
                    {
                        proxyAddrs = proxies;
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * 解析码率操作类型
     *
     * @param jsonObj 操作名
     * @return 操作类型
     */
    private static int parseOperation(String jsonObj) {
        // Matching is case-sensitive; an unknown name falls back to 0, the same as force.
        int ret = 0;
        switch (jsonObj) {
            case "force":
                ret = 0;
                break;
            case "upper":
                ret = 1;
                break;
            case "lower":
                ret = 2;
                break;
        }
        return ret;
    }

    /**
     * 解析为配置数据
     *
     * @param config json
     */
    private void parseOptionals(JSONObject config) {
        // Collects the finished video and audio maps by section name before they are copied into
        // the option objects.
        Map param = new HashMap();
        if (null != config) {
            try {
                if (!config.isNull("video")) {
                    // Each entry needs op, rate and net. A missing key throws JSONException, which
                    // skips the remaining sections but keeps the ones already stored.
                    JSONArray videos = config.getJSONArray("video");
                    Map<String, RtcConfig$CodecBitrate> videoLimits = new HashMap<String, RtcConfig$CodecBitrate>();
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject sub = videos.getJSONObject(i);
                        if (null != sub) {
                            RtcConfig$CodecBitrate limit = new RtcConfig$CodecBitrate();
                            limit.operation = parseOperation(sub.getString("op"));
                            limit.value = sub.getInt("rate");
                            // A repeated net name overwrites the earlier entry.
                            videoLimits.put(sub.getString("net"), limit);
                        }
                    }
                    param.put("video", videoLimits);
                }
                if (!config.isNull("audio")) {
                    JSONArray audios = config.getJSONArray("audio");
                    Map<String, RtcConfig$CodecBitrate> audioLimits = new HashMap<String, RtcConfig$CodecBitrate>();
                    for (int i = 0; i < audios.length(); i++) {
                        JSONObject sub = audios.getJSONObject(i);
                        if (null != sub) {
                            RtcConfig$CodecBitrate limit = new RtcConfig$CodecBitrate();
                            limit.operation = parseOperation(sub.getString("op"));
                            limit.value = sub.getInt("rate");
                            audioLimits.put(sub.getString("net"), limit);
                        }
                    }
                    param.put("audio", audioLimits);
                }
                if (!config.isNull("net")) {
                    JSONObject net = config.getJSONObject("net");
                    if (!net.isNull("p2p")) {
                        // netParam is created only when p2p or dtunnel is present.
                        if (null == netParam)
                            netParam = new RtcConfig$NetOptionalParam();
                        netParam.p2p = new RtcConfig$NetOptionalParam$P2PStatus();
                        netParam.p2p.enable = net.getBoolean("p2p");
                    }
                    if (!net.isNull("dtunnel")) {
                        if (null == netParam)
                            netParam = new RtcConfig$NetOptionalParam();
                        netParam.dTunnel = new RtcConfig$NetOptionalParam$DTunnel();
                        netParam.dTunnel.enable = net.getBoolean("dtunnel");
                    }
                    if (!net.isNull("record")) {
                        recordEnabled = net.getBoolean("record");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached even after a JSONException, so sections parsed before it still apply.
        Map<String, RtcConfig$CodecBitrate> video = (Map<String, RtcConfig$CodecBitrate>) param.get("video");
        Map<String, RtcConfig$CodecBitrate> audio = (Map<String, RtcConfig$CodecBitrate>) param.get("audio");
        if (video != null) {
            if (videoParam == null)
                videoParam = new RtcConfig$VideoOptionalParam();
            // Only cellular, ethernet and wifi are copied; other names are ignored, and an absent
            // name leaves its field as it was.
            if (video.containsKey("cellular"))
                videoParam.bitrateCellular = video.get("cellular");
            if (video.containsKey("ethernet"))
                videoParam.bitrateEthernet = video.get("ethernet");
            if (video.containsKey("wifi"))
                videoParam.bitrateWifi = video.get("wifi");
        }
        if (audio != null) {
            if (audioParam == null)
                audioParam = new RtcConfig$AudioOptionalParam();
            // Audio uses the names 2g, 3g, 4g and wifi, unlike the video names.
            if (audio.containsKey("2g"))
                audioParam.bitrate_2g = audio.get("2g");
            if (audio.containsKey("3g"))
                audioParam.bitrate_3g = audio.get("3g");
            if (audio.containsKey("4g"))
                audioParam.bitrate_4g = audio.get("4g");
            if (audio.containsKey("wifi"))
                audioParam.bitrate_wifi = audio.get("wifi");
        }
    }

    /**
     * 不声明地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
