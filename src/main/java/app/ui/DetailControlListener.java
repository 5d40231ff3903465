/*
 * Routes each click on the detail screen's player controls to one action, chosen by the actionId
 * given at construction, and acts on the DetailActivity it holds. The ExoPlayer actions read the
 * activity's exoPlayer field on every click, and the libVLC actions read vlcPlayer the same way;
 * either kind does nothing when its player is null. The view, session and favManager fields must
 * be set, and a null one ends the click in an exception. The speed, track and comment dialogs are
 * built here and pass the user's choice to separate listener classes. The previous, next and close
 * actions save progress before anything else.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import app.databinding.DetailBinding;

import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.LoginActivity;
import com.example.hamdeltv.R;
import com.example.hamdeltv.VipWebViewActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

/**
 * Click handler for the player and detail screen controls; {@code actionId} selects the action.
 */
public final class DetailControlListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick: 0 to 25 have their own case, and every other value, negative
     * ones included, takes the default branch, which moves to the next media item.
     */
    public final int actionId;
    /**
     * Every action reads this activity's players, views and state at click time, so later changes
     * to those fields are seen without rebuilding the listener.
     */
    public final DetailActivity activity;

    public DetailControlListener(DetailActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity detailActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Runs before the seek, while the current item is still loaded.
                detailActivity.saveProgress();
                Player player = detailActivity.exoPlayer;
                // When there is no previous item, as on the first entry of a playlist, or no
                // player, the click has no effect; the field is read a second time just before the
                // seek.
                if (player != null && player.hasPreviousMediaItem() && (player = detailActivity.exoPlayer) != null) {
                    player.seekToPreviousMediaItem();
                    return;
                }
                return;
            case 1:
                Player player2 = detailActivity.exoPlayer;
                // A null exoPlayer turns this action and the pause action below into no-ops.
                if (player2 != null) {
                    player2.play();
                    return;
                }
                return;
            case 2:
                Player player3 = detailActivity.exoPlayer;
                if (player3 != null) {
                    player3.pause();
                    return;
                }
                return;
            case 3:
                // Same call as action 16, which only adds a log line, and as action 24 while
                // fullscreen.
                detailActivity.toggleFullscreen();
                return;
            case 4:
                ExoPlayer it = detailActivity.exoPlayer;
                if (it != null) {
                    // Media3's track dialog edits the player's video track selection; adaptive
                    // selection is allowed only here, so several video qualities can be selected
                    // together, while the audio and subtitle dialogs below allow one track.
                    new TrackSelectionDialogBuilder(detailActivity, "کیفیت پخش", it, C.TRACK_TYPE_VIDEO).setAllowAdaptiveSelections(true).build().show();
                    return;
                }
                return;
            case 5:
                ExoPlayer it2 = detailActivity.exoPlayer;
                if (it2 != null) {
                    new TrackSelectionDialogBuilder(detailActivity, "صوت / دوبله", it2, C.TRACK_TYPE_AUDIO).setAllowAdaptiveSelections(false).build().show();
                    return;
                }
                return;
            case 6:
                ExoPlayer it3 = detailActivity.exoPlayer;
                if (it3 != null) {
                    // The title means subtitles; like the audio/dubbing dialog above, it allows
                    // one track at a time.
                    new TrackSelectionDialogBuilder(detailActivity, "زیرنویس", it3, C.TRACK_TYPE_TEXT).setAllowAdaptiveSelections(false).build().show();
                    return;
                }
                return;
            case 7:
                // The labels and the float array passed to PlaybackSpeedListener share order and
                // length: index 3 is "1.25x" and 1.25f, so an edit to one list needs the same edit
                // to the other.
                String[] items = {"0.5x", "0.75x", "1.0x (پیش\u200cفرض)", "1.25x", "1.5x", "2.0x"};
                g.f_2 builder = new g.f_2(detailActivity).setTitle("سرعت پخش");
                // The trailing 0 is the only difference from the speed dialog of action 17, which
                // passes 1.
                PlaybackSpeedListener speedListener = new PlaybackSpeedListener(detailActivity, new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f}, 0);
                g.b_2 params = builder.a;
                params.k = items;
                params.m = speedListener;
                builder.create().show();
                return;
            case 8:
                // Cycles the resize mode 0 -> 3 -> 4 -> 0.
                detailActivity.resizeMode = detailActivity.resizeMode == 0 ? 3 : detailActivity.resizeMode == 3 ? 4 : 0;
                PlayerView playerView2 = detailActivity.inlinePlayerView;
                if (playerView2 != null) {
                    playerView2.setResizeMode(detailActivity.resizeMode);
                    return;
                } else {
                    // A null view never returns normally: the field name goes to f6.i_2.h and the
                    // branch then throws. The same pattern guards session, favManager, binding and
                    // the other views below.
                    f6.i_2.h("inlinePlayerView");
                    throw null;
                }
            case 9:
                // The flag is true here and false in action 25, which picks seekVlc or seekExo
                // depending on whether vlcPlayer is set.
                detailActivity.seekExo(true);
                return;
            case 10:
                detailActivity.finish();
                return;
            case 11:
                // The post id is read before the login check and is handed to
                // CommentSubmitListener together with the text field and the dialog.
                int contentId = detailActivity.postId;
                SessionManager sessionManager = detailActivity.session;
                if (sessionManager != null) {
                    // Logged-out users only get a toast asking them to sign in first, and no
                    // dialog is built.
                    if (!sessionManager.isLoggedIn()) {
                        Toast.makeText(detailActivity, "جهت ثبت نظر ابتدا وارد حساب خود شوید.", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Dialog dialog = new Dialog(detailActivity);
                        // The no-title feature must be requested before setContentView, because
                        // Android rejects window features requested after the content is set.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_add_comment);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // A transparent window background leaves only the layout's own drawing
                            // visible, without the default dialog frame.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        EditText etCommentContent = (EditText) dialog.findViewById(R.id.etCommentContent);
                        ((Button) dialog.findViewById(R.id.btnSubmitComment)).setOnClickListener(new CommentSubmitListener(etCommentContent, detailActivity, dialog, contentId));
                        dialog.show();
                        return;
                    }
                } else {
                    f6.i_2.h("session");
                    throw null;
                }
            case 12:
                UrlPrefsStore urlPrefsStore = detailActivity.favManager;
                if (urlPrefsStore != null) {
                    // The favourite flag lives in favManager's preferences under the post id as a
                    // string, so post 42 uses the key "42"; a missing key reads as false.
                    boolean isFav = urlPrefsStore.prefs.getBoolean(String.valueOf(detailActivity.postId), false);
                    UrlPrefsStore urlPrefsStore2 = detailActivity.favManager;
                    if (urlPrefsStore2 != null) {
                        int contentId2 = detailActivity.postId;
                        SharedPreferences.Editor edit = urlPrefsStore2.prefs.edit();
                        String contentKey = String.valueOf(contentId2);
                        // Adding a favourite writes true, while removing one deletes the key
                        // instead of writing false, so an absent key is the only not-favourite
                        // state this code produces.
                        if (!isFav) {
                            edit.putBoolean(contentKey, true);
                        } else {
                            edit.remove(contentKey);
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background; updateFavIcon runs after the local change has been made.
                        edit.apply();
                        detailActivity.updateFavIcon();
                        SessionManager sessionManager2 = detailActivity.session;
                        if (sessionManager2 != null) {
                            // The server call is made only for logged-in users with a cached
                            // token; otherwise the change stays local and no message is shown.
                            if (sessionManager2.isLoggedIn()) {
                                String str = ApiProvider.cachedToken;
                                if (str != null) {
                                    // FavoriteRequestCoroutine gets isFav as it was read before
                                    // the toggle, so it is true when the post was a favourite and
                                    // has just been removed; the token is passed with it.
                                    n6.x_2.k(androidx.lifecycle.g0_2.b(detailActivity), t6.d.c, new FavoriteRequestCoroutine(detailActivity, isFav, str, null), 2);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        f6.i_2.h("session");
                        throw null;
                    }
                    f6.i_2.h("favManager");
                    throw null;
                }
                f6.i_2.h("favManager");
                throw null;
            case 13:
                detailActivity.saveProgress();
                // Leaving fullscreen first restores the inline layout, so the container already
                // has its portrait size the next time it is shown.
                if (detailActivity.fullscreen) {
                    detailActivity.fullscreen = false;
                    detailActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    View view2 = detailActivity.controlsOverlay;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    DetailBinding detailBinding = detailActivity.binding;
                    if (detailBinding != null) {
                        detailBinding.appBar.setVisibility(View.VISIBLE);
                        View view3 = detailActivity.scrollDetail;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                            View view4 = detailActivity.inlinePlayerContainer;
                            if (view4 != null) {
                                ViewGroup.LayoutParams layoutParams = view4.getLayoutParams();
                                // The inline height is 360 dp converted to pixels: at a density of
                                // 3.0 that is 1080 px, and the int cast drops any fraction.
                                layoutParams.height = (int) (360 * detailActivity.getResources().getDisplayMetrics().density);
                                View view5 = detailActivity.inlinePlayerContainer;
                                if (view5 != null) {
                                    view5.setLayoutParams(layoutParams);
                                    Window window2 = detailActivity.getWindow();
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    if (sdkInt >= Build.VERSION_CODES.R) {
                                        // Letting the decor fit system windows again gives the
                                        // content its normal insets, so it is not drawn behind the
                                        // bars.
                                        WindowCompat.setDecorFitsSystemWindows(window2, true);
                                    } else {
                                        WindowCompat.setDecorFitsSystemWindows(window2, true);
                                    }
                                    Window window3 = detailActivity.getWindow();
                                    View decorView = detailActivity.getWindow().getDecorView();
                                    WindowInsetsControllerCompat insetsController;
                                    if (sdkInt >= Build.VERSION_CODES.R) {
                                        insetsController = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(window3.getInsetsController());
                                    } else if (sdkInt >= Build.VERSION_CODES.O) {
                                        insetsController = new WindowInsetsControllerCompat(window3, decorView);
                                    } else {
                                        insetsController = new WindowInsetsControllerCompat(window3, decorView);
                                    }
                                    // 7 combines the status bar, navigation bar and caption bar
                                    // masks of WindowInsetsCompat.Type (1, 2 and 4), so all system
                                    // bars are shown again.
                                    insetsController.show(7);
                                    View it4 = detailActivity.vlcControls;
                                    if (it4 != null) {
                                        // The libVLC controls' fullscreen icon is reset to the
                                        // rotation image; a missing controls view or icon is
                                        // skipped without error.
                                        ImageView imageView = (ImageView) it4.findViewById(R.id.vlcImgFullscreenIcon);
                                        if (imageView != null) {
                                            imageView.setImageResource(R.drawable.ic_screen_rotation);
                                        }
                                    }
                                } else {
                                    f6.i_2.h("inlinePlayerContainer");
                                    throw null;
                                }
                            } else {
                                f6.i_2.h("inlinePlayerContainer");
                                throw null;
                            }
                        } else {
                            f6.i_2.h("scrollDetail");
                            throw null;
                        }
                    } else {
                        f6.i_2.h("binding");
                        throw null;
                    }
                }
                // Whether or not the player was fullscreen, libVLC is released while ExoPlayer is
                // only paused, so the exoPlayer field keeps its instance here.
                detailActivity.releaseVlc();
                Player player4 = detailActivity.exoPlayer;
                if (player4 != null) {
                    player4.pause();
                }
                View view6 = detailActivity.inlinePlayerContainer;
                if (view6 != null) {
                    // GONE, so the container takes no space.
                    view6.setVisibility(View.GONE);
                    CollapsingToolbarLayout collapsingToolbarLayout = detailActivity.collapsingHeader;
                    if (collapsingToolbarLayout != null) {
                        // The header and the top back button come back in place of the hidden
                        // player, the reverse of what EpisodePlaybackCallback does when it starts
                        // a playlist.
                        collapsingToolbarLayout.setVisibility(View.VISIBLE);
                        View view7 = detailActivity.btnBackTop;
                        if (view7 != null) {
                            view7.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            f6.i_2.h("btnBackTop");
                            throw null;
                        }
                    } else {
                        f6.i_2.h("collapsingHeader");
                        throw null;
                    }
                } else {
                    f6.i_2.h("inlinePlayerContainer");
                    throw null;
                }
            case 14:
                MediaPlayer mediaPlayer = detailActivity.vlcPlayer;
                if (mediaPlayer != null) {
                    // Play and pause for libVLC mirror actions 1 and 2 and likewise ignore a null
                    // vlcPlayer.
                    mediaPlayer.play();
                    return;
                }
                return;
            case 15:
                MediaPlayer mediaPlayer2 = detailActivity.vlcPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                    return;
                }
                return;
            case 16:
                Log.d("PLAYER_UI", "fullscreen button tapped");
                detailActivity.toggleFullscreen();
                return;
            case 17:
                String[] items2 = {"0.5x", "0.75x", "1.0x (پیش\u200cفرض)", "1.25x", "1.5x", "2.0x"};
                g.f_2 builder2 = new g.f_2(detailActivity).setTitle("سرعت پخش");
                PlaybackSpeedListener speedListener2 = new PlaybackSpeedListener(detailActivity, new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f}, 1);
                g.b_2 params2 = builder2.a;
                params2.k = items2;
                params2.m = speedListener2;
                builder2.create().show();
                return;
            case 18:
                // Actions 18 and 19 set fullscreen to an explicit state instead of toggling it.
                detailActivity.setFullscreenState(true);
                return;
            case 19:
                detailActivity.setFullscreenState(false);
                return;
            case 20:
                MediaPlayer mediaPlayer3 = detailActivity.vlcPlayer;
                if (mediaPlayer3 != null) {
                    MediaPlayer.TrackDescription[] videoTracks = null;
                    try {
                        // Any exception from the track query is swallowed and leaves videoTracks
                        // null, which leads to the single-quality toast.
                        videoTracks = mediaPlayer3.getVideoTracks();
                    } catch (Exception unused) {
                    }
                    // The dialog needs at least two tracks; an empty array, a single track or a
                    // failed query shows the toast below instead.
                    if (videoTracks != null && videoTracks.length != 0 && videoTracks.length >= 2) {
                        // Names are collected in array order, so dialog row i stands for
                        // videoTracks[i], and the choice listener receives that same array.
                        ArrayList names = new ArrayList(videoTracks.length);
                        for (MediaPlayer.TrackDescription it5 : videoTracks) {
                            names.add(it5.name);
                        }
                        int currentTrack = -1;
                        try {
                            currentTrack = mediaPlayer3.getVideoTrack();
                        } catch (Exception unused2) {
                        }
                        g.f_2 builder3 = new g.f_2(detailActivity).setTitle("کیفیت پخش");
                        CharSequence[] trackNames = (CharSequence[]) names.toArray(new String[0]);
                        // The current track is marked; none is when the query failed.
                        int checkedItem = -1;
                        int trackIndex = 0;
                        // For track ids [3, 5, 8] and a current track of 5, the loop sets
                        // checkedItem to 1; if several ids matched, the last match would be kept.
                        for (MediaPlayer.TrackDescription it6 : videoTracks) {
                            if (it6.id == currentTrack) {
                                checkedItem = trackIndex;
                            }
                            trackIndex++;
                        }
                        // The listener gets the player, the constant 1 and the same track array
                        // the names came from.
                        VideoTrackChoiceListener trackListener = new VideoTrackChoiceListener(mediaPlayer3, 1, videoTracks);
                        g.b_2 params3 = builder3.a;
                        params3.k = trackNames;
                        params3.m = trackListener;
                        params3.p = checkedItem;
                        params3.o = true;
                        builder3.create().show();
                        return;
                    }
                    // The toast says the file has a single quality and that libVLC manages quality
                    // on its own.
                    Toast.makeText(detailActivity, "این فایل یک کیفیت دارد؛ libVLC خودش کیفیت را مدیریت می\u200cکند.", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 21:
                MediaPlayer mediaPlayer4 = detailActivity.vlcPlayer;
                if (mediaPlayer4 != null) {
                    // The scale mode cycles 0, 1, 2, 0: 0 is fit screen, 1 is fill and 2 is best
                    // fit, so from 2 the next click returns to fit screen.
                    detailActivity.vlcScaleMode = (detailActivity.vlcScaleMode + 1) % 3;
                    MediaPlayer.ScaleType scale = detailActivity.vlcScaleMode != 0 ? detailActivity.vlcScaleMode != 1 ? MediaPlayer.ScaleType.SURFACE_BEST_FIT : MediaPlayer.ScaleType.SURFACE_FILL : MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
                    org.videolan.libvlc.interfaces.IVLCVout videoHelper = mediaPlayer4.getVLCVout();
                    // Without a video output the scale is not applied, but the mode still advances
                    // and the toast still names it.
                    if (videoHelper != null) {
                        mediaPlayer4.setVideoScale(scale);
                        // updateVideoSurfaces runs after setVideoScale so that libVLC lays out its
                        // surfaces with the new scale.
                        mediaPlayer4.updateVideoSurfaces();
                    }
                    Toast.makeText(detailActivity, detailActivity.vlcScaleMode != 0 ? detailActivity.vlcScaleMode != 1 ? "بهترین حالت" : "پر کردن صفحه" : "جا شدن در صفحه", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 22:
                detailActivity.seekVlc(true);
                return;
            case 23:
                SessionManager sessionManager3 = detailActivity.session;
                if (sessionManager3 != null) {
                    if (!sessionManager3.isLoggedIn()) {
                        // Logged-out users are sent to the login screen instead of the VIP page.
                        detailActivity.startActivity(new Intent(detailActivity, LoginActivity.class));
                        return;
                    } else {
                        try {
                            // Any exception from starting the VIP activity is caught, and the
                            // click ends without feedback.
                            detailActivity.startActivity(new Intent(detailActivity, VipWebViewActivity.class));
                            return;
                        } catch (Exception unused3) {
                            return;
                        }
                    }
                } else {
                    f6.i_2.h("session");
                    throw null;
                }
            case 24:
                // In fullscreen this action only leaves fullscreen; playback is stopped only from
                // the inline layout.
                if (detailActivity.fullscreen) {
                    detailActivity.toggleFullscreen();
                    return;
                } else {
                    detailActivity.stopPlayback();
                    return;
                }
            case 25:
                // Whether vlcPlayer is set decides which seek runs, with false as the flag, the
                // counterpart of true in actions 9 and 22.
                if (detailActivity.vlcPlayer != null) {
                    detailActivity.seekVlc(false);
                    return;
                } else {
                    detailActivity.seekExo(false);
                    return;
                }
            default:
                // Handles every unlisted id and mirrors action 0: it saves progress, then moves to
                // the next item only when one exists.
                detailActivity.saveProgress();
                Player player5 = detailActivity.exoPlayer;
                if (player5 != null && player5.hasNextMediaItem() && (player5 = detailActivity.exoPlayer) != null) {
                    player5.seekToNextMediaItem();
                    return;
                }
                return;
        }
    }
}
