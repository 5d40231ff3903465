/*
 * Reacts to focus changes on list rows, with kind choosing both the effect and the runtime type
 * that target must have: a GenreAdapter, MovieViewHolder or NotificationViewHolder for 0 to 2, a
 * w4.c_2 for 3, and a w4.h for every other value. The casts happen inside onFocusChange, so a
 * mismatched pair is accepted by the constructor and fails with a ClassCastException on the first
 * focus event. Kinds 0 to 2 animate scale over 150 ms and go back to scale 1.0 on focus loss.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

public final class FocusHighlighter implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusHighlighter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // Elevation drops to 0 on focus loss here, while kinds 1 and 2 drop back to 2.
                GenreAdapter adapter = (GenreAdapter) target;
                if (hasFocus) {
                    // Kind 0 scales the row up by 10% and calls selectionCallback only when focus is
                    // gained.
                    v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                    v.setElevation(4f);
                    adapter.selectionCallback.invoke(v);
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                    v.setElevation(0f);
                }
                break;
            }
            case 1: {
                MovieViewHolder holder = (MovieViewHolder) target;
                if (hasFocus) {
                    v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
                    v.setElevation(8f);
                    // The title's selected state follows the row's focus, set on gain and cleared
                    // on loss.
                    holder.title.setSelected(true);
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                    v.setElevation(2f);
                    holder.title.setSelected(false);
                }
                break;
            }
            case 2: {
                NotificationViewHolder holder = (NotificationViewHolder) target;
                if (hasFocus) {
                    v.animate().scaleX(1.02f).scaleY(1.02f).setDuration(150).start();
                    // The card background switches between two fixed colors, parsed again on every
                    // focus change.
                    holder.card.setCardBackgroundColor(Color.parseColor("#3E4552"));
                    v.setElevation(10f);
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                    holder.card.setCardBackgroundColor(Color.parseColor("#252A33"));
                    v.setElevation(2f);
                }
                break;
            }
            case 3: {
                w4.c_2 b = (w4.c_2) target;
                b.s(b.t());
                break;
            }
            default: {
                w4.h b = (w4.h) target;
                // The focus state is stored in b.l before b.p() runs; only on focus loss are
                // b.s(false) called and b.m cleared, so gaining focus leaves b.m as it was.
                b.l = hasFocus;
                b.p();
                if (!hasFocus) {
                    b.s(false);
                    b.m = false;
                }
                break;
            }
        }
    }
}
