/*
 * Declares four callbacks, each receiving the MonitoredActivity concerned, for its create,
 * destroy, start and stop events.
 */
package com.zenroro.club.my.activity;

public interface MonitoredActivityListener {

    public abstract void onActivityCreated(MonitoredActivity monitoredactivity);

    public abstract void onActivityDestroyed(MonitoredActivity monitoredactivity);

    public abstract void onActivityStarted(MonitoredActivity monitoredactivity);

    public abstract void onActivityStopped(MonitoredActivity monitoredactivity);
}
