/*
 * Keeps a static list of weakly held activities in push order, so code outside the activities can
 * finish some or all of them. Index 0 holds the oldest push; the bulk methods finish entries from
 * there onward.
 */
package com.zenroro.club;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Stack;

public abstract class ActivityStack {
	/**
	 * Weak references let a finished activity be collected while its entry is still listed.
	 */
	private static Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

	/**
	 * Finishes entries from index 0 onward until the given activity is first; if it is not listed,
	 * every entry is finished and removed.
	 */
	public static void finishActivitiesAbove(Activity activity) {
		while (true) {
			WeakReference<Activity> activityRef = getFirstActivityReference();
			if (activityRef == null) {
				break;
			}
			if (activityRef.get() == activity) {
				break;
			}
			finishActivity(activityRef);
		}
	}

	public static void finishAllActivities() {
		int last = activityStack.size();
		for (int i = 0; i < last; i++) {
			if (activityStack.get(i) != null) {
				Activity activity = activityStack.get(i).get();
				if (activity != null) {
					activity.finish();
				}
			}
		}
		// Cleared after the loop so indexes stay valid while finishing.
		activityStack.clear();
	}

	public static void pushActivity(Activity activity) {
		for (WeakReference<Activity> iterable_element : activityStack) {
			Log.i("stack", "WeakReference<Activity>:" + iterable_element.toString() + "--" + "activity:"
					+ activity.getClass().toString());
		}
		WeakReference<Activity> ref = new WeakReference<Activity>(activity);
		activityStack.add(ref);
	}

	public static void finishActivity(WeakReference<Activity> activityRef) {
		if (activityRef != null) {
			if (activityRef.get() != null) {
				activityRef.get().finish();
			}
			// The entry is removed even when its activity was already collected.
			activityStack.remove(activityRef);
		}
	}

	public static WeakReference<Activity> getFirstActivityReference() {
		WeakReference<Activity> activityRef = null;
		if (activityStack.size() > 0) {
			activityRef = activityStack.firstElement();
		}
		return activityRef;
	}
}
