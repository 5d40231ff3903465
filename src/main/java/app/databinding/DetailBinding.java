/*
 * Inflates the detail layout and keeps its root and app bar. The private constructor makes inflate
 * the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.hamdeltv.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the detail screen's layout (activity_detail): its root and the app bar.
 */
public final class DetailBinding {
    public final View root;
    public final AppBarLayout appBar;

    private DetailBinding(View root) {
        this.root = root;
        this.appBar = root.findViewById(R.id.appBar);
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached, and the caller must install it.
        return new DetailBinding(inflater.inflate(R.layout.activity_detail, null, false));
    }
}
