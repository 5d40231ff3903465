// Stands for LibVLC VideoHelper's View.OnLayoutChangeListener: a size change updates the video surfaces.
package surface;

import android.view.View;

public final class LayoutListener implements View.OnLayoutChangeListener {
    private final SurfaceScaler helper;

    public LayoutListener(SurfaceScaler helper) {
        this.helper = helper;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            v.post(helper::update);
        }
    }
}
