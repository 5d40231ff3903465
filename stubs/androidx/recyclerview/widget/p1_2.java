// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class p1_2 extends RecyclerView.ViewHolder {
    public p1_2(View itemView) {
        super(itemView);
    }
}
