/*
 * Applies the speed picked in a dialog to whichever player the activity holds, using the clicked
 * row as an index into speeds.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

import com.example.hamdeltv.DetailActivity;

import org.videolan.libvlc.MediaPlayer;

public final class PlaybackSpeedListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final DetailActivity activity;
    public final float[] speeds;

    public PlaybackSpeedListener(DetailActivity detailActivity, float[] speeds, int variant) {
        this.variant = variant;
        this.activity = detailActivity;
        this.speeds = speeds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // variant 0 sets the ExoPlayer speed, any other the VLC player rate
        switch (this.variant) {
            case 0:
                Player player = this.activity.exoPlayer;
                if (player != null) {
                    // The row index must fall within speeds; for example, speeds {0.5, 1, 1.5, 2}
                    // with row 2 give 1.5x. A null player makes the click do nothing.
                    player.setPlaybackParameters(
                            new PlaybackParameters(this.speeds[which]));
                }
                return;
            default:
                MediaPlayer mediaPlayer = this.activity.vlcPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setRate(this.speeds[which]);
                }
                return;
        }
    }
}
