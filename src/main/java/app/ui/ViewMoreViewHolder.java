/*
 * Plain holder for the trailing view-more card; MovieAdapter attaches its listeners.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewMoreViewHolder extends RecyclerView.ViewHolder {
    public ViewMoreViewHolder(View view) {
        super(view);
    }
}
