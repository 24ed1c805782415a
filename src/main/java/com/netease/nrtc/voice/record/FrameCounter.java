/*
 * Count of full capture buffers, reset by the watchdog on each check.
 */
package com.netease.nrtc.voice.record;

final class FrameCounter {

    int count = 0;

}
