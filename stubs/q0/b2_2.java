// Stands for androidx.core.view.WindowInsetsControllerCompat's Impl (Impl30 from a WindowInsetsController, Impl20 from a window and view): c = window, Y = show.
package q0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

public class b2_2 {
    private final WindowInsetsControllerCompat controller;
    public Window c;

    public b2_2(WindowInsetsController insetsController) {
        this.controller = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
    }

    public b2_2(Window window, View view) {
        this.controller = new WindowInsetsControllerCompat(window, view);
        this.c = window;
    }

    public void Y(int types) {
        controller.show(types);
    }
}
