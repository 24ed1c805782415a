/*
 * Shows a delete confirmation for a long-pressed answer row. The new dialog is stored on the
 * activity so that later callbacks can dismiss it.
 */
package com.zenroro.club.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.ButtonDialog;

class AnswerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final EditUserAlbumActivity activity;

    AnswerItemLongClickListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Replaces activity.buttonDialog on each long press. The other listeners dismiss whichever
        // dialog this field holds at that moment.
        this.activity.buttonDialog = new ButtonDialog(this.activity);
        // Touches outside the dialog do not close it, so only one of its two buttons ends it.
        this.activity.buttonDialog.setCanceledOnTouchOutside(false);
        this.activity.buttonDialog.setMessage("是否删除当前问题");
        // The row position i is passed to the confirm button's listener.
        this.activity.buttonDialog.setPositiveButton(this.activity.getResources().getString(R.string.ok),
                new AnswerClickListener(this, i));
        this.activity.buttonDialog.setNegativeButton(this.activity.getResources().getString(R.string.cancel),
                new DismissClickListener(this));
        this.activity.buttonDialog.show();
        // Returning true marks the long press as consumed, so the row's normal click handler does
        // not also fire.
        return true;
    }
}
