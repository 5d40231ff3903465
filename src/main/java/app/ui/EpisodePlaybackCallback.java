/*
 * Handles a tap on an episode. VIP users get every episode of the list loaded into the inline
 * ExoPlayer as one playlist that starts at the tapped position, while other users are sent to the
 * VIP web page. The VIP flag is read from the session's preferences on each tap, and the detail
 * screen switches to its inline-player layout before the media items are set. The session must be
 * set; a null one ends the call in an exception.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.EpisodeModel;
import com.example.hamdeltv.VipWebViewActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Plays the selected episode inline for VIP users, starting a playlist of all episodes; others are sent to the VIP page.
 */
public final class EpisodePlaybackCallback implements e6.p_2 {
    public final DetailActivity activity;
    /**
     * Episodes in display order; the index passed to g is a position in this list and picks the
     * playlist's first item to play.
     */
    public final List episodes;

    public EpisodePlaybackCallback(DetailActivity detailActivity, List list) {
        this.activity = detailActivity;
        this.episodes = list;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        EpisodeModel track = (EpisodeModel) obj;
        int index = ((Integer) obj2).intValue();
        f6.i_2.e(track, "track");
        DetailActivity detailActivity = this.activity;
        SessionManager sessionManager = detailActivity.session;
        if (sessionManager != null) {
            SharedPreferences prefs = sessionManager.prefs;
            int itemIndex = 0;
            // A missing "is_vip" key counts as not VIP.
            if (prefs.getBoolean("is_vip", false)) {
                ArrayList allLinks = new ArrayList();
                ArrayList allTitles = new ArrayList();
                // All episodes are collected, not only the tapped one, so the playlist covers the
                // whole list; a null title becomes the fallback label, which means music.
                for (EpisodeModel episode : (List<EpisodeModel>) this.episodes) {
                    allLinks.add(episode.getSafeLink());
                    String title = episode.getTitle();
                    if (title == null) {
                        title = "موزیک";
                    }
                    allTitles.add(title);
                }
                // Progress is saved while the previous playback is still loaded, before libVLC is
                // released and the items are replaced; playingPlaylist then marks the new state on
                // the activity.
                detailActivity.saveProgress();
                detailActivity.playingPlaylist = true;
                detailActivity.releaseVlc();
                // The layout switch hides the header and the top back button and shows the player
                // container, the reverse of DetailControlListener's close action.
                CollapsingToolbarLayout view = detailActivity.collapsingHeader;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    View view2 = detailActivity.scrollDetail;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                        View view3 = detailActivity.btnBackTop;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                            View view4 = detailActivity.inlinePlayerContainer;
                            if (view4 != null) {
                                view4.setVisibility(View.VISIBLE);
                                View controlsOverlay = detailActivity.controlsOverlay;
                                if (controlsOverlay != null) {
                                    // A missing controls overlay is skipped, unlike the other
                                    // views here, which must exist.
                                    controlsOverlay.setVisibility(View.VISIBLE);
                                }
                                // prepareExoPlayer runs before exoPlayer is read below; each later
                                // step reads the field again and is skipped if the field is still
                                // null.
                                detailActivity.prepareExoPlayer();
                                ArrayList<MediaItem> mediaItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allLinks, 10));
                                int size = allLinks.size();
                                int position = 0;
                                while (position < size) {
                                    Object item = allLinks.get(position);
                                    position++;
                                    int nextIndex = itemIndex + 1;
                                    // Overflow guard for the running index; it can only trigger
                                    // after Integer.MAX_VALUE items.
                                    if (itemIndex < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    String safeLink = (String) item;
                                    MediaMetadata.Builder builder = new MediaMetadata.Builder();
                                    // Titles and links were filled in the same loop, so item i
                                    // gets the title of episode i; a null result here becomes an
                                    // empty title.
                                    String title = (String) s5.j_2.T(itemIndex, allTitles);
                                    if (title == null) {
                                        title = "";
                                    }
                                    MediaMetadata metadata = builder.setTitle(title).build();
                                    f6.i_2.d(metadata, "build(...)");
                                    mediaItems.add(new MediaItem.Builder().setUri(Uri.parse(safeLink)).setMediaMetadata(metadata).build());
                                    itemIndex = nextIndex;
                                }
                                Player it = detailActivity.exoPlayer;
                                if (it != null) {
                                    // The items replace the whole playlist, starting at the tapped
                                    // index from its default position; index must lie within the
                                    // episodes, so 2 starts at the third episode.
                                    it.setMediaItems(mediaItems, index, C.TIME_UNSET);
                                }
                                Player it2 = detailActivity.exoPlayer;
                                if (it2 != null) {
                                    it2.prepare();
                                }
                                Player it3 = detailActivity.exoPlayer;
                                if (it3 != null) {
                                    // Playback starts as soon as preparation allows.
                                    it3.setPlayWhenReady(true);
                                }
                            } else {
                                f6.i_2.h("inlinePlayerContainer");
                                throw null;
                            }
                        } else {
                            f6.i_2.h("btnBackTop");
                            throw null;
                        }
                    } else {
                        f6.i_2.h("scrollDetail");
                        throw null;
                    }
                } else {
                    f6.i_2.h("collapsingHeader");
                    throw null;
                }
            } else {
                try {
                    // Non-VIP users go to the VIP page; an exception from starting it is caught,
                    // and nothing else happens.
                    detailActivity.startActivity(new Intent(detailActivity, VipWebViewActivity.class));
                } catch (Exception e) {
                }
            }
            return r5.k_2.a;
        }
        f6.i_2.h("session");
        throw null;
    }
}
