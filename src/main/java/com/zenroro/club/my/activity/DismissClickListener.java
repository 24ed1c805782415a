/*
 * Click handler that only closes the button dialog held by the holder's activity.
 */
package com.zenroro.club.my.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AnswerItemLongClickListener holder;

    DismissClickListener(AnswerItemLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.activity.buttonDialog.dismiss();
    }
}
