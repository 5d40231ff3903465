package app.ui;

public abstract class AppDefaults {

    public static final int DEFAULT_MODE;

    static {
        // Runs once, on first use of the class. The ReflectiveProvider of kind 0 is handed to r5.i_2.
        DEFAULT_MODE = 0;
        ReflectiveProvider internal_access = new ReflectiveProvider(0);
        new r5.i_2(internal_access);
    }
}
