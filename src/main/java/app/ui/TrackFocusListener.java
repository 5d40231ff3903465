/*
 * Reacts to a track row's focus change using two references fixed at construction: the holder, for
 * the row's name view, and the adapter, whose optional focusListener receives the focused row
 * view.
 */
package app.ui;

import android.view.View;

/**
 * Focus animation: scales and raises the focused item, marks its name selected
 * and notifies the adapter's focus listener.
 */
public final class TrackFocusListener implements View.OnFocusChangeListener {
    public final TrackViewHolder holder;
    public final MusicTrackAdapter owner;

    public TrackFocusListener(TrackViewHolder holder, MusicTrackAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Focus gain scales to 1.08 and raises elevation to 8. Loss returns to 1.0 and 2 over the
        // same 150 ms. The adapter callback runs only on gain.
        if (hasFocus) {
            v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            // The higher elevation draws the enlarged row above its neighbours, which it can
            // overlap at 1.08 scale.
            v.setElevation(8f);
            holder.trackName.setSelected(true);
            // Read once into a local so the null check and the call see the same value; a null
            // listener skips the callback.
            DetailClickHandler focusListener = owner.focusListener;
            if (focusListener != null) {
                focusListener.invoke(v);
            }
        } else {
            v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
            v.setElevation(2f);
            holder.trackName.setSelected(false);
        }
    }
}
