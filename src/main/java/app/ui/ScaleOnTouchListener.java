/*
 * Touch listener. In mode 0 it animates the touched view down to 95% scale on press and back to
 * full size on release or cancel, then returns false so the touch goes on. Any other mode consumes
 * every touch by returning true.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ScaleOnTouchListener implements View.OnTouchListener {
    public final int mode;

    public ScaleOnTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Shrinks the view slightly while pressed and lets the touch pass on.
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
                if (action == 0) {
                    view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start();
                    break;
                } else if (action == 1 || action == 3) {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                    break;
                }
                break;
            default:
                return true;
        }
        return false;
    }
}
