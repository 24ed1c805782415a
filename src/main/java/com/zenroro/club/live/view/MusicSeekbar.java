package com.zenroro.club.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The volume slider of the room's music dialog.
 */
public class MusicSeekbar extends SeekBar {
    public MusicSeekbar(Context context) {
        super(context);
    }

    public MusicSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
