package app.ui;

public abstract class AppDefaults {

    public static final int DEFAULT_MODE;

    static {
        // Runs once, on first use of the class. The FlavorProvider of kind 0 is handed to r5.i_2.
        DEFAULT_MODE = 0;
        FlavorProvider internal_access = new FlavorProvider(0);
        new r5.i_2(internal_access);
    }
}
