// Stands for an androidx.room class of unknown identity; only ReflectiveProvider's unused constructor names it.
package m1;

public final class g_2 {
}
