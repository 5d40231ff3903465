// Stands for androidx.core.view.WindowInsetsControllerCompat.Impl26; the same controller as q0.b2_2.
package q0;

import android.view.View;
import android.view.Window;

public class c2_2 extends b2_2 {
    public c2_2(Window window, View view) {
        super(window, view);
    }
}
