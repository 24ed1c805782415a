/*
 * Process-wide mutable static values that start as an empty string, false and zero.
 */
package com.zenroro.club.common.config;

public class GlobalState {
	public static String pendingSchemeUrl = "";
	public static boolean initialized = false;
	public static int sequenceNo = 0;
}
