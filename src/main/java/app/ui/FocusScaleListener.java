/*
 * Focus listener that scales a view up when it gains focus and back to 1.0 when it loses it. The
 * kind chosen at construction sets the scale, the timing and any side effects. Kinds 0 and 1 also
 * walk up the parent chain to the first NestedScrollView and smooth-scroll it so the focused view
 * sits at its vertical center. Kind 2 swaps the background, kind 3 uses the animator's default
 * duration, and any other kind raises elevation. The listener holds no state besides its kind.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusScaleListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L).start();
                    // Scroll the nearest NestedScrollView so the focused view is centered
                    ViewParent parent = view.getParent();
                    // The loop only ends by return: either at the first NestedScrollView, or with
                    // no scroll when the parent chain runs out.
                    while (true) {
                        if (parent == null) {
                            return;
                        }
                        if (parent instanceof NestedScrollView) {
                            Rect rect = new Rect();
                            view.getDrawingRect(rect);
                            NestedScrollView nestedScrollView = (NestedScrollView) parent;
                            nestedScrollView.offsetDescendantRectToMyCoords(view, rect);
                            // The target offset is the view's top in the scroller's coordinates,
                            // minus half the scroller height, plus half the view height, less the
                            // current scroll; the x part cancels any horizontal scroll. Example:
                            // top 800, scroller 600 and view 100 give 800-300+50=550, so with
                            // scrollY 200 it scrolls down by 350.
                            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), ((rect.top - (nestedScrollView.getHeight() / 2)) + (view.getHeight() / 2)) - nestedScrollView.getScrollY());
                            return;
                        }
                        parent = parent.getParent();
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                    return;
                }
            case 1:
                if (hasFocus) {
                    view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
                    // Same centering as kind 0, but any exception during the walk or the scroll is
                    // swallowed, leaving only the scale animation.
                    try {
                        ViewParent parent2 = view.getParent();
                        while (true) {
                            if (parent2 == null) {
                                return;
                            }
                            if (parent2 instanceof NestedScrollView) {
                                Rect rect2 = new Rect();
                                view.getDrawingRect(rect2);
                                ((NestedScrollView) parent2).offsetDescendantRectToMyCoords(view, rect2);
                                int height = (rect2.top - (((NestedScrollView) parent2).getHeight() / 2)) + (view.getHeight() / 2);
                                NestedScrollView nestedScrollView2 = (NestedScrollView) parent2;
                                nestedScrollView2.smoothScrollBy(0 - nestedScrollView2.getScrollX(), height - nestedScrollView2.getScrollY());
                                return;
                            }
                            parent2 = parent2.getParent();
                        }
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    return;
                }
            case 2:
                if (hasFocus) {
                    view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
                    view.setBackgroundResource(R.drawable.bg_badge_dub);
                    return;
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    // Resource id 0 removes the background that was set on focus.
                    view.setBackgroundResource(0);
                    return;
                }
            case 3:
                if (hasFocus) {
                    // No duration is set, so the animator's default applies.
                    view.animate().scaleX(1.08f).scaleY(1.08f).start();
                    return;
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).start();
                    return;
                }
            default:
                if (hasFocus) {
                    view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L).start();
                    // Elevation 10 lifts the focused view above its neighbours; losing focus puts
                    // it back to 0.
                    view.setElevation(10.0f);
                    return;
                } else {
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                    view.setElevation(0.0f);
                    return;
                }
        }
    }

    /**
     * The adapter argument is not kept; only the kind is stored.
     */
    public FocusScaleListener(RecyclerView.Adapter adapter, int i) {
        this.kind = i;
    }
}
