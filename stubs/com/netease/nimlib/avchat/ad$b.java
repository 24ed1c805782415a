/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.avchat.ad$b), written from its caller d_2:
 * the state of the device's own phone line; a call is admitted only while it is IDLE. */
package com.netease.nimlib.avchat;

public enum ad$b {
    IDLE, RINGING, OFFHOOK
}
