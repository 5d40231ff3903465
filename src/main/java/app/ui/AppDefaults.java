package app.ui;

import kotlin.LazyKt;

public abstract class AppDefaults {

    public static final int DEFAULT_MODE;

    static {
        // Runs once, on first use of the class. The ReflectiveProvider of kind 0 is handed to lazy().
        DEFAULT_MODE = 0;
        ReflectiveProvider internal_access = new ReflectiveProvider(0);
        LazyKt.lazy(internal_access);
    }
}
