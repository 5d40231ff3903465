// Stands for LibVLC AWindow.SurfaceHelper's SurfaceHolder.Callback; LibVLC's own callback does the attaching.
package surface;

import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Empty here; LibVLC's callback detaches the surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
