/*
 * Parses a JSON configuration string into public RTC option fields: turn address groups go in a,
 * proxy addresses in b, network options in e, a record flag in f, and per-network video and audio
 * bitrates in d and c. The a(String) method applies each key that is present and returns true, or
 * prints the stack trace and returns false on any exception. A key that is absent or null leaves
 * its matching field as it was.
 */
package com.netease.nimlib.avchat.b;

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

public final class a_2 {
    public RtcConfig$AudioOptionalParam c;
    public RtcConfig$NetOptionalParam e;
    /**
     * Replaced only when parsing yields at least one non-empty group of addresses.
     */
    public List<List<String>> a;
    public List<String> b;
    /**
     * Written only from net.record, so it stays false until some input carries that key.
     */
    public boolean f = false;
    public RtcConfig$VideoOptionalParam d;

    // Maps a bitrate operation name to its code; "force" and unknown names give 0.
    private static int b(String operation) {
        switch (operation) {
            case "upper":
                return 1;
            case "lower":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Any JSON error makes this return false, such as a value of the wrong type or an op, rate or
     * net missing from a bitrate entry.
     */
    public final boolean a(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (!jSONObject.isNull("turnaddrs")) {
                JSONArray jSONArray = jSONObject.getJSONArray("turnaddrs");
                // Empty inner arrays are dropped, and a is replaced only if at least one group
                // remains, so [[],[]] keeps the previous value.
                List arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    List arrayList2 = new ArrayList();
                    JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        arrayList2.add(jSONArray2.getString(i2));
                    }
                    if (arrayList2.size() > 0) {
                        arrayList.add(arrayList2);
                    }
                }
                if (arrayList.size() > 0) {
                    this.a = arrayList;
                }
            }
            // proxyaddrs is a flat string array; an empty array keeps the previous b.
            if (!jSONObject.isNull("proxyaddrs")) {
                List arrayList3 = new ArrayList();
                JSONArray jSONArray3 = jSONObject.getJSONArray("proxyaddrs");
                for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                    arrayList3.add(jSONArray3.getString(i3));
                }
                if (arrayList3.size() > 0) {
                    this.b = arrayList3;
                }
            }
            if (!jSONObject.isNull("net")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("net");
                // A fresh object replaces e whenever net is present, so p2p or dtunnel values from
                // an earlier call are lost if the new net object omits them.
                this.e = new RtcConfig$NetOptionalParam();
                if (!jSONObject2.isNull("p2p")) {
                    this.e.p2p = new RtcConfig$NetOptionalParam$P2PStatus();
                    this.e.p2p.enable = jSONObject2.getBoolean("p2p");
                }
                if (!jSONObject2.isNull("dtunnel")) {
                    this.e.dTunnel = new RtcConfig$NetOptionalParam$DTunnel();
                    this.e.dTunnel.enable = jSONObject2.getBoolean("dtunnel");
                }
                // The record flag is kept in f rather than in e.
                if (!jSONObject2.isNull("record")) {
                    this.f = jSONObject2.getBoolean("record");
                }
            }
            // Holds the video and audio maps built below, each keyed by network name and holding
            // that network's bitrate.
            Map arrayMap = new HashMap();
            if (!jSONObject.isNull("video")) {
                JSONArray jSONArray4 = jSONObject.getJSONArray("video");
                Map arrayMap2 = new HashMap();
                for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                    JSONObject jSONObject3 = jSONArray4.getJSONObject(i4);
                    if (jSONObject3 != null) {
                        RtcConfig$CodecBitrate rtcConfig$CodecBitrate = new RtcConfig$CodecBitrate();
                        // For example, {"op":"upper","rate":500,"net":"wifi"} becomes operation 1
                        // and value 500 under key wifi; a later entry with the same net replaces
                        // the earlier one.
                        rtcConfig$CodecBitrate.operation = b(jSONObject3.getString("op"));
                        rtcConfig$CodecBitrate.value = jSONObject3.getInt("rate");
                        arrayMap2.put(jSONObject3.getString("net"), rtcConfig$CodecBitrate);
                    }
                }
                arrayMap.put("video", arrayMap2);
            }
            if (!jSONObject.isNull("audio")) {
                JSONArray jSONArray5 = jSONObject.getJSONArray("audio");
                Map arrayMap3 = new HashMap();
                // Same per-entry conversion as for video, but these keys are later matched against
                // 2g, 3g, 4g and wifi.
                for (int i5 = 0; i5 < jSONArray5.length(); i5++) {
                    JSONObject jSONObject4 = jSONArray5.getJSONObject(i5);
                    if (jSONObject4 != null) {
                        RtcConfig$CodecBitrate rtcConfig$CodecBitrate2 = new RtcConfig$CodecBitrate();
                        rtcConfig$CodecBitrate2.operation = b(jSONObject4.getString("op"));
                        rtcConfig$CodecBitrate2.value = jSONObject4.getInt("rate");
                        arrayMap3.put(jSONObject4.getString("net"), rtcConfig$CodecBitrate2);
                    }
                }
                arrayMap.put("audio", arrayMap3);
            }
            Map map;
            Map map2 = (Map) arrayMap.get("video");
            map = (Map) arrayMap.get("audio");
            if (map2 != null) {
                // Unlike e, d is created only if it is absent and is then updated one field at a
                // time, so a bitrate set by an earlier call survives when this input lacks that
                // network.
                if (this.d == null) {
                    this.d = new RtcConfig$VideoOptionalParam();
                }
                // Only cellular, ethernet and wifi are copied; any other net name in the video
                // list is parsed and then ignored.
                if (map2.containsKey("cellular")) {
                    this.d.bitrateCellular = (RtcConfig$CodecBitrate) map2.get("cellular");
                }
                if (map2.containsKey("ethernet")) {
                    this.d.bitrateEthernet = (RtcConfig$CodecBitrate) map2.get("ethernet");
                }
                if (map2.containsKey("wifi")) {
                    this.d.bitrateWifi = (RtcConfig$CodecBitrate) map2.get("wifi");
                }
            }
            if (map != null) {
                if (this.c == null) {
                    this.c = new RtcConfig$AudioOptionalParam();
                }
                // Audio uses a different set of names, so a cellular entry under audio is dropped.
                if (map.containsKey("2g")) {
                    this.c.bitrate_2g = (RtcConfig$CodecBitrate) map.get("2g");
                }
                if (map.containsKey("3g")) {
                    this.c.bitrate_3g = (RtcConfig$CodecBitrate) map.get("3g");
                }
                if (map.containsKey("4g")) {
                    this.c.bitrate_4g = (RtcConfig$CodecBitrate) map.get("4g");
                }
                if (map.containsKey("wifi")) {
                    this.c.bitrate_wifi = (RtcConfig$CodecBitrate) map.get("wifi");
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
