/*
 * A two-argument function object whose kind picks one of three jobs. Kind 0 handles a tap on an
 * actor in DetailActivity: it opens the overlay, shows the actor's name and round-cropped photo,
 * turns on the progress view and starts an ActorPosterLoader for that actor. Kinds 1 and 2 search
 * a CharSequence for delimiters from a start index and return a Pair of match position and match
 * length, or null when nothing matches. Kind 1 uses a char array; the default kind uses a list of
 * strings.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.example.hamdeltv.ActorModel;
import com.example.hamdeltv.DetailActivity;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

public final class DetailOverlayFunction implements e6.p_2 {
    /**
     * Selects the branch in g, and state must match it: a DetailActivity for 0, a char[] for 1, a
     * List of String for any other value.
     */
    public final int kind;
    public final Object state;

    public DetailOverlayFunction(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object g(Object p, Object p2) {
        int kind = this.kind;
        Object state = this.state;
        switch (kind) {
            case 0: {
                DetailActivity activity = (DetailActivity) state;
                ActorModel actor = (ActorModel) p;
                View view = (View) p2;
                f6.i_2.e(actor, "actor");
                f6.i_2.e(view, "<unused var>");
                View view2 = activity.overlayContainer;
                // Every view the branch uses is checked in turn. One that is still null is named
                // to f6.i_2.h and the branch ends in a throw, after any earlier visibility changes
                // have already taken effect.
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                    TextView textView = activity.txtOverlayTitle;
                    if (textView != null) {
                        textView.setText("آثار " + actor.getName());
                        String safeImage = actor.getSafeImage();
                        // The photo is loaded with Glide and circle-cropped into imgOverlayActor
                        // only when getSafeImage is non-empty; an empty value makes no load call
                        // at all.
                        if (safeImage.length() > 0) {
                            com.bumptech.glide.n_2 requestBuilder = com.bumptech.glide.b_2.b(activity).c(activity)
                                    .m(actor.getSafeImage()).a(RequestOptions.circleCropTransform());
                            ImageView imageView = activity.imgOverlayActor;
                            if (imageView != null) {
                                requestBuilder.B(imageView);
                            } else {
                                f6.i_2.h("imgOverlayActor");
                                throw null;
                            }
                        }
                        View view3 = activity.progressOverlay;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                            // The progress view is shown before the loader is handed to n6.x_2.k
                            // with androidx.lifecycle.g0_2.b(activity). The tap then returns
                            // r5.k_2.a without waiting for the loader.
                            n6.x_2.k(androidx.lifecycle.g0_2.b(activity), null, new ActorPosterLoader(activity, actor, null, 1), 3);
                            return r5.k_2.a;
                        }
                        f6.i_2.h("progressOverlay");
                        throw null;
                    }
                    f6.i_2.h("txtOverlayTitle");
                    throw null;
                }
                f6.i_2.h("overlayContainer");
                throw null;
            }
            case 1: {
                char[] cs = (char[]) state;
                CharSequence $this$DelimitedRangesSequence = (CharSequence) p;
                int startIndex = (Integer) p2;
                f6.i_2.e($this$DelimitedRangesSequence, "$this$DelimitedRangesSequence");
                // A non-negative index from H0 becomes Pair(index, 1), since every delimiter here
                // is one char long; a negative index means no match and gives null.
                int index = l6.h.H0($this$DelimitedRangesSequence, cs, startIndex, false);
                if (index >= 0) {
                    return new Pair(Integer.valueOf(index), 1);
                }
                return null;
            }
            default: {
                // Finds the first delimiter string occurring at or after the start index.
                List delimiters = (List) state;
                CharSequence $this$DelimitedRangesSequence2 = (CharSequence) p;
                int startIndex2 = (Integer) p2;
                f6.i_2.e($this$DelimitedRangesSequence2, "$this$DelimitedRangesSequence");
                Pair index2 = null;
                search: {
                    // With exactly one delimiter the search goes straight to G0, and a found index
                    // is paired with that delimiter.
                    if (delimiters.size() == 1) {
                        int size = delimiters.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        String delimiter = (String) delimiters.get(0);
                        int index6 = l6.h.G0($this$DelimitedRangesSequence2, delimiter, startIndex2, false, 4);
                        if (index6 >= 0) {
                            index2 = new Pair(Integer.valueOf(index6), delimiter);
                        }
                        break search;
                    }
                    // A negative start is clamped to 0. The range runs up to and including
                    // length(), so a start beyond the end runs no iterations and yields null.
                    int position = startIndex2 >= 0 ? startIndex2 : 0;
                    IntRange range = new IntRange(position, $this$DelimitedRangesSequence2.length());
                    int step = range.getStep();
                    int last = range.getLast();
                    // Strings are tested with l6.o_2.u0 and other CharSequences with l6.h.L0; both
                    // branches scan positions the same way.
                    if ($this$DelimitedRangesSequence2 instanceof String) {
                        if (step > 0 && position <= last || step < 0 && last <= position) {
                            while (true) {
                                // At each position the delimiters are tried in list order and the
                                // first one accepted wins, not the longest. With [",", ",,"] and
                                // ",," at position 3 the result is Pair(3, 1). An empty list never
                                // matches, so the result is null.
                                Iterator iterator = delimiters.iterator();
                                Object delimiter;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        delimiter = null;
                                        break;
                                    }
                                    delimiter = iterator.next();
                                    String it = (String) delimiter;
                                    String str = (String) $this$DelimitedRangesSequence2;
                                    if (l6.o_2.u0(0, position, it.length(), it, str, false)) {
                                        break;
                                    }
                                }
                                String matched = (String) delimiter;
                                if (matched != null) {
                                    index2 = new Pair(Integer.valueOf(position), matched);
                                    break search;
                                }
                                // The loop stops after testing last, so position never moves past
                                // length().
                                if (position == last) {
                                    break;
                                }
                                position += step;
                            }
                        }
                    } else {
                        if (step > 0 && position <= last || step < 0 && last <= position) {
                            while (true) {
                                Iterator iterator2 = delimiters.iterator();
                                Object delimiter;
                                while (true) {
                                    if (!iterator2.hasNext()) {
                                        delimiter = null;
                                        break;
                                    }
                                    delimiter = iterator2.next();
                                    String it2 = (String) delimiter;
                                    if (l6.h.L0(it2, 0, $this$DelimitedRangesSequence2, position, it2.length(), false)) {
                                        break;
                                    }
                                }
                                String matched2 = (String) delimiter;
                                if (matched2 != null) {
                                    index2 = new Pair(Integer.valueOf(position), matched2);
                                    break search;
                                }
                                if (position == last) {
                                    break;
                                }
                                position += step;
                            }
                        }
                    }
                }
                if (index2 != null) {
                    // The matched string is reduced to its length so that both search kinds return
                    // (index, length).
                    return new Pair(index2.getFirst(), Integer.valueOf(((String) index2.getSecond()).length()));
                }
                return null;
            }
        }
    }
}
