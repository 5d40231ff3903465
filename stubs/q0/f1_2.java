// Stands for androidx.core.view.WindowCompat's Api30Impl: a = setDecorFitsSystemWindows, as q0.e1_2.
package q0;

public class f1_2 extends e1_2 {
}
