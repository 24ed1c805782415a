/*
 * Implements every MonitoredActivityListener callback with an empty body. A subclass can therefore
 * override only the events it cares about, and the rest do nothing.
 */
package com.zenroro.club.my.activity;

public class NoOpMonitoredActivityListener
    implements MonitoredActivityListener {

    public NoOpMonitoredActivityListener() {
    }

    @Override
    public void onActivityCreated(MonitoredActivity monitoredactivity) {
    }

    @Override
    public void onActivityDestroyed(MonitoredActivity monitoredactivity) {
    }

    @Override
    public void onActivityStarted(MonitoredActivity monitoredactivity) {
    }

    @Override
    public void onActivityStopped(MonitoredActivity monitoredactivity) {
    }
}
