/*
 * Switches the VLC player to the audio or subtitle track shown in the clicked dialog row; tracks
 * maps each row position to a track id.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

public final class TrackSelectListener implements DialogInterface.OnClickListener {
    public final boolean isAudio;
    public final MediaPlayer player;
    public final ArrayList tracks;

    public TrackSelectListener(ArrayList arrayList, boolean isAudio, MediaPlayer mediaPlayer) {
        this.tracks = arrayList;
        this.isAudio = isAudio;
        this.player = mediaPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int intValue = ((Number) this.tracks.get(which)).intValue();
        // An exception from the player is ignored, and the dialog is dismissed either way.
        try {
            if (this.isAudio) {
                this.player.setAudioTrack(intValue);
            } else {
                this.player.setSpuTrack(intValue);
            }
        } catch (Exception unused) {
        }
        dialogInterface.dismiss();
    }
}
