/*
 * Sends a click on the failure dialog's OK button back to PerfectDataSubmitCallback.dismissDialog,
 * which closes the activity's current dialog.
 */
package com.zenroro.club.login.activity;

import android.view.View;

final class PerfectDataDismissClickListener implements View.OnClickListener {
    private final PerfectDataSubmitCallback callback;
    private PerfectDataDismissClickListener(PerfectDataSubmitCallback callback){
        this.callback =callback;
    }

    /**
     * The constructor is private, so this factory is the only way outside callers get an instance,
     * typed as a plain View.OnClickListener.
     */
    public  static View.OnClickListener create(PerfectDataSubmitCallback callback){
        return new PerfectDataDismissClickListener(callback);
    }
    @Override
    public void onClick(View v) {
        callback.dismissDialog(v);
    }
}
