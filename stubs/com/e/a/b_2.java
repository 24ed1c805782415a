// Stand-in for the analytics SDK's entry point (obfuscated com.e.a.b_2; a(config) starts it). Nothing
// is reported anywhere: the configuration is only kept.
package com.e.a;

public class b_2 {
	private static d_2 config;

	public static void a(d_2 c) {
		config = c;
	}

	public static boolean isStarted() {
		return config != null;
	}
}
