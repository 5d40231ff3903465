package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import m1.g_2;

/**
 * Each invoke() call builds its value anew: case 0 gives a new thread pool every time, and the
 * reflective lookups repeat on every call.
 */
public final class ReflectiveProvider implements Function0<Object> {
    public final int kind;

    public ReflectiveProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Executors.newCachedThreadPool();
            case 1:
                return r5.k_2.a;
            case 2:
                return Boolean.TRUE;
            case 3:
                // Hidden SQLiteDatabase method; null when it cannot be looked up
                try {
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // Without setAccessible the reflective invoke of this non-public method would
                    // fail with an access error.
                    method.setAccessible(true);
                    return method;
                } catch (Throwable unused) {
                    return null;
                }
            default:
                // beginTransaction on the thread session's class; null when unavailable
                try {
                    Method method2 = (Method) ((kotlin.Lazy) w1.b_2.c).getValue();
                    if (method2 == null) {
                        return null;
                    }
                    Class<?> returnType = method2.getReturnType();
                    if (returnType == null) {
                        return null;
                    }
                    // The argument types must match exactly (int, listener, int, signal), or the
                    // lookup throws and null comes back.
                    return returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                } catch (Throwable unused2) {
                    return null;
                }
        }
    }

    /**
     * The g_2 argument is ignored; this constructor always selects case 1.
     */
    public ReflectiveProvider(g_2 ignored) {
        this.kind = 1;
    }
}
