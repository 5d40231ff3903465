/*
 * Holds the image and name views of one actor row, found once in the constructor so binding code
 * can set them directly. Each findViewById result goes through f6.i_2.d before it is cast.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class ActorViewHolder extends RecyclerView.ViewHolder {

    public final ImageView actorImage;

    public final TextView actorName;

    public ActorViewHolder(View view) {
        super(view);

        View imageView = view.findViewById(R.id.imgActor);
        f6.i_2.d(imageView, "findViewById(...)");
        this.actorImage = (ImageView) imageView;

        View nameView = view.findViewById(R.id.txtActorName);
        f6.i_2.d(nameView, "findViewById(...)");
        this.actorName = (TextView) nameView;
    }

}
