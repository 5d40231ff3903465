// Stands for kotlin.jvm.functions.Function1.
package functions;

import kotlin.jvm.functions.Function1;

public interface GenreCallback extends Function1<Object, Object> {
}
