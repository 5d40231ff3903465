/*
 * Forwards a click on any view to MainActivity.onMenuSelected with the index fixed at
 * construction, so one instance serves one menu entry.
 */
package app.ui;

import android.view.View;

import com.example.hamdeltv.MainActivity;

public final class MainItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainItemClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.onMenuSelected(this.index);
    }
}
