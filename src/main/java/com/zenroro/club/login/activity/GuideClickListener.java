/*
 * Keeps a reference to the GuideActivity for as long as a view holds the listener, and passes the
 * clicked view on unchanged to onEnterClick.
 */
package com.zenroro.club.login.activity;

import android.view.View;

/**
 * Routes clicks to GuideActivity.onEnterClick. Instances come only from create.
 */
final class GuideClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    private GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the interface type, so callers never depend on this class.
     */
    public static View.OnClickListener create(GuideActivity activity) {
        return new GuideClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onEnterClick(view);
    }
}
