/*
 * Serves three touch roles chosen by variant: tap-to-seek and control toggling on the
 * DetailActivity video surface, dismissing a SearchView's keyboard, and timing repeated ACTION_UP
 * events on a w4.h object. In variant 0 the down event stores position and time on the activity,
 * and the up event measures against them, so the two must arrive as a pair. The object in activity
 * must match the cast for its variant.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.example.hamdeltv.DetailActivity;
import com.google.android.material.search.SearchView;

import org.videolan.libvlc.MediaPlayer;

public final class GestureTouchListener implements View.OnTouchListener {
    public final Object activity;

    public final int variant;

    public GestureTouchListener(int variant, Object obj) {
        this.variant = variant;
        this.activity = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.activity;
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    detailActivity.touchDownX = motionEvent.getX();
                    detailActivity.touchDownY = motionEvent.getY();
                    detailActivity.touchDownTime = System.currentTimeMillis();
                    // Consuming the down event is what lets this listener receive the later up
                    // event of the same gesture.
                    return true;
                } else if (actionMasked != MotionEvent.ACTION_UP) {
                    return false;
                }
                // short tap: left quarter seeks back 15s, right quarter forward 15s, middle toggles the controls
                float dx = Math.abs(motionEvent.getX() - detailActivity.touchDownX);
                float dy = Math.abs(motionEvent.getY() - detailActivity.touchDownY);
                // A tap is an up within 350 ms of the down, with under 60 px of movement on each
                // axis. Longer or moving gestures are still consumed but do nothing.
                if (System.currentTimeMillis() - detailActivity.touchDownTime < 350 && dx < 60.0f && dy < 60.0f) {
                    int width = view.getWidth();
                    // With a width of 1000, x < 250 seeks back, x > 750 seeks forward and anything
                    // else toggles the controls. A width of zero skips all three.
                    if (width > 0) {
                        float x = motionEvent.getX();
                        if (x < width * 0.25f) {
                            MediaPlayer mediaPlayer = detailActivity.vlcPlayer;
                            if (mediaPlayer != null) {
                                long time = mediaPlayer.getTime() - 15000;
                                // Seeking back is clamped at 0: from 10000 ms the target -5000
                                // becomes 0.
                                if (time < 0) {
                                    time = 0;
                                }
                                mediaPlayer.nativeSetTime(time, false);
                            }
                            detailActivity.showVlcControls();
                        } else if (x > width * 0.75f) {
                            MediaPlayer mediaPlayer2 = detailActivity.vlcPlayer;
                            if (mediaPlayer2 != null) {
                                long length = mediaPlayer2.getLength();
                                long time2 = mediaPlayer2.getTime() + 15000;
                                // A length of 0 or less counts as no upper bound. Otherwise, from
                                // 100000 ms with a length of 110000, the target 115000 is capped
                                // to 110000.
                                if (length <= 0) {
                                    length = Long.MAX_VALUE;
                                }
                                mediaPlayer2.nativeSetTime(time2 > length ? length : time2, false);
                            }
                            detailActivity.showVlcControls();
                        } else if (detailActivity.controlsVisible) {
                            detailActivity.hideVlcControls();
                        } else {
                            detailActivity.showVlcControls();
                        }
                    }
                }
                return true;
            case 1:
                SearchView searchView = (SearchView) this.activity;
                // Focus is cleared and the keyboard hidden only in ADJUST_NOTHING mode. False is
                // returned either way, so the view still handles the touch itself.
                if (searchView.getSoftInputMode() == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    searchView.clearFocusAndHideKeyboard();
                    return false;
                }
                return false;
            default:
                w4.h delegate = (w4.h) this.activity;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long sinceLastTouch = System.currentTimeMillis() - delegate.o;
                    // A gap below 0 or above 300 ms since the previous up clears m before t()
                    // runs, so t() sees m true only for an up within 300 ms of the last one.
                    // Afterwards m and o are set for the next up.
                    if (sinceLastTouch < 0 || sinceLastTouch > 300) {
                        delegate.m = false;
                    }
                    delegate.t();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
