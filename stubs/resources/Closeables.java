// Stands for kotlin.AutoCloseableKt (closeFinally).
package resources;

import kotlin.jdk7.AutoCloseableKt;

public final class Closeables {
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
