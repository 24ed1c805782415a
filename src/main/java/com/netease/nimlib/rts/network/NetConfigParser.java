/*
 * Parses a JSON server configuration string into connection addresses, network options and
 * per-network audio and video bitrate settings held in this object's fields. parseConfig reads
 * each top-level key only when it is present and non-null. It builds the bitrate entries through
 * parseOperation and collects them in temporary maps, then copies the recognised network names
 * into the optional-parameter objects. Fields keep their earlier values when a key is absent or
 * yields no entries, so repeated calls accumulate rather than reset.
 */
package com.netease.nimlib.rts.network;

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
import org.json.JSONObject;

public final class NetConfigParser {

    /**
     * Set from net.record; stays at its previous value when that key is absent.
     */
    public boolean recordEnabled = false;
    public RtcConfig$NetOptionalParam netParam;
    public RtcConfig$AudioOptionalParam audioParam;
    private RtcConfig$VideoOptionalParam videoParam;
    // 连接资源
    private List<List<String>> turnAddrs;
    private List<String> proxyAddrs;

    // "upper" -> 1, "lower" -> 2, "force" and anything else -> 0
    private static int parseOperation(String op){
        int operation = 0;
        switch (op){
            case "force":
                operation = 0;
                break;
            case "upper":
                operation = 1;
                break;
            case "lower":
                operation = 2;
                break;
        }
        return operation;
    }

    /**
     * Returns false when the string is not valid JSON or any read fails, for example a bitrate
     * entry without rate; fields assigned before the failure keep their new values.
     */
    public final boolean parseConfig(String json) {
        boolean result = true;

        try{
            JSONObject jsonObject = new JSONObject(json);

            //解析连接地址
            if(!jsonObject.isNull("turnaddrs")) {
                JSONArray turnList = jsonObject.getJSONArray("turnaddrs");
                List<List<String>> turn = new ArrayList<>();
                // The array is a list of lists; for example, [["a","b"],[]] yields one group
                // holding a and b.
                for (int i = 0; i < turnList.length(); i++) {
                    List<String> iptables = new ArrayList<>();
                    JSONArray ipTable = turnList.getJSONArray(i);
                    for (int k = 0; k < ipTable.length(); k++) {
                        iptables.add(ipTable.getString(k));
                    }
                    if(iptables.size() > 0) {
                        turn.add(iptables);
                    }
                }
                if(turn.size() > 0) {
                    turnAddrs = turn;
                }
            }

            if(!jsonObject.isNull("proxyaddrs")) {
                List<String> proxy = new ArrayList<>();
                JSONArray proxyList =  jsonObject.getJSONArray("proxyaddrs");
                for (int i = 0; i < proxyList.length(); i++) {
                    proxy.add(proxyList.getString(i));
                }
                if(proxy.size() > 0) {
                    proxyAddrs = proxy;
                }
            }

            if(!jsonObject.isNull("net")) {
                JSONObject netObj = jsonObject.getJSONObject("net");
                netParam = new RtcConfig$NetOptionalParam();
                // A new netParam is created on every call that has net, and p2p and dtunnel each
                // get a fresh status object only when their key is present.
                if(!netObj.isNull("p2p")){
                    netParam.p2p = new RtcConfig$NetOptionalParam$P2PStatus();
                    netParam.p2p.enable = netObj.getBoolean("p2p");
                }
                if(!netObj.isNull("dtunnel")){
                    netParam.dTunnel = new RtcConfig$NetOptionalParam$DTunnel();
                    netParam.dTunnel.enable = netObj.getBoolean("dtunnel");
                }

                if(!netObj.isNull("record")){
                    recordEnabled = netObj.getBoolean("record");
                }
            }

            // Bitrate entries are grouped under the video and audio keys, each a map from the
            // entry's net value to its CodecBitrate; a later entry with the same net replaces an
            // earlier one.
            Map<String, Object> param = new HashMap<>();
            if(!jsonObject.isNull("video")) {
                JSONArray videoArr = jsonObject.getJSONArray("video");
                Map<String, RtcConfig$CodecBitrate> videoParam = new HashMap<>();
                for(int i = 0; i < videoArr.length(); ++i){
                    JSONObject video = videoArr.getJSONObject(i);
                    if(video != null){
                        RtcConfig$CodecBitrate codecBitrate = new RtcConfig$CodecBitrate();
                        // Each entry needs op, rate and net; for example,
                        // {"net":"wifi","op":"upper","rate":32} becomes operation 1 and value 32
                        // under the key wifi.
                        codecBitrate.operation = parseOperation(video.getString("op"));
                        codecBitrate.value = video.getInt("rate");
                        videoParam.put(video.getString("net"), codecBitrate);
                    }
                }
                param.put("video", videoParam);
            }

            if(!jsonObject.isNull("audio")) {
                JSONArray audioArr = jsonObject.getJSONArray("audio");
                Map<String, RtcConfig$CodecBitrate> audioParam = new HashMap<>();
                for(int i = 0; i < audioArr.length(); ++i){
                    JSONObject audio = audioArr.getJSONObject(i);
                    if(audio != null){
                        RtcConfig$CodecBitrate codecBitrate = new RtcConfig$CodecBitrate();
                        codecBitrate.operation = parseOperation(audio.getString("op"));
                        codecBitrate.value = audio.getInt("rate");
                        audioParam.put(audio.getString("net"), codecBitrate);
                    }
                }
                param.put("audio", audioParam);
            }

            Map<String, RtcConfig$CodecBitrate> videoParam = (Map<String, RtcConfig$CodecBitrate>) param.get("video");
            Map<String, RtcConfig$CodecBitrate> audioParam = (Map<String, RtcConfig$CodecBitrate>) param.get("audio");
            // Only cellular, ethernet and wifi are copied to the video settings, and only 2g, 3g,
            // 4g and wifi to the audio settings; other net names are parsed but not copied.
            // Existing settings objects are reused, so names absent from this string keep their
            // earlier values.
            if(videoParam != null){
                if(this.videoParam == null){
                    this.videoParam = new RtcConfig$VideoOptionalParam();
                }
                if(videoParam.containsKey("cellular")){
                    this.videoParam.bitrateCellular = videoParam.get("cellular");
                }if(videoParam.containsKey("ethernet")){
                    this.videoParam.bitrateEthernet = videoParam.get("ethernet");
                }if(videoParam.containsKey("wifi")){
                    this.videoParam.bitrateWifi = videoParam.get("wifi");
                }
            }

            if(audioParam != null){
                if(this.audioParam == null){
                    this.audioParam = new RtcConfig$AudioOptionalParam();
                }
                if(audioParam.containsKey("2g")){
                    this.audioParam.bitrate_2g = audioParam.get("2g");
                }if(audioParam.containsKey("3g")){
                    this.audioParam.bitrate_3g = audioParam.get("3g");
                }if(audioParam.containsKey("4g")){
                    this.audioParam.bitrate_4g = audioParam.get("4g");
                }if(audioParam.containsKey("wifi")){
                    this.audioParam.bitrate_wifi = audioParam.get("wifi");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }
}
