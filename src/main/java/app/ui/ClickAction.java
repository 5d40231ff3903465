/*
 * Click handler whose kind, fixed at construction, picks one of two actions. The owner, item and
 * extra fields are untyped, and each branch casts them back to the types it needs.
 */
package app.ui;

import android.view.View;

import com.example.hamdeltv.ActorModel;
import com.example.hamdeltv.DetailActivity;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object extra;

    public ClickAction(Object owner, Object item, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 passes the actor and the holder's item view to g on the adapter's listener.
            case 0:
                ItemAdapter owner = (ItemAdapter) this.owner;
                ActorModel item = (ActorModel) this.item;
                ActorViewHolder holder = (ActorViewHolder) this.extra;
                ((DetailOverlayFunction) owner.listener).g(item, holder.itemView);
                break;
            // Any other kind starts playback on the detail screen with item and extra as the two
            // strings, as RegisterFlow sets up with kind 1.
            default:
                DetailActivity owner2 = (DetailActivity) this.owner;
                // postId is read when the click happens, not when the listener was made.
                owner2.startPlayback((String) this.item, (String) this.extra, String.valueOf(owner2.postId), null);
                break;
        }
    }
}
