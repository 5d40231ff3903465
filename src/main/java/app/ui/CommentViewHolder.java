/*
 * Holds the author, date and body text views of one comment list item, finding each by id once
 * when the holder is created so binding code can set text without searching the view tree again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class CommentViewHolder extends RecyclerView.ViewHolder {

    public final TextView author;

    public final TextView date;

    public final TextView body;

    public CommentViewHolder(View itemView) {
        super(itemView);
        View v1 = itemView.findViewById(R.id.txtCommentAuthor);
        f6.i_2.d(v1, "findViewById(...)");
        this.author = (TextView)v1;
        View v2 = itemView.findViewById(R.id.txtCommentDate);
        f6.i_2.d(v2, "findViewById(...)");
        this.date = (TextView)v2;
        View v3 = itemView.findViewById(R.id.txtCommentBody);
        f6.i_2.d(v3, "findViewById(...)");
        this.body = (TextView)v3;
    }
}
