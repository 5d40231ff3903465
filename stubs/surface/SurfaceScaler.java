// Stands for org.videolan.libvlc.VideoHelper (package-private): the views of a VLCVideoLayout, handing on to MediaPlayer.
package surface;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewStub;
import android.widget.FrameLayout;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

public class SurfaceScaler implements IVLCVout.OnNewVideoLayoutListener {
    public final MediaPlayer player;
    public final FrameLayout layout;
    public SurfaceView surfaceView;
    public SurfaceView subtitlesView;
    public TextureView textureView;
    public LayoutListener layoutListener;
    public MediaPlayer.ScaleType scale = MediaPlayer.ScaleType.SURFACE_BEST_FIT;

    // As VideoHelper without subtitles or texture: the video SurfaceView stub is inflated.
    public SurfaceScaler(MediaPlayer player, VLCVideoLayout videoLayout) {
        this.player = player;
        this.layout = videoLayout.findViewById(org.videolan.R.id.player_surface_frame);
        ViewStub stub = layout.findViewById(org.videolan.R.id.surface_stub);
        if (stub != null) {
            stub.inflate();
        }
        this.surfaceView = layout.findViewById(org.videolan.R.id.surface_video);
        this.subtitlesView = layout.findViewById(org.videolan.R.id.surface_subtitles);
        this.textureView = layout.findViewById(org.videolan.R.id.texture_video);
    }

    public void update() {
        player.setVideoScale(scale);
    }

    /**
     * Sizes and aspect ratio are ignored here; LibVLC's VideoHelper stores them before it updates
     * the surfaces.
     */
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        player.updateVideoSurfaces();
    }
}
