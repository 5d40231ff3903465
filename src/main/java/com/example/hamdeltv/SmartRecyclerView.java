/*
 * A RecyclerView tuned for key-driven focus. It keeps focus on the last item when moving right,
 * gives focus back to the focused child if a layout pass took it away, and drops child focus
 * requests while a layout is pending. Its constructors make the list focusable, let children take
 * focus first and turn off item animations.
 */
package com.example.hamdeltv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SmartRecyclerView extends RecyclerView {
    public SmartRecyclerView(android.content.Context context) { this(context, null, 6, 0); }

    @Override
    public final View focusSearch(View view, int direction) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (view != null && layoutManager != null) {
            int position = layoutManager.getPosition(view);
            RecyclerView.Adapter adapter = getAdapter();
            // With no adapter the count stays 0, so the last index is -1 and no position matches
            // it.
            int itemCount = 0;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            // Keeps focus on the last item instead of leaving the list to the right
            if (!(direction == View.FOCUS_RIGHT && position == itemCount - 1)) {
                return super.focusSearch(view, direction);
            }
            // Example: with 5 items, pressing right on position 4 returns the same view, while
            // position 3 goes to the normal search.
            return view;
        }
        return super.focusSearch(view, direction);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The focused descendant is captured before layout, because layout can rebind or detach it
        // and drop its focus; afterwards it is asked to take focus again.
        View focused = findFocus();
        super.onLayout(changed, left, top, right, bottom);
        if (focused != null && !focused.hasFocus()) {
            focused.requestFocus();
        }
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        // While a layout is pending, focus requests from children are dropped instead of being
        // passed to super.
        if (!isLayoutRequested()) {
            super.requestChildFocus(child, focused);
        }
    }

    public SmartRecyclerView(android.content.Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        // Bit 2 of defaultsMask replaces the attributes with null, and marker is ignored. The
        // one-argument constructor passes 6, and 6 & 2 = 2, so it ends with null attributes and
        // style 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public SmartRecyclerView(android.content.Context context, AttributeSet attributeSet) { this(context, attributeSet, 0); }

    public SmartRecyclerView(android.content.Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Children get focus first; the list itself takes focus only when no descendant does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A null item animator means list changes show without animation.
        setItemAnimator(null);
    }
}
