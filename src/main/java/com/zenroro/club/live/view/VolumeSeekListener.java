/*
 * Applies each slider change to the music stream, then rereads the stream volume into the dialog's
 * currentVolume and shows the slider value as a percentage.
 */
package com.zenroro.club.live.view;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
    final VolumeDialog dialog;

    VolumeSeekListener(VolumeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress from 0 to 100 is scaled to the stream's index range, with no flags.
        int max = dialog.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down: on a 15-step stream, progress 50 gives 750 / 100 = 7.
        dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0);
        // currentVolume now holds the raw stream index rather than the 0 to 100 value VolumeDialog
        // first stored.
        dialog.currentVolume = dialog.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        dialog.volumeText.setText(progress + "%");
        Log.i("Mr", "myProgress："+ ((double)((int)progress)/100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
