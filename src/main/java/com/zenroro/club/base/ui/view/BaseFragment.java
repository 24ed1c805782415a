/*
 * Fragment base that records whether it is shown to the user. Each setUserVisibleHint call sets
 * userVisible and runs a visible or hidden hook, and by default every time the fragment becomes
 * visible it calls the subclass's loadData.
 */
package com.zenroro.club.base.ui.view;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Not read or written here; subclasses may use it to avoid loading twice.
     */
    protected boolean loaded;
    protected boolean userVisible;
    public abstract void loadData();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    protected void onUserVisible() {
        loadData();
    }

    protected void onUserHidden() {
    }
}
