/*
 * Hides the QR progress indicator of BlockedSupportActivity when an image load reports back; both
 * callbacks do the same, so the spinner goes away whichever of them runs.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.example.hamdeltv.BlockedSupportActivity;

public final class QrLoadListener implements b3.e_2 {
    public final BlockedSupportActivity activity;

    public QrLoadListener(BlockedSupportActivity blockedSupportActivity) {
        this.activity = blockedSupportActivity;
    }

    @Override
    public final void a(com.bumptech.glide.request.target.Target target, boolean z) {
        f6.i_2.e(target, "target");
        BlockedSupportActivity blockedSupportActivity = this.activity;
        View progressQr = blockedSupportActivity.progressBar;
        // A null progressBar makes the callback end by throwing instead of hiding anything, so the
        // activity must set that field before the load starts.
        if (progressQr == null) {
            f6.i_2.h("progressQr");
            throw null;
        }
        progressQr.setVisibility(View.GONE);
    }

    @Override
    public final void b(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource) {
        // The loaded drawable and the target are not used; only the progress view changes.
        Drawable drawable = (Drawable) resource;
        f6.i_2.e(model, "model");
        f6.i_2.e(dataSource, "dataSource");
        BlockedSupportActivity blockedSupportActivity = this.activity;
        View progressQr = blockedSupportActivity.progressBar;
        if (progressQr == null) {
            f6.i_2.h("progressQr");
            throw null;
        }
        progressQr.setVisibility(View.GONE);
    }
}
