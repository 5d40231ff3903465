/*
 * Shows comments or notifications in a RecyclerView, picked by mode. Mode 0 inflates item_comment
 * rows and binds CommentModel items; any other value inflates item_notification rows and binds
 * NotificationItem items. onBindViewHolder casts both the holder and items.get(position) by mode,
 * so the list's element type must match mode. getItemCount is the list size in either mode, and
 * the list passed in is stored as given, not copied.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.CommentModel;
import com.example.hamdeltv.NotificationItem;
import com.example.hamdeltv.R;

import java.util.List;

public final class CommentNotificationAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects comments; any other value selects notifications.
     */
    public final int mode;
    /**
     * The element type must match mode; a mismatch surfaces as a ClassCastException on bind.
     */
    public final List items;

    public CommentNotificationAdapter(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                f6.i_2.e(parent, "parent");
                View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                f6.i_2.b(commentView);
                return new CommentViewHolder(commentView);
            default:
                f6.i_2.e(parent, "parent");
                View notificationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
                f6.i_2.b(notificationView);
                return new NotificationViewHolder(notificationView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                f6.i_2.e(commentViewHolder, "holder");
                CommentModel commentModel = (CommentModel) this.items.get(position);
                TextView authorView = commentViewHolder.author;
                String authorName = commentModel.getAuthorName();
                // A null author shows a fixed placeholder name, and a null date or content shows
                // empty text, so a recycled row never keeps text from its previous item.
                authorView.setText(authorName == null ? "کاربر" : authorName);
                TextView createdView = commentViewHolder.date;
                String createdAt = commentModel.getCreatedAt();
                createdView.setText(createdAt != null ? l6.h.S0(createdAt, "T") : "");
                TextView contentView = commentViewHolder.body;
                String content = commentModel.getContent();
                contentView.setText(content != null ? content : "");
                return;
            default:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                f6.i_2.e(notificationViewHolder, "holder");
                NotificationItem notificationItem = (NotificationItem) this.items.get(position);
                notificationViewHolder.titleText.setText(notificationItem.getTitle());
                notificationViewHolder.bodyText.setText(notificationItem.getMessage());
                TextView dateView = notificationViewHolder.dateText;
                String date = notificationItem.getDate();
                f6.i_2.e(date, "dateString");
                // Reformats the date part; on any parse failure the original text is shown.
                try {
                    // A non-numeric part makes Integer.parseInt throw NumberFormatException, which
                    // the catch below turns into showing the raw date.
                    List parts = l6.h.P0(l6.o_2.v0((String) l6.h.P0(date, new String[]{" "}).get(0), "/", "-"), new String[]{"-"});
                    // Only a three-part date is converted, through com.bumptech.glide.e_2.x, and
                    // rejoined with '/'; any other part count keeps the original text.
                    if (parts.size() == 3) {
                        int[] converted = com.bumptech.glide.e_2.x(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)), Integer.parseInt((String) parts.get(2)));
                        date = converted[0] + "/" + converted[1] + "/" + converted[2];
                    }
                } catch (Exception ignored) {
                }
                dateView.setText(date);
                // Rows can hold focus even in touch mode. A new FocusHighlighter replaces the
                // listener on every bind, so a recycled row always points at its current holder.
                notificationViewHolder.itemView.setFocusable(true);
                notificationViewHolder.itemView.setFocusableInTouchMode(true);
                notificationViewHolder.itemView.setOnFocusChangeListener(new FocusHighlighter(2, notificationViewHolder));
                return;
        }
    }
}
