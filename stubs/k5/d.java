// Stands for com.google.gson.internal.Excluder.
package k5;

import com.google.gson.internal.Excluder;

public final class d {
    /** DEFAULT */
    public static final Excluder c = Excluder.DEFAULT;
}
