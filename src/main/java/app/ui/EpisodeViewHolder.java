/*
 * Holds an episode row's title text and its progress fill view, found once when the holder is
 * created so later binding can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final View progressView;
    public final TextView titleView;

    public EpisodeViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.txtEpisodeTitle);
        f6.i_2.d(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.viewProgressFill);
        f6.i_2.d(findViewById2, "findViewById(...)");
        this.progressView = findViewById2;
    }
}
