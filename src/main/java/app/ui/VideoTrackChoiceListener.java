/*
 * Applies the video track picked in a LibVLC choice dialog and closes that dialog.
 */
package app.ui;

import android.content.DialogInterface;

import org.videolan.libvlc.MediaPlayer;

/**
 * Kind 1: the VLC quality dialog's choice; plays the picked video
 * track and closes the dialog.
 */
public final class VideoTrackChoiceListener implements DialogInterface.OnClickListener {
    private final MediaPlayer player;
    private final MediaPlayer.TrackDescription[] tracks;

    public VideoTrackChoiceListener(MediaPlayer player, int kind, MediaPlayer.TrackDescription[] tracks) {
        this.player = player;
        this.tracks = tracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index, so the dialog rows must follow the order of tracks; the player
        // is given that entry's id, not the index.
        player.setVideoTrack(tracks[which].id);
        dialog.dismiss();
    }
}
