/*
 * Drives seeking in the activity's VLC player from a SeekBar read as a 0–100 percentage. Dragging
 * updates the position label, touch start and stop toggle the activity's seeking flag, and release
 * seeks the player and refreshes the controls.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.hamdeltv.DetailActivity;

import org.videolan.libvlc.MediaPlayer;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DetailActivity activity;

    public PlayerSeekListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            DetailActivity dA = this.activity;
            MediaPlayer mPlayer = dA.vlcPlayer;
            long duration = mPlayer != null ? mPlayer.getLength() : 0L;
            if (duration > 0) {
                TextView vlcTxtPosition = dA.vlcTxtPosition;
                if (vlcTxtPosition != null) {
                    // The position is the length times progress over 100, multiplied first in
                    // long: a progress of 25 on a length of 600000 ms gives 150000.
                    vlcTxtPosition.setText(DetailActivity.formatTime(duration * ((long) progress) / 100L));
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        DetailActivity dA = this.activity;
        // The flag is cleared before the length check, so it resets even when nothing can be
        // sought.
        dA.seeking = false;
        MediaPlayer mPlayer = dA.vlcPlayer;
        long duration = mPlayer != null ? mPlayer.getLength() : 0L;
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        if (duration > 0) {
            MediaPlayer mPlayer2 = dA.vlcPlayer;
            if (mPlayer2 != null) {
                mPlayer2.nativeSetTime(duration * ((long) progress) / 100L, false);
            }
            dA.refreshVlcControls(true);
        }
    }
}
