// Stands for OkHttp's internal Util (okhttp3.internal._UtilJvmKt): checkDuration.
package w6;

import java.util.concurrent.TimeUnit;
import okhttp3.internal._UtilJvmKt;

public final class g_2 {
    /** checkDuration: the duration in milliseconds as an int. */
    public static int b(long duration, TimeUnit unit) {
        return _UtilJvmKt.checkDuration("timeout", duration, unit);
    }
}
