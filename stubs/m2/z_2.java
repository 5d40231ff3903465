// Stands for com.bumptech.glide.load.engine.LockedResource (package-private in Glide); only built in a library branch no caller takes.
package m2;

/**
 * The class is empty here, whereas Glide's LockedResource wraps a Resource and is a Resource
 * itself.
 */
public final class z_2 {
}
