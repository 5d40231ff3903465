// Stands for androidx.core.view.WindowCompat's Api16Impl: a = setDecorFitsSystemWindows.
package q0;

import android.view.Window;

import androidx.core.view.WindowCompat;

public class e1_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
