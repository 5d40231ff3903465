// Stands for LibVLC AWindow.SurfaceHelper's TextureView.SurfaceTextureListener: a new texture becomes the slot's surface.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    private final SurfaceSlot slot;

    public TextureListener(SurfaceSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        slot.attachSurface(new Surface(texture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * Only releases here; LibVLC's listener also tells the AWindow its surface is gone.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        slot.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
