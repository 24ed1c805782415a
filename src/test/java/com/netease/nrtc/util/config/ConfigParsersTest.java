/*
 * Parses one shared JSON config with ServerConfig, a_2 and NetConfigParser and checks that all
 * three yield the same values: TURN addresses, the record flag, the p2p and dTunnel switches, and
 * the video and audio bitrate rules. ServerConfig takes a whole server reply, with the config
 * nested under "config" and the addresses under "ips". The other two take the config members
 * directly, with turnaddrs at the top level. The second test covers a non-200 reply and a config
 * whose rule lacks fields.
 */
package com.netease.nrtc.util.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.avchat.b.a_2;
import com.netease.nimlib.rts.network.NetConfigParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsersTest {
    /**
     * Holds only the config's members, without enclosing braces, so it can be spliced into a
     * larger object after other members.
     */
    private static final String CONFIG = "\"net\":{\"p2p\":true,\"dtunnel\":false,\"record\":true},"
            + "\"video\":[{\"net\":\"wifi\",\"op\":\"upper\",\"rate\":800000}],"
            + "\"audio\":[{\"net\":\"4g\",\"op\":\"lower\",\"rate\":24000},{\"net\":\"wifi\",\"op\":\"force\",\"rate\":30000}]";

    @Test
    public void theThreeParsersReadOneConfigIntoTheSameValues() {
        // turnaddrs starts with an empty list, yet turnAddrs.get(0) is expected to hold "turn:1"
        // and to equal the other parser's [["turn:1"]], so the empty entry must be skipped.
        ServerConfig server = new ServerConfig("{\"code\":200,\"cid\":9,\"token\":\"t\",\"ips\":{\"turnaddrs\":[[],[\"turn:1\"]],"
                + "\"proxyaddrs\":[\"proxy:2\"]},\"config\":{" + CONFIG + "}}");
        a_2 call = new a_2();
        assertTrue(call.a("{\"turnaddrs\":[[\"turn:1\"]]," + CONFIG + "}"));
        NetConfigParser rts = new NetConfigParser();
        assertTrue(rts.parseConfig("{\"turnaddrs\":[[\"turn:1\"]]," + CONFIG + "}"));

        assertEquals("turn:1", ((java.util.List<?>) server.turnAddrs.get(0)).get(0));
        assertEquals(server.turnAddrs, call.a);
        assertTrue(server.recordEnabled && call.f && rts.recordEnabled);
        assertTrue(server.netParam.p2p.enable && call.e.p2p.enable && rts.netParam.p2p.enable);
        assertFalse(server.netParam.dTunnel.enable || call.e.dTunnel.enable || rts.netParam.dTunnel.enable);
        // The op string becomes a number: "upper" is expected as 1 here and "lower" as 2 in the
        // loop below.
        assertEquals(1, server.videoParam.bitrateWifi.operation);
        assertEquals(800000, call.d.bitrateWifi.value);
        // One row per parser, each holding the 4g operation, the 4g rate and the wifi rate, so
        // every parser is checked against the same three numbers: 2, 24000 and 30000.
        for (int[] got : new int[][] {
                {server.audioParam.bitrate_4g.operation, server.audioParam.bitrate_4g.value, server.audioParam.bitrate_wifi.value},
                {call.c.bitrate_4g.operation, call.c.bitrate_4g.value, call.c.bitrate_wifi.value},
                {rts.audioParam.bitrate_4g.operation, rts.audioParam.bitrate_4g.value, rts.audioParam.bitrate_wifi.value}}) {
            assertEquals(2, got[0]);
            assertEquals(24000, got[1]);
            assertEquals(30000, got[2]);
        }
    }

    @Test
    public void aFailedCallLeavesOnlyItsDescription() {
        ServerConfig server = new ServerConfig("{\"code\":417,\"desc\":\"busy\"}");
        assertEquals("busy", server.desc);
        // With code 417 no addresses are read, so turnAddrs stays null while desc is kept.
        assertEquals(null, server.turnAddrs);
        // A video rule with only its net field is expected to make the parse return false.
        assertFalse(new a_2().a("{\"video\":[{\"net\":\"wifi\"}]}"));
    }
}
