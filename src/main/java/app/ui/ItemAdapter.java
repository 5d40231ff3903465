/*
 * Feeds a RecyclerView rows of one of three kinds, picked at construction by the viewType field:
 * actors, devices or genres. That field, not the viewType argument RecyclerView passes in, picks
 * the layout in onCreateViewHolder and the cast in onBindViewHolder, so items must hold
 * ActorModel, DeviceItem or GenreModel objects to match. Click and focus listeners are set at bind
 * time, so each bind replaces the listeners left on a recycled row.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.ActorModel;
import com.example.hamdeltv.DeviceItem;
import com.example.hamdeltv.GenreModel;
import com.example.hamdeltv.R;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {

    // 0: actors, 1: devices, 2: genres
    public final int viewType;
    /**
     * Not final; getItemCount and onBindViewHolder read whatever list is stored here at the time
     * of each call.
     */
    public List items;
    public final kotlin.Function listener;


    /**
     * The caller's viewType is stored as given, and any value other than 0 or 1 is handled as the
     * genre kind.
     */
    public ItemAdapter(List items, kotlin.Function listener, int viewType) {
        super();
        this.viewType = viewType;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Genre-only constructor: viewType is fixed at 2, and items goes through f6.i_2.e with the
     * label "genres" before it is stored.
     */
    public ItemAdapter(List items, kotlin.jvm.functions.Function1 listener) {
        super();
        this.viewType = 2;
        f6.i_2.e(items, "genres");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Every branch returns items.size(), so the count does not depend on the kind.
        switch(this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The viewType parameter is ignored; each row is inflated with attachToRoot false, so
        // RecyclerView attaches it later.
        switch(this.viewType)
        {
            case 0: {
                f6.i_2.e(parent, "parent");
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false);
                f6.i_2.b(view);
                return new ActorViewHolder(view);
            }
            case 1: {
                f6.i_2.e(parent, "parent");
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
                f6.i_2.b(view);
                return new DeviceViewHolder(view);
            }
            default: {
                f6.i_2.e(parent, "parent");
                final View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false);
                f6.i_2.b(view4);
                return new GenreCountViewHolder(view4);
            }
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                ActorViewHolder actorViewHolder2 = (ActorViewHolder) holder;
                f6.i_2.e(actorViewHolder2, "holder");
                ImageView iv = actorViewHolder2.actorImage;
                ActorModel actor = (ActorModel) items.get(position);
                String name = actor.getName();
                actorViewHolder2.actorName.setText(name == null ? "" : name);
                String actorImage = actor.getSafeImage();
                // The old drawable is cleared before the delayed load is posted, so a recycled row
                // does not keep the previous actor's photo; if anything in the try block throws,
                // the row stays blank.
                iv.setImageDrawable(null);
                if (actorImage.length() > 0) {
                    try {
                        Context context = actorViewHolder2.itemView.getContext();
                        // A non-Activity context always gets the load posted; an Activity context
                        // gets it only while it is not destroyed.
                        if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                            // stagger image loads by position, at most 900 ms
                            int bindingAdapterPosition = actorViewHolder2.getBindingAdapterPosition();
                            // Worked values: position 4 gives 360 ms, position 12 gives 1080 ms
                            // capped to 900, and a negative position gives 0.
                            long safeDelay = (bindingAdapterPosition < 0 ? 0 : bindingAdapterPosition) * 90L;
                            long finalDelay = safeDelay > 900L ? 900L : safeDelay;
                            iv.postDelayed(new ActorPhotoLoadTask(actorViewHolder2, context, actorImage, 8), finalDelay);
                        }
                    } catch (Exception e) {}
                } else {
                    iv.setImageResource(R.drawable.ic_profile);
                }
                actorViewHolder2.itemView.setOnClickListener(new ClickAction(this, actor, actorViewHolder2, 0));
                actorViewHolder2.itemView.setOnFocusChangeListener(new FocusScaleListener(this, 0));
                return;
            }
            case 1: {
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
                f6.i_2.e(deviceHolder, "holder");
                View button = deviceHolder.deleteButton;
                TextView type = deviceHolder.deviceType;
                ImageView image = deviceHolder.deviceIcon;
                TextView name = deviceHolder.deviceName;
                DeviceItem device = (DeviceItem) items.get(position);
                String modelName = device.getDeviceName();
                // A null name, or one for which the l6.h.I0 check passes, falls back to the same
                // fixed label.
                if (modelName != null) {
                    if (l6.h.I0(modelName)) {
                        modelName = null;
                    }
                    modelName = modelName != null ? modelName : "\u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u062a\u0635\u0644";
                } else {
                    modelName = "\u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u062a\u0635\u0644";
                }
                name.setText(modelName);
                String dateRaw = device.getUpdatedAt();
                // A null timestamp shows as empty text; otherwise the shown text is the l6.h.S0
                // result for the raw value and "T".
                deviceHolder.deviceDate.setText(dateRaw != null ? l6.h.S0(dateRaw, "T") : "");
                String deviceType = device.getDeviceType();
                // A missing type is replaced by "mobile" before the l6.h.z0 check against "tv"
                // picks the icon and label.
                if(deviceType == null) {
                    deviceType = "mobile";
                }
                if (l6.h.z0(deviceType, "tv", true)) {
                    image.setImageResource(android.R.drawable.ic_menu_slideshow);
                    type.setText("\u062a\u0644\u0648\u06cc\u0632\u06cc\u0648\u0646 \u0647\u0648\u0634\u0645\u0646\u062f");
                } else {
                    image.setImageResource(android.R.drawable.ic_menu_compass);
                    type.setText("\u0645\u0648\u0628\u0627\u06cc\u0644 / \u062a\u0628\u0644\u062a");
                }
                // Every device row has its current-device badge hidden, its delete button shown
                // and its name in white, whatever a recycled view held before.
                deviceHolder.currentBadge.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                name.setTextColor(Color.WHITE);
                button.setOnClickListener(new ClickHandler(this, 2, device));
                return;
            }
            default: {
                GenreCountViewHolder genreHolder = (GenreCountViewHolder) holder;
                f6.i_2.e(genreHolder, "holder");
                GenreModel genre = (GenreModel) items.get(position);
                genreHolder.genreName.setText(genre.getName());
                // The count is joined to a space and a fixed label to form the text.
                genreHolder.genreCount.setText(genre.getCount() + " \u0639\u0646\u0648\u0627\u0646");
                genreHolder.itemView.setOnClickListener(new ClickHandler(this, 3, genre));
                // Unlike actor rows, the genre focus listener is built from the kind 2 alone, with
                // no adapter reference.
                genreHolder.itemView.setOnFocusChangeListener(new FocusScaleListener(2));
                return;
            }
        }
    }
}
