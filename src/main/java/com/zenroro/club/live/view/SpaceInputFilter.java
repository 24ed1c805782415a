package com.zenroro.club.live.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses input that is only blanks at the start of the message.
 */
class SpaceInputFilter implements InputFilter {
    final LiveMasterLayout layout;

    SpaceInputFilter(LiveMasterLayout layout) {
        this.layout = layout;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dstart == 0 && source.subSequence(start, end).toString().trim().isEmpty() && end > start) {
            return "";
        }
        return null;
    }
}
