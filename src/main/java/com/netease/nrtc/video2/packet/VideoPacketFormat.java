package com.netease.nrtc.video2.packet;

// Version 2 packets carry the rotation in the header byte that version 1 skips.
public final class VideoPacketFormat {

}
