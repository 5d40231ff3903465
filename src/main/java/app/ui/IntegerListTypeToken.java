/*
 * Records List<? extends Integer> as the type argument of p5.a_2, where reflection can read it at
 * runtime.
 */
package app.ui;

import java.util.List;

public final class IntegerListTypeToken extends p5.a_2<List<? extends Integer>> {
}
