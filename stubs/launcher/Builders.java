// Stands for kotlinx.coroutines.BuildersKt (launch with defaults; = n6.x_2.k).
package launcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class Builders {
    public static kotlinx.coroutines.Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return n6.x_2.k(scope, context, block, mask);
    }
}
