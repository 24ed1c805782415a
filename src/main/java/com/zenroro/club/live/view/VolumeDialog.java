/*
 * A bottom dialog with a slider that controls the music stream volume on a 0 to 100 scale. It
 * converts the current stream volume to that scale to set the slider and label, then attaches
 * VolumeSeekListener, which writes slider moves back to the stream and updates currentVolume and
 * the label.
 */
package com.zenroro.club.live.view;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.R;

public class VolumeDialog extends Dialog implements View.OnClickListener {

    private MusicSeekbar seekBar;
    public AudioManager audioManager;
    private int originalVolume;
    private int maxVolume;
    int currentVolume;
    private Context context;

    TextView volumeText;
    private Window window;

    public static int instanceId = 0;

    public VolumeDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        initViews(context);
        // instanceId is static, so creating any dialog sets the one shared value to -1.
        instanceId = -1;
    }

    private void initViews(Context context){
        window = getWindow();
        window.setContentView(R.layout.dialog_music);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed height of 500 pixels at full width.
        lp.height = 500;
        window.setAttributes(lp);

        seekBar = (MusicSeekbar) findViewById(R.id.live_music_seekbar);
        volumeText = (TextView) findViewById(R.id.live_music_volume);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The slider works in percent however many steps the stream has.
        maxVolume = 100;
        seekBar.setMax(maxVolume);
        // The stream's volume on the bar's scale: 9 of 15 gives 60.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * maxVolume
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekBar.setProgress(currentVolume);
        // Since maxVolume is 100 this shows currentVolume as is, for example "60 %".
        volumeText.setText((currentVolume * 100) / maxVolume + " %");
        // Keeps the stream's raw index from before any change.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Registered after setProgress, so the initial value does not change the system volume.
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
