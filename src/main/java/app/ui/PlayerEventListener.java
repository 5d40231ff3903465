/*
 * Reacts to Media3 player events for DetailActivity by writing into its fields and views. A change
 * in playing state flips the custom play and pause buttons. An error is logged, shown and retried
 * once. Track changes show or hide the quality, audio and subtitle buttons by how many tracks of
 * each kind exist. The single retry depends on the activity's hlsFallbackTried flag, which this
 * class sets but never clears.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import com.example.hamdeltv.DetailActivity;

import java.util.Locale;

public final class PlayerEventListener implements Player.Listener {
    public final DetailActivity activity;

    public PlayerEventListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        DetailActivity dA = this.activity;
        View btnCustomPlay = dA.btnCustomPlay;
        if (btnCustomPlay != null) {
            // Play and pause are shown one at a time: playing shows pause, anything else shows
            // play; missing buttons are skipped.
            btnCustomPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
        View btnCustomPause = dA.btnCustomPause;
        if (btnCustomPause != null) {
            btnCustomPause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }

        if (isPlaying) {
            // exoPlaying is only ever set to true here; stopping leaves it as it was.
            dA.exoPlaying = true;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        f6.i_2.e(error, "error");
        String errorCodeName = error.getErrorCodeName();
        int errorCode = error.errorCode;
        String message = error.getMessage();
        Throwable cause = error.getCause();
        String causeName = cause != null ? cause.getClass().getSimpleName() : null;
        Log.e("PlayerError", "code=" + errorCodeName + " name=" + errorCode + " msg=" + message + " cause=" + causeName);

        DetailActivity dA = this.activity;
        Toast.makeText(dA, "خطا در پخش ویدیو: " + error.getMessage(), Toast.LENGTH_LONG).show();

        // If an HLS stream fails, retry once with the fallback URL.
        String original = dA.streamUrl;
        if (!dA.hlsFallbackTried && original != null && original.length() != 0) {
            // The flag is set before retrying, so a second failure of the retried stream does not
            // trigger another retry.
            dA.hlsFallbackTried = true;
            String fallback = dA.fallbackUrl;
            String trimmed = l6.h.U0(original).toString();
            String withoutQ = l6.h.R0(trimmed, '?');
            String lower = l6.h.R0(withoutQ, '#').toLowerCase(Locale.ROOT);
            f6.i_2.d(lower, "toLowerCase(...)");
            // Fallback needs the stream URL, after the l6 helpers and lowercasing, to pass the
            // ".m3u8" check, plus a non-empty fallback URL that differs from the stream URL.
            boolean canFallback = l6.o_2.t0(lower, ".m3u8", false) && fallback != null && fallback.length() != 0 && !fallback.equals(original);

            // When fallback is not possible, the same stream URL is played once more.
            String retryUrl = canFallback ? fallback : original;
            if (canFallback) {
                f6.i_2.b(fallback);
                Log.w("PlayerError", "HLS failed, falling back to raw: " + retryUrl);
                Toast.makeText(dA, "پخش تطبیقی در دسترس نبود؛ فایل اصلی امتحان می‌شود.", Toast.LENGTH_SHORT).show();
            }
            String streamTitle = dA.streamTitle;
            dA.playStream(retryUrl, streamTitle != null ? streamTitle : "");
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        f6.i_2.e(tracks, "tracks");
        DetailActivity dA = this.activity;
        // Once playingPlaylist is set, track changes leave the buttons as they are.
        if (dA.playingPlaylist) return;
        int videoTracks = 0;
        int audioTracks = 0;
        int subTracks = 0;
        com.google.common.collect.UnmodifiableListIterator<Tracks.Group> it = tracks.getGroups().listIterator(0);
        f6.i_2.d(it, "iterator(...)");
        while (it.hasNext()) {
            Tracks.Group group = (Tracks.Group) it.next();
            int type = group.getType();
            // Group types 1, 2 and 3 are Media3's audio, video and text types; group.length adds
            // each group's track count.
            if (type == 1) {
                audioTracks += group.length;
            } else if (type == 2) {
                videoTracks += group.length;
            } else if (type == 3) {
                subTracks += group.length;
            }
        }

        View btnQ = dA.btnPlayerQuality;
        if (btnQ != null) btnQ.setVisibility(videoTracks > 0 ? View.VISIBLE : View.GONE);

        View btnA = dA.btnPlayerAudio;
        // The audio button appears only when there is a choice of two or more audio tracks, while
        // quality and subtitles need just one track.
        if (btnA != null) btnA.setVisibility(audioTracks > 1 ? View.VISIBLE : View.GONE);

        View btnS = dA.btnPlayerSub;
        if (btnS != null) btnS.setVisibility(subTracks > 0 ? View.VISIBLE : View.GONE);
    }
}
