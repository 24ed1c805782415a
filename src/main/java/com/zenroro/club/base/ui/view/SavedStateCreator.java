/*
 * Creator callbacks for DirectionalViewPager.SavedState: the interface methods delegate to public
 * helpers, which build a state from a Parcel with the given ClassLoader or allocate a typed array.
 */
package com.zenroro.club.base.ui.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<DirectionalViewPager.SavedState> {
	@Override
	public DirectionalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return createState(in, loader);
	}

	@Override
	public DirectionalViewPager.SavedState[] newArray(int size) {
		return newArrayState(size);
	}

	public DirectionalViewPager.SavedState createState(Parcel in, ClassLoader loader) {
		return new DirectionalViewPager.SavedState(in, loader);
	}

	public DirectionalViewPager.SavedState[] newArrayState(int size) {
		// The array's elements start as null.
		return new DirectionalViewPager.SavedState[size];
	}
}
