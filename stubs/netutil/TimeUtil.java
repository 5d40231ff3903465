// Stands for OkHttp's internal Util (okhttp3.internal._UtilJvmKt): the UTC time zone.
package netutil;

import java.util.TimeZone;
import okhttp3.internal._UtilJvmKt;

public final class TimeUtil {
    public static final TimeZone zone = _UtilJvmKt.UTC;
}
