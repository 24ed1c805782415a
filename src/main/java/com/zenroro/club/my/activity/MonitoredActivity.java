/*
 * Base activity that sends its create, start, stop and destroy lifecycle events to registered
 * listeners. Each override runs the superclass step first and then calls every listener in the
 * order they were registered. A listener only hears events that happen after it is added.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class MonitoredActivity extends Activity {

	private final ArrayList<MonitoredActivityListener> listeners = new ArrayList<MonitoredActivityListener>();

	public void addListener(MonitoredActivityListener listener) {
		// Skips a listener already in the list, judged by equals, so each one is notified once per
		// event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(MonitoredActivityListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (MonitoredActivityListener listener : listeners) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (MonitoredActivityListener listener : listeners) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (MonitoredActivityListener listener : listeners) {
			listener.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (MonitoredActivityListener listener : listeners) {
			listener.onActivityStopped(this);
		}
	}
}
