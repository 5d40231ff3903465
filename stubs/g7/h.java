// Stands for OkHttp's header helpers (okhttp3.internal._HeadersCommonKt): checks and lenient add.
package g7;

import okhttp3.Headers;
import okhttp3.internal._HeadersCommonKt;

public final class h {
    /** headersCheckName */
    public static void Y(String name) {
        _HeadersCommonKt.headersCheckName(name);
    }

    /** headersCheckValue(value, name) */
    public static void Z(String value, String name) {
        _HeadersCommonKt.headersCheckValue(value, name);
    }

    /** Headers.Builder.addLenient */
    public static Headers.Builder H(Headers.Builder builder, String name, String value) {
        _HeadersCommonKt.commonAddLenient(builder, name, value);
        return builder;
    }
}
