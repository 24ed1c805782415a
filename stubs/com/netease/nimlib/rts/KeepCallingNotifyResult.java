/* Stands in for a missing piece of the bundled IM SDK (com.netease.nimlib.rts.KeepCallingNotifyResult), written from
 * its caller RtsCallController: the answer to a keep-calling notice (no member is read). */
package com.netease.nimlib.rts;

public class KeepCallingNotifyResult {
}
