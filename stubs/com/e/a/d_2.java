// Stand-in for the analytics SDK's start configuration (obfuscated com.e.a.d_2: context, app key,
// channel).
package com.e.a;

import android.content.Context;

public class d_2 {
	final Context context;
	final String appKey;
	final String channel;

	public d_2(Context context, String appKey, String channel) {
		this.context = context;
		this.appKey = appKey;
		this.channel = channel;
	}
}
