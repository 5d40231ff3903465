/*
 * Keeps the card root and the three text views of one notification row, found once so that binding
 * code and FocusHighlighter kind 2 can reach them. Each findViewById result goes through f6.i_2.d
 * before its cast.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final CardView card;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView dateText;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        // The root view itself is cast to CardView, so the row layout's top element must be a
        // CardView or the constructor throws ClassCastException.
        this.card = (CardView) itemView;
        View initCardTitle = itemView.findViewById(R.id.txtNotifTitle);
        f6.i_2.d(initCardTitle, "findViewById(...)");
        this.titleText = (TextView) initCardTitle;

        View initBodyText = itemView.findViewById(R.id.txtNotifBody);
        f6.i_2.d(initBodyText, "findViewById(...)");
        this.bodyText = (TextView) initBodyText;

        View initDateText = itemView.findViewById(R.id.txtNotifDate);
        f6.i_2.d(initDateText, "findViewById(...)");
        this.dateText = (TextView) initDateText;
    }
}
