// Stands for kotlin.NotImplementedError (a final class, so it is not extended).
package core;

public class MissingImplementationError extends Error {
    public MissingImplementationError() {
        super(new kotlin.NotImplementedError().getMessage());
    }
}
