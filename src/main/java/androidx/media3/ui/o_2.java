package androidx.media3.ui;

import android.content.DialogInterface;

import org.videolan.libvlc.MediaPlayer;

/**
 * App code under a library name (kind 1): the VLC quality dialog's choice; plays the picked video
 * track and closes the dialog.
 */
public final class o_2 implements DialogInterface.OnClickListener {
    private final MediaPlayer player;
    private final MediaPlayer.TrackDescription[] tracks;

    public o_2(MediaPlayer player, int kind, MediaPlayer.TrackDescription[] tracks) {
        this.player = player;
        this.tracks = tracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.setVideoTrack(tracks[which].id);
        dialog.dismiss();
    }
}
