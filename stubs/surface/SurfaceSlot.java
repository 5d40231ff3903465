// Stands for LibVLC AWindow.SurfaceHelper (private): one view slot of an AWindow, handing on to its public setters.
package surface;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import org.videolan.libvlc.AWindow;

public final class SurfaceSlot {
    private final AWindow window;
    /**
     * Always null here, so only a TextureView slot can be served, unlike LibVLC's helper.
     */
    public final SurfaceView surfaceView = null;
    public final TextureView textureView;
    public final SurfaceHolder holder = null;
    public Surface surface;
    public final SurfaceCallback surfaceCallback = new SurfaceCallback();
    public final TextureListener textureListener;

    public SurfaceSlot(AWindow window, TextureView textureView) {
        this.window = window;
        this.textureView = textureView;
        this.textureListener = new TextureListener(this);
    }

    public void attachSurface(Surface surface) {
        this.surface = surface;
        window.setVideoSurface(surface, holder);
    }

    public void release() {
        if (surface != null && textureView != null) {
            surface.release();
        }
        surface = null;
    }
}
