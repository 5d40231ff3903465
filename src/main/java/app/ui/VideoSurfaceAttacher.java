/*
 * Starts a VLC media player once its video layout has been measured, retrying through a handler
 * until then. Each run first checks that the activity still holds this player. If the layout has a
 * nonzero size, the run binds the player's video output to the layout, sets SURFACE_FIT_SCREEN
 * scaling and calls play. If attachViews left nothing attached, the run wires the surface or
 * texture view through the player's AWindow itself. While the layout is unmeasured, the run
 * reposts itself every 50 ms as long as the shared retry counter stays under 60.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.example.hamdeltv.DetailActivity;

import kotlin.jvm.internal.Ref;

import org.videolan.libvlc.AWindow;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import surface.LayoutListener;
import surface.SurfaceCallback;
import surface.SurfaceScaler;
import surface.SurfaceSlot;
import surface.TextureListener;

public final class VideoSurfaceAttacher implements Runnable {
    public final DetailActivity activity;
    public final MediaPlayer player;
    public final VLCVideoLayout videoLayout;
    /**
     * Held by reference, so the count carries across reposts of this same runnable; each
     * unmeasured run increments it.
     */
    public final Ref.IntRef retryCounter;
    /**
     * The delayed reposts of this runnable run on this handler's looper.
     */
    public final Handler handler;

    public VideoSurfaceAttacher(DetailActivity detailActivity, MediaPlayer mediaPlayer, VLCVideoLayout vLCVideoLayout, Ref.IntRef counter, Handler handler) {
        this.activity = detailActivity;
        this.player = mediaPlayer;
        this.videoLayout = vLCVideoLayout;
        this.retryCounter = counter;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // If the activity has since replaced or cleared its player, the run does nothing and does
        // not repost, so a stale runnable never attaches or plays an old player.
        if (this.activity.vlcPlayer == this.player) {
            // Both sides must be positive; before the first layout pass they are zero, and the run
            // falls through to the retry branch.
            boolean z = this.videoLayout.getWidth() > 0 && this.videoLayout.getHeight() > 0;
            if (z) {
                MediaPlayer it = this.player;
                VLCVideoLayout view = this.videoLayout;
                // Bind the player's video output to the surfaces of the layout
                SurfaceScaler helper = new SurfaceScaler(it, view);
                it.attachViews(view, null, false, false);
                SurfaceView surfaceView = helper.surfaceView;
                // attachViews above has already attached the views, so this block runs only if it did not.
                attach: {
                    if (!it.getVLCVout().areViewsAttached() && (surfaceView != null || helper.textureView != null)) {
                        // The vout is cast to AWindow so the video and subtitle views can be set
                        // on it directly.
                        AWindow window = (AWindow) helper.player.getVLCVout();
                        int i = 0;
                        // A SurfaceView is used before a TextureView; the subtitles view is set
                        // only together with a surface view.
                        if (surfaceView != null) {
                            window.setVideoView(surfaceView);
                            SurfaceView subtitlesView = helper.subtitlesView;
                            if (subtitlesView != null) {
                                window.setSubtitlesView(subtitlesView);
                            }
                        } else {
                            TextureView textureView = helper.textureView;
                            // With neither view the block is left with nothing attached, but
                            // scaling and play below still run.
                            if (textureView == null) {
                                break attach;
                            }
                            SurfaceSlot[] slots = new SurfaceSlot[2];
                            window.setVideoView(textureView);
                            SurfaceSlot previous = slots[0];
                            if (previous != null) {
                                previous.release();
                            }
                            slots[0] = new SurfaceSlot(window, textureView);
                        }
                        // Throws if the window's views are already attached, so a second pass over
                        // the same window throws.
                        if (window.areViewsAttached()) {
                            throw new IllegalStateException("already attached or video view not configured");
                        }
                        // The video view was set above, so this attach binds the output to that
                        // view and passes the helper along.
                        window.attachViews(helper);
                        synchronized (window) {
                        }
                        for (; i < 2; i++) {
                            SurfaceSlot slot = null;
                            if (slot != null) {
                                SurfaceCallback callback = (SurfaceCallback) slot.surfaceCallback;
                                SurfaceHolder holder = (SurfaceHolder) slot.holder;
                                if ((SurfaceView) slot.surfaceView != null) {
                                    holder.addCallback(callback);
                                    slot.attachSurface(holder.getSurface());
                                } else {
                                    TextureView slotTexture = (TextureView) slot.textureView;
                                    if (slotTexture != null) {
                                        TextureListener listener = (TextureListener) slot.textureListener;
                                        slotTexture.setSurfaceTextureListener(listener);
                                        SurfaceTexture surfaceTexture = slotTexture.getSurfaceTexture();
                                        if (surfaceTexture != null) {
                                            listener.onSurfaceTextureAvailable(surfaceTexture, slotTexture.getWidth(),
                                                    slotTexture.getHeight());
                                        }
                                    } else {
                                        if ((Surface) slot.surface == null) {
                                            throw new IllegalStateException();
                                        }
                                        if (holder != null) {
                                            holder.addCallback(callback);
                                        }
                                        slot.attachSurface((Surface) slot.surface);
                                    }
                                }
                            }
                        }
                        // The layout listener is created only when the helper has none, then
                        // registered so later layout changes reach the helper; the video track is
                        // enabled after that.
                        if (helper.layoutListener == null) {
                            helper.layoutListener = new LayoutListener(helper);
                        }
                        helper.layout.addOnLayoutChangeListener(helper.layoutListener);
                        helper.player.setVideoTrackEnabled(true);
                    }
                }
                MediaPlayer mediaPlayer = this.player;
                // The helper stores the scale type, and update applies it to the layout's current
                // size.
                MediaPlayer.ScaleType scale = MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
                SurfaceScaler scaler = helper;
                if (scaler != null) {
                    scaler.scale = scale;
                    scaler.update();
                }
                MediaPlayer mediaPlayer2 = this.player;
                // Play is called only after the output is bound, so playback starts with a surface
                // in place.
                mediaPlayer2.play();
                return;
            }
            // Layout not measured yet: retry every 50 ms, at most 60 times
            Ref.IntRef counter = this.retryCounter;
            // The comparison uses the value before the increment: starting from 0, reposts happen
            // for 0 through 59, so there are at most 60 retries, about 3 seconds (60 × 50 ms).
            // After that the runnable stops without playing.
            if (counter.element++ < 60) {
                this.handler.postDelayed(this, 50L);
            }
        }
    }
}
